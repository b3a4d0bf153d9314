/*
 * Builds and opens a "Goto" popup. It has one row with a page-number label, an input field, a
 * slash and the total page count, and a second row with Go and Close buttons. The constructor
 * creates the controls, then a GotoPageController that attaches its handlers to them through the
 * getters, and then Showmenu styles, lays out and shows the popup. closePopup closes the window,
 * disposes the controller and clears the fields; the controller calls it after a successful jump
 * or when Close is clicked.
 */
package ael.readerview.PDFreader.gotopage;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class GotoPage extends VBox{
    
    private Label			slashLBL,totPgNoLBL;
    private Label			pgNoLBL;
    private TextField		gotoTF;
    private HBox			hbx;
    private HBox			hbx1;
    private Button			closeBTN,goBTN;
    private PopupWindow		popWindow;
    private TextSettings 	txtSettings;
    private MainView		mv;
    private CommonVariables	cv;
    private GotoPageController gotoPgCntrlr;
    
    public GotoPage(PdfReaderController pdfcntrol){
        mv = pdfcntrol.getMainVIewClass();
        cv = mv.cv;
        txtSettings = mv.txtSettings;
        slashLBL	= new Label("/");
        pgNoLBL		= new Label(cv.langFileHM.get("Page No")+" :");
        gotoTF		= new TextField();
        // The total is read once from cv.totPageNo, so the label keeps the count that held when
        // the popup opened.
        totPgNoLBL	= new Label(Integer.toString(cv.totPageNo));
        hbx			= new HBox();
        hbx1		= new HBox();
        closeBTN	=  new Button();
        goBTN		=   new Button();
        
        // Must run after the controls exist, because the controller's constructor registers
        // handlers on the Go and Close buttons and the text field through this class's getters.
        gotoPgCntrlr	= new GotoPageController(this, pdfcntrol);
        popWindow = new PopupWindow(cv.langFileHM.get("Goto"), mv.getMainClass().getParentWindow()); 
        Showmenu();
    }
    
    private void Showmenu() {

        txtSettings.setLabelStyle(pgNoLBL, 15, "#003369",2);

        gotoTF.setPromptText(cv.langFileHM.get("Page No"));
        gotoTF.setPrefWidth(75);

        txtSettings.setLabelStyle(slashLBL, 20, "#003369",3);
        totPgNoLBL.setPrefWidth(50);
        txtSettings.setLabelStyle(totPgNoLBL, 15, "#003369",2);

        goBTN.setText(cv.langFileHM.get("Go"));
        goBTN.setPrefSize(50, 20);
        txtSettings.setButtonStyle(goBTN);
       
        closeBTN.setText(cv.langFileHM.get("Close"));
        closeBTN.setPrefSize(75, 25);
        txtSettings.setButtonStyle(closeBTN);
        
        hbx.setPadding(new Insets(25, 0, 5, 0));
        hbx.setAlignment(Pos.CENTER);
        hbx.setSpacing(10);
        
        hbx1.setPadding(new Insets(25, 25, 5, 0));
        hbx1.setSpacing(20);
        hbx1.setAlignment(Pos.BASELINE_RIGHT);
        
        hbx.getChildren().addAll(pgNoLBL, gotoTF, slashLBL, totPgNoLBL);
        hbx1.getChildren().addAll(goBTN, closeBTN);
        getChildren().addAll(hbx, hbx1);
        
        // The orientation is set from the language setting before the popup is sized and shown.
        popWindow.setOrientations(mv.cv.appLanugSet);
        popWindow.setSize(300, 175);
        popWindow.showWindow(this);
    }
    
    public Button getCloseBtn(){
        return closeBTN;
    }
    
    public TextField getGotoTF(){
        
        return gotoTF;
    }
    
    public Button getGoBtn(){
       
        return goBTN;
    }
    
    /**
     * The popup is returned as a Stage so the controller can use it as the owner of its warning
     * dialogs.
     */
    public Stage get_Stage(){
        return popWindow;
    }
    
    /**
     * The controller is disposed before this class clears its fields, because controller dispose
     * removes its handlers through getGoBtn and getCloseBtn, which return null after dispose.
     */
    public void closePopup(){
        popWindow.close();
        if(gotoPgCntrlr!=null)
            gotoPgCntrlr.dispose();
        dispose();
    }
    
    public void dispose() {

        slashLBL	= null;
        totPgNoLBL	= null;
        pgNoLBL		= null;
        gotoTF		= null;
        hbx			= null;
        hbx1		= null;
        closeBTN	= null;
        goBTN		= null;
        popWindow = null;
        txtSettings = null;
        gotoPgCntrlr	= null;
    }
}
