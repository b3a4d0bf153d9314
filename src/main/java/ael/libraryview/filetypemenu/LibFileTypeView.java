/*
 * Builds a popup with three radio buttons in one toggle group (all, PDF, EPUB) plus apply and
 * cancel buttons, and preselects the saved file type. Each radio carries a numeric user-data
 * string that LibFileTypeController parses when apply is clicked. The constructor creates the
 * buttons before the controller so the controller can attach its handlers. create_UI then loads
 * settings, sets labels, selection and sizes, hands the box to the popup and lays it out.
 * disposeAll is the teardown path the controller uses.
 */
package ael.libraryview.filetypemenu;

import ael.app.settings.LibSettingsNode;
import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.main.MainView;
import ael.utilities.InsertLIbDatas;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LibFileTypeView extends VBox{
    private Button_1 applyBTN ;
    private Button_1 cancelBTN;

    private RadioButton_1 allRDB;
    private RadioButton_1 pdfRDB;
    private RadioButton_1 epubRDB;

    private ToggleGroup group;

    private HBox hbx_1;

    private PopupWindow popup_window;

    private LibFileTypeController libfiltypeCntrlr;

    private InsertLIbDatas app_Lib_setng;
    private LibSettingsNode dbVal;

    private LibraryViewController lib_Vw_Control;

    private MainView mv;

    public LibFileTypeView (LibraryViewController control){
        lib_Vw_Control = control;
        mv = lib_Vw_Control.getLib_View().getmain();
        hbx_1 = new HBox();
        applyBTN = new Button_1();
        cancelBTN = new Button_1();
        allRDB = new RadioButton_1();
        pdfRDB     =new RadioButton_1();
        epubRDB = new RadioButton_1();
        group = new ToggleGroup();
        app_Lib_setng = new InsertLIbDatas();
        libfiltypeCntrlr = new LibFileTypeController(mv,this);
        popup_window = new PopupWindow(mv.cv.langFileHM.get("file_type"), mv.getMainClass().getParentWindow());
        create_UI();
    }
    private void create_UI(){
        // Settings load first because selectRDB reads dbVal.
        getDbData();
        set_Text();
        setUserData();
        selectRDB();
        setSize();
        setDesignValues();
        fileTypeProperties();
    }
    private void fileTypeProperties(){
        hbx_1.setPadding(new Insets(0,0,5,0));
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(applyBTN,cancelBTN);

        setPadding(new Insets(20,30,5,30));
        setSpacing(15);
        getChildren().addAll(allRDB,pdfRDB,epubRDB,hbx_1);

        popup_window.setOrientations(mv.cv.appLanugSet);
    }
    private void set_Text(){
        applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));

        allRDB.setTextRDB(mv.cv.langFileHM.get("All"));
        pdfRDB.setTextRDB(mv.cv.langFileHM.get("PDF"));
        epubRDB.setTextRDB(mv.cv.langFileHM.get("EPUB"));
    }
    private void getDbData(){
        dbVal = app_Lib_setng.getAppLanguage();
    }
    /**
     * These are the values the controller parses: 0 all, 1 pdf, 2 epub.
     */
    private void setUserData(){
        allRDB.setUsearData("0");
        pdfRDB.setUsearData("1");
        epubRDB.setUsearData("2");
    }
    private void setSize(){
        applyBTN.setButtonSize(75,20);
        cancelBTN.setButtonSize(75,20);

        popup_window.setSize(350,190);
    }
    private void selectRDB(){
        allRDB.setToggleGroup(group);
        pdfRDB.setToggleGroup(group);
        epubRDB.setToggleGroup(group);

        // No saved settings or type 0 selects All, 1 selects PDF, and any other value selects
        // EPUB.
        if(dbVal == null || dbVal.getFileType() == 0 )
            allRDB.setSelected(true);
            else if( dbVal.getFileType() == 1)
            pdfRDB.setSelected(true);
            else
                epubRDB.setSelected(true);
    }
    private void setDesignValues(){
        // Hands this VBox to the popup before fileTypeProperties adds its children.
        popup_window.showWindow(this);
    }
    public Button_1 appButton_1(){
        return applyBTN;
    }
    public Button_1 canButton_1(){
        return cancelBTN;
    }
    public ToggleGroup getToggle(){
        return group;
    }
    public LibraryView getLibView(){
        return lib_Vw_Control.getLib_View();
    }
    public void closeWindow(){
        popup_window.close();
    }
    /**
     * Re-enables the main window's parent pane, disposes the controller, then clears this view; it
     * reads mv, so it must run before dispose.
     */
    public void disposeAll(){
        mv.getMainClass().getParentBP().setDisable(false);
        if(libfiltypeCntrlr != null)
        libfiltypeCntrlr.dispose();
        dispose();
    }
    public void dispose(){
        mv =null;
        applyBTN =null;
        cancelBTN = null;
        allRDB =null;
        pdfRDB     =null;
        epubRDB=null;
        group=null;
        hbx_1 =null;
        popup_window=null;
        libfiltypeCntrlr=null;
        app_Lib_setng=null;
        dbVal=null;
        lib_Vw_Control=null;
    }

}
