/*
 * Builds the search side panel. A search box sits on top, then a right-aligned row with a hidden
 * progress spinner and label plus Search and Clear buttons, then the reader controller's list box.
 * Showmenu runs the setup steps once from the constructor, and labels come from the language map
 * in the shared CommonVariables. The panel is laid out right to left when appLanugSet is 1.
 * Subclasses reach the controls through the getters and release them with DisposeSearChMenu.
 */
package ael.readerview.EPUBreader.Normal_Layout.booktextsearch;

import ael.customdesign.LoadingWindow;
import ael.customdesign.SearchBox;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

public class SearchMenuView 
{
    
    private Button closeBTN, searchBTN;
    private HBox processhbx,hbx1;
    private VBox vbx;
    private Label processLb;
    private TextSettings txtSettings;
    private SearchBox searchBox;
    private MainView mv;
    private CommonVariables cv;
    private LoadingWindow progressWindow;
    private EPUB_ReadController epub_ReadController;

    
    public SearchMenuView(EPUB_ReadController boxControl)
    {
        epub_ReadController=boxControl;
        mv=boxControl.getMainVIewClass();
        cv=mv.cv;
        progressWindow=new LoadingWindow();
        txtSettings = new TextSettings();
        searchBox = new SearchBox();
        closeBTN = new Button();
        searchBTN = new Button();
        processhbx = new HBox();
       
        hbx1 = new HBox();
        vbx = new VBox();
        processLb = new Label();
        Showmenu();
    }
    
    private void Showmenu()
    {
        setstyle();
        settext();
        setsize();
        setalignment();
        setElements();
        setorientations();
    }
    
    private void settext()
    {
        searchBTN.setText(cv.langFileHM.get("Search"));
        // The close button starts as "Clear". SearchBoxController decides between clearing and
        // cancelling by this label.
        closeBTN.setText(cv.langFileHM.get("Clear"));
        processLb.setText(cv.langFileHM.get("Please wait"));
        processLb.setTextFill(Paint.valueOf("white"));
        // Prefills the field with the query kept in the shared variables. A null or empty value
        // leaves the field blank.
        if(mv.cv.searchedText!=null && mv.cv.searchedText.length()!=0)
            searchBox.getTextField().setText(mv.cv.searchedText);
    }
    private void setstyle()
    {
        txtSettings.setButtonStyle(searchBTN);
        searchBox.setSearchBoxStyle(searchBox.getTextField(), cv.langFileHM.get("Search"));
        txtSettings.setButtonStyle(closeBTN);        
        vbx.setStyle("-fx-background-color: #434547;-fx-focus-color:#C8C8C8;");
    
    }
    private void setsize()
    {
        searchBTN.setPrefSize(75, 20);
        closeBTN.setPrefSize(75, 20);
        progressWindow.getProgressIndicator().setPrefSize(15, 15);       
        // The list box height follows the main window: a 900 px window gives a 690 px list.
        epub_ReadController.getListBox().setPrefSize(260, mv.getMainClass().getWindowHight()-210);
       vbx.setPrefWidth(270);
    }
    
    private void setalignment()
    {
        
        searchBox.designSearchBox();
         hbx1.setPadding(new Insets(0,5,5,0));        
        hbx1.setSpacing(5);
        hbx1.setAlignment(Pos.BASELINE_RIGHT);        
        // The progress row stays hidden until a search shows it through getLoadWindow.
        processhbx.setVisible(false);
        vbx.setPadding(new Insets(15,5,0,5));
        vbx.setSpacing(25);;
        searchBox.setSpacing(10);
     }
    
    private void setElements()
    {
        processhbx.getChildren().addAll(new Node[]{progressWindow,processLb});        
        hbx1.getChildren().addAll(new Node[]{processhbx,searchBTN, closeBTN});        
        // The list box is owned by the read controller and is only placed in this panel.
        vbx.getChildren().addAll(new Node[]{searchBox, hbx1,epub_ReadController.getListBox()});
    }
    
    private void setorientations()
    {
        // appLanugSet equal to 1 gives right-to-left layout; every other value gives
        // left-to-right.
        if(cv.appLanugSet==1)
            vbx.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
        else
            vbx.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
    }
    
    public VBox getSearMenuVBox()
    {
        return vbx;
    }

    public Button getCloseBTN() {
        return closeBTN;
    }

    public Button getSearchBTN() {
        return searchBTN;
    }

    public HBox getLoadWindow() {
        return processhbx;
    }
    public TextField gettextField() {
        return searchBox.getTextField();
    }
    /**
     * Disposes the loading window and nulls every control. After this the getters return null, so
     * callers must finish using them first.
     */
    public void DisposeSearChMenu()
    {
        epub_ReadController=null;
        searchBox=null;
        searchBTN=null;
        closeBTN=null;
        processhbx=null;
        processLb=null;
        progressWindow.dispose();
        progressWindow=null;;
        hbx1=null;
        vbx=null;
        mv=null;
        cv=null;
        txtSettings=null;
        
    }
}
