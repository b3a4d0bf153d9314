/*
 * Builds a small popup with a notation-support label, Enable and Disable radio buttons in one
 * toggle group, and Apply and Cancel buttons, and opens it from the constructor. The constructor
 * creates every control, then create_UI sets localized texts and the radio buttons' user data,
 * preselects one button from mv.cv.isMathJaxFn, then styles, sizes, shows and lays out the view.
 * Other code gets the two buttons and the toggle group through the accessors, so it can attach
 * handlers and read the choice. closePopup closes the window, re-enables the parent border pane
 * and nulls the fields.
 */
package ael.readerview.MathML;

import ael.customdesign.Button_1;
import ael.customdesign.Label_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class MathMLView extends VBox{
    
    private Label_1 				supportLBL;
    private Button_1 				applyBTN,cancelBTN;
    private RadioButton_1			enableRDB,disableRDB;
    private	ToggleGroup				group;
    private HBox					hbx_1;
    private PopupWindow				popup_window;
    private MainView				mv;
    
    public MathMLView(MainView main){
        mv = main;
        hbx_1 = new HBox();
        
        supportLBL	= new Label_1();
        applyBTN	= new Button_1();
        cancelBTN	= new Button_1();
        enableRDB	= new RadioButton_1();
        disableRDB	= new RadioButton_1();
        group = new ToggleGroup();
        // The popup title comes from the "MathJax" language key, and the popup is owned by the
        // main window.
        popup_window = new PopupWindow(mv.cv.langFileHM.get("MathJax"), mv.getMainClass().getParentWindow());
        
        create_UI();
    }
    
    private void create_UI() {

            SetText();
            setUserData();
            // Both radio buttons join the group before one is selected, so exactly one is shown
            // selected and a later click on the other one clears it.
            selectRDB();
            set_Style();
            setSize();
            setDesignValues();
            filetypeProperties();
    }
    
    private void set_Style(){
        
        mv.txtSettings.setLabelStyle(supportLBL, 12, "black", 3);
    }
    
    private void filetypeProperties() {
        hbx_1.setPadding(new Insets(0, 0, 5, 0));
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(applyBTN,cancelBTN);
        
        setPadding(new Insets(20, 30, 5, 30));
        setSpacing(15);
        getChildren().addAll(supportLBL, enableRDB, disableRDB, hbx_1);
        popup_window.setOrientations(mv.cv.appLanugSet);
    }
    
    private void SetText() {
        supportLBL.setLabeltext( mv.cv.langFileHM.get("Support for TeX, LaTeX, MathML, or AsciiMath notations."));
        applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
        enableRDB.setTextRDB(mv.cv.langFileHM.get("Enable"));
        disableRDB.setTextRDB(mv.cv.langFileHM.get("Disable"));
    }
    
    private void setUserData() {
        // The selected toggle's user data tells a reader of the group which option was picked: "0"
        // means Enable and "1" means Disable.
        enableRDB.setUsearData("0");
        disableRDB.setUsearData("1");	
    }
    
    private void setSize() {
        applyBTN.setButtonSize(75, 20);
        cancelBTN.setButtonSize(75, 20);
        popup_window.setSize(390, 190);
    }
    
    private void selectRDB() {
        enableRDB.setToggleGroup(group);
        disableRDB.setToggleGroup(group);

        // The preselected option mirrors the current MathJax flag, so opening and then cancelling
        // leaves the shown state consistent with the setting.
        if(mv.cv.isMathJaxFn){
            enableRDB.setSelected(true);
        }else{
            disableRDB.setSelected(true);
        }
    }
    
    private void setDesignValues() {
       popup_window.showWindow(this); 
    }
    
    public Button_1 appButton_1(){
        return applyBTN;
    }
    
    public Button_1 canButton_1(){
        return cancelBTN;
    }
    
    public ToggleGroup gettoggle(){
        return group;
    }
    
    /**
     * The parent border pane is re-enabled here, and then every field is cleared.
     */
    public void closePopup(){
        popup_window.close();
        mv.getMainClass().getParentBP().setDisable(false);
        dispose();
    }

    /**
     * After this, the accessors return null and a second closePopup would throw on the null
     * popup_window, so closePopup must be called only once.
     */
    public void dispose() {
        mv = null;
        applyBTN = null;
        cancelBTN = null;
        enableRDB = null;
        disableRDB = null;
        group = null;
        hbx_1 = null;
        popup_window = null;
    }
}
