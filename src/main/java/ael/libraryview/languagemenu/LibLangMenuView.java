/*
 * Builds the language-choice popup: three radio buttons in one toggle group plus apply and cancel
 * buttons, laid out in this VBox and shown in a PopupWindow titled from the main view's language
 * map. The constructor wires a LibLangMenuController to this view before building the UI, and that
 * controller reaches the buttons and toggle group through the accessors here. Each radio carries
 * its numeric language id as user data, which the controller parses on apply. disposeAll
 * re-enables the main window's parent pane, disposes the controller, then clears this view's
 * references.
 */
package ael.libraryview.languagemenu;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LibLangMenuView extends VBox {

    private Button_1 applyBTN;
    private Button_1 cancelBTN;
    private RadioButton_1 englishRDB;
    private RadioButton_1 persianRDB;
    private RadioButton_1 arabicRDB;
    private ToggleGroup group;
    private HBox hbx_1;
    private PopupWindow popup_window;
    private LibLangMenuController libfiltypeCntrlr;
    private LibraryViewController lib_vw_control;
    private LibraryView lib_View;
    private MainView mv;

    public LibLangMenuView(LibraryViewController control) {

        lib_vw_control = control;
        lib_View = lib_vw_control.getLib_View();
        mv = lib_vw_control.getLib_View().getmain();

        hbx_1 = new HBox();
        applyBTN = new Button_1();
        cancelBTN = new Button_1();
        englishRDB = new RadioButton_1();
        arabicRDB = new RadioButton_1();
        persianRDB = new RadioButton_1();
        group = new ToggleGroup();

        // The controller is created before create_UI because it only needs the button objects,
        // which already exist here, not their text or layout.
        libfiltypeCntrlr = new LibLangMenuController(mv, this);
        // The title comes from the "Language" key of the language map, and the main class's parent
        // window is given as the popup's owner.
        popup_window = new PopupWindow(mv.cv.langFileHM.get("Language"), mv.getMainClass().getParentWindow());

        create_UI();
    }

    private void create_UI() {
        SetText();
        setUserData();
        selectRDB();
        setSize();
        // The popup is shown with this VBox before langmenuProperties fills it, so the children,
        // padding and orientation are applied to a node already handed to the window.
        setDesignValues();
        langmenuProperties();
    }

    private void langmenuProperties() {
        hbx_1.setPadding(new Insets(0, 0, 5, 0));
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(applyBTN, cancelBTN);

        this.setPadding(new Insets(25, 30, 5, 30));
        this.setSpacing(20);
        this.getChildren().addAll(englishRDB, arabicRDB, persianRDB, hbx_1);

        // The popup's orientation follows the app's current language setting, appLanugSet.
        popup_window.setOrientations(mv.cv.appLanugSet);
    }

    private void SetText() {
        applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
        englishRDB.setTextRDB(mv.cv.langFileHM.get("English"));
        arabicRDB.setTextRDB(mv.cv.langFileHM.get("Arabic"));
        persianRDB.setTextRDB(mv.cv.langFileHM.get("Persian"));
    }

    private void setUserData() {
        // These strings are what the controller parses and stores as the language id: English 0,
        // Arabic 1, Persian 2.
        englishRDB.setUsearData("0");
        arabicRDB.setUsearData("1");
        persianRDB.setUsearData("2");
    }

    private void setSize() {
        applyBTN.setButtonSize(75, 20);
        cancelBTN.setButtonSize(75, 20);
        // The popup is 350 by 225, sized for three radio rows and the button row.
        popup_window.setSize(350, 225);
    }

    private void selectRDB() {
        englishRDB.setToggleGroup(group);
        arabicRDB.setToggleGroup(group);
        persianRDB.setToggleGroup(group);
        // The preselection follows appLanugName: 0 or 1 selects English, 2 selects Arabic, and any
        // other value selects Persian. For example, appLanugName 3 selects Persian.
        if (mv.cv.appLanugName == 1 || mv.cv.appLanugName == 0) {
            englishRDB.setSelected(true);
        } else if (mv.cv.appLanugName == 2) {
            arabicRDB.setSelected(true);
        } else {
            persianRDB.setSelected(true);
        }
    }

    private void setDesignValues() {
        popup_window.showWindow(this);
    }

    public Button_1 appButton_1() {
        return applyBTN;
    }

    public Button_1 canButton_1() {
        return cancelBTN;
    }

    public ToggleGroup gettoggle() {
        return group;
    }

    public LibraryView getLibView() {
        return lib_View;
    }

    public void closeWindow() {
        popup_window.close();
    }

    public void disposeAll() {
        // The main window's parent pane is re-enabled before any references are cleared, because
        // it is reached through mv, which dispose nulls.
        mv.getMainClass().getParentBP().setDisable(false);
        if (libfiltypeCntrlr != null) {
            libfiltypeCntrlr.dispose();
        }
        // dispose runs last, after the controller has removed its listeners through appButton_1
        // and canButton_1. Once dispose runs, those accessors return null.
        dispose();
    }

    public void dispose() {
        hbx_1 = null;
        mv = null;
        applyBTN = null;
        cancelBTN = null;
        englishRDB = null;
        arabicRDB = null;
        group = null;
        popup_window = null;
        libfiltypeCntrlr = null;
        lib_vw_control = null;
        lib_View = null;
    }

}
