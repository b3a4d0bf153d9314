/*
 * Builds the search side panel: a search box, a row holding a hidden progress indicator with its
 * label and the Search and Clear buttons, and the reader controller's result list, stacked in one
 * VBox. The constructor creates every control and then Showmenu styles, labels, sizes, aligns,
 * fills and orients them. FXL_SearchBoxController extends this class and reaches the controls
 * through the getters. DisposeSearChMenu disposes the loading window and drops every reference.
 */
package ael.readerview.EPUBreader.Fixed_Layout.booktextsearch;

import ael.customdesign.LoadingWindow;
import ael.customdesign.SearchBox;
import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

public class FXL_SearchMenuView {
    private Button closeBTN, searchBTN;
    private HBox processhbx, hbx1;
    private VBox vbx;
    private Label processLb;
    private TextSettings txtSettings;
    private SearchBox searchBox;
    private MainView mv;
    private CommonVariables cv;
    private LoadingWindow progressWindow;
    private FXL_EPUB_Read_Controller epub_ReadController;

    public FXL_SearchMenuView(FXL_EPUB_Read_Controller boxControl) {
        epub_ReadController = boxControl;
        mv = boxControl.getMainVIewClass();
        cv = mv.cv;
        progressWindow = new LoadingWindow();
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

    /**
     * Every step works on controls created in the constructor, so this must run after they exist.
     */
    private void Showmenu() {
        setstyle();
        settext();
        setsize();
        setalignment();
        setElements();
        setorientations();
    }

    private void settext() {
        searchBTN.setText(cv.langFileHM.get("Search"));
        // The close button starts as "Clear"; the controller compares this label to tell an idle
        // panel from a running search.
        closeBTN.setText(cv.langFileHM.get("Clear"));
        processLb.setText(cv.langFileHM.get("Please wait"));
        processLb.setTextFill(Paint.valueOf("white"));
        // Restores the previous search text held in the shared variables, so a rebuilt panel shows
        // the last query.
        if (mv.cv.searchedText != null && mv.cv.searchedText.length() != 0) {
            searchBox.getTextField().setText(mv.cv.searchedText);
        }
    }

    private void setstyle() {
        txtSettings.setButtonStyle(searchBTN);
        searchBox.setSearchBoxStyle(searchBox.getTextField(), cv.langFileHM.get("Search"));
        txtSettings.setButtonStyle(closeBTN);
        vbx.setStyle("-fx-background-color: #434547;-fx-focus-color:#C8C8C8;");
    }

    private void setsize() {
        searchBTN.setPrefSize(75, 20);
        closeBTN.setPrefSize(75, 20);
        progressWindow.getProgressIndicator().setPrefSize(15, 15);
        // The list is 260 wide so that, with the VBox's 5 px left and right padding, it fills the
        // 270 px panel; its height is the window height minus 210, for example 800 gives 590.
        epub_ReadController.getListBox().setPrefSize(260, mv.getMainClass().getWindowHight() - 210);
        vbx.setPrefWidth(270);
    }

    private void setalignment() {
        searchBox.designSearchBox();
        hbx1.setPadding(new Insets(0, 5, 5, 0));
        hbx1.setSpacing(5);
        hbx1.setAlignment(Pos.BASELINE_RIGHT);
        // The progress row stays hidden until a search starts and the controller shows it through
        // getLoadWindow().
        processhbx.setVisible(false);
        vbx.setPadding(new Insets(15, 5, 0, 5));
        vbx.setSpacing(25);
        searchBox.setSpacing(10);
    }

    private void setElements() {
        processhbx.getChildren().addAll(progressWindow, processLb);
        hbx1.getChildren().addAll(processhbx, searchBTN, closeBTN);
        vbx.getChildren().addAll(searchBox, hbx1, epub_ReadController.getListBox());

    }

    private void setorientations() {
        // A language setting of 1 lays the panel out right to left; any other value lays it out
        // left to right.
        if (cv.appLanugSet == 1) {
            vbx.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
        } else {
            vbx.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
        }
    }

    public VBox getSearMenuVBox() {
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

    public void DisposeSearChMenu() {
        epub_ReadController = null;
        searchBox = null;
        searchBTN = null;
        closeBTN = null;
        processhbx = null;
        processLb = null;
        // The loading window is disposed before its reference is dropped.
        progressWindow.dispose();
        progressWindow = null;
        hbx1 = null;
        vbx = null;
        mv = null;
        cv = null;
        txtSettings = null;
    }
}
