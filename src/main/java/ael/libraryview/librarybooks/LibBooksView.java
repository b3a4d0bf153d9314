/*
 * Builds the library-view filter popup: five radio buttons (all books, local, cloud, download,
 * default) in one toggle group plus apply and cancel buttons, shown in a PopupWindow. Before
 * building, it reads the stored library settings through InsertLIbDatas and preselects the radio
 * that matches the stored menu value. Each radio's user data is the option number that
 * LibBooksViewController parses to choose the book query. The controller is created in the
 * constructor and works through the accessors here. disposeAll re-enables the main window's pane,
 * disposes the controller, then clears this view's fields.
 */
package ael.libraryview.librarybooks;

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
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LibBooksView extends VBox {

    private MainView mv;
    private Button_1 applyBTN;
    private Button_1 cancelBTN;
    private RadioButton_1 allBooksRDB;
    private RadioButton_1 LocalRDB;
    private RadioButton_1 cloudRDB;
    private RadioButton_1 dwnRDB;
    private RadioButton_1 defaultRDB;
    private ToggleGroup group;
    private HBox hbx_1;
    private PopupWindow popup_window;
    private LibBooksViewController bk_MenuCntrlr;
    private LibraryViewController lib_vw_cntrol;
    private InsertLIbDatas app_Lib_setng;
    /**
     * Holds the stored settings, read once by getDbdata. It may be null, which selectRDB treats as
     * no stored choice.
     */
    private LibSettingsNode dbVal;

    public LibBooksView(LibraryViewController control) {

        lib_vw_cntrol = control;
        mv = lib_vw_cntrol.getLib_View().getmain();

        hbx_1 = new HBox();
        applyBTN = new Button_1();
        cancelBTN = new Button_1();
        app_Lib_setng = new InsertLIbDatas();
        allBooksRDB = new RadioButton_1();
        LocalRDB = new RadioButton_1();
        cloudRDB = new RadioButton_1();
        dwnRDB = new RadioButton_1();
        defaultRDB = new RadioButton_1();
        group = new ToggleGroup();

        // The controller is created before create_UI, since it only attaches listeners to the
        // already constructed buttons.
        bk_MenuCntrlr = new LibBooksViewController(mv, this);
        popup_window = new PopupWindow(mv.cv.langFileHM.get("Library_view"), mv.getMainClass().getParentWindow());
        create_UI();
    }

    private void create_UI() {
        // getDbdata must run before selectRDB, which reads dbVal to decide the preselected radio.
        getDbdata();
        set_Text();
        setUserData();
        selectRDB();
        setSize();
        // The popup is shown with this VBox before bookMenuProperties adds the children and
        // padding.
        setDesignValues();
        bookMenuProperties();
    }

    private void bookMenuProperties() {
        hbx_1.setPadding(new Insets(0, 0, 5, 0));
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(applyBTN, cancelBTN);

        this.setPadding(new Insets(20, 30, 5, 30));
        this.setSpacing(15);
        this.getChildren().addAll(allBooksRDB, LocalRDB, cloudRDB, dwnRDB, defaultRDB, hbx_1);
        // The popup's orientation follows the app's current language setting, appLanugSet.
        popup_window.setOrientations(mv.cv.appLanugSet);
    }

    private void set_Text() {
        applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
        allBooksRDB.setTextRDB(mv.cv.langFileHM.get("All Books"));
        LocalRDB.setTextRDB(mv.cv.langFileHM.get("Local"));
        cloudRDB.setTextRDB(mv.cv.langFileHM.get("Cloud"));
        dwnRDB.setTextRDB(mv.cv.langFileHM.get("Download"));
        defaultRDB.setTextRDB(mv.cv.langFileHM.get("Default"));
    }

    private void getDbdata() {
        dbVal = app_Lib_setng.getAppLanguage();
    }

    private void setUserData() {
        // These option numbers 0 to 4 are what the controller stores and maps to a query. They are
        // also the values selectRDB compares the stored getLibmenu value against.
        allBooksRDB.setUsearData("0");
        LocalRDB.setUsearData("1");
        cloudRDB.setUsearData("2");
        dwnRDB.setUsearData("3");
        defaultRDB.setUsearData("4");
    }

    private void setSize() {
        applyBTN.setButtonSize(75, 20);
        cancelBTN.setButtonSize(75, 20);
        // The popup is 350 by 250, taller than the language popup to fit five radio rows.
        popup_window.setSize(350, 250);
    }

    private void selectRDB() {
        allBooksRDB.setToggleGroup(group);
        LocalRDB.setToggleGroup(group);
        cloudRDB.setToggleGroup(group);
        dwnRDB.setToggleGroup(group);
        defaultRDB.setToggleGroup(group);

        // A null dbVal or a stored 0 selects All Books. A stored 1, 2 or 3 selects Local, Cloud or
        // Download. Any other value, for example 4 or 7, selects Default.
        if (dbVal != null && dbVal.getLibmenu() != 0) {
            if (dbVal.getLibmenu() == 1) {
                LocalRDB.setSelected(true);
            } else if (dbVal.getLibmenu() == 2) {
                cloudRDB.setSelected(true);
            } else if (dbVal.getLibmenu() == 3) {
                dwnRDB.setSelected(true);
            } else {
                defaultRDB.setSelected(true);
            }
        } else {
            allBooksRDB.setSelected(true);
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

    /**
     * The library view is reached through lib_vw_cntrol on each call, so this must be called
     * before dispose clears that field. The controller calls it before disposeAll.
     */
    public LibraryView getLibView() {
        return lib_vw_cntrol.getLib_View();
    }

    public void closeWindow() {
        popup_window.close();
    }

    public void disposeAll() {
        // The main window's parent pane is re-enabled while mv is still set, since dispose nulls
        // it.
        mv.getMainClass().getParentBP().setDisable(false);
        if (bk_MenuCntrlr != null) {
            bk_MenuCntrlr.dispose();
        }
        // dispose comes after the controller's dispose, which still needs appButton_1 and
        // canButton_1 to return the buttons when removing its listener.
        dispose();
    }

    public void dispose() {
        hbx_1 = null;
        mv = null;
        allBooksRDB = null;
        applyBTN = null;
        cancelBTN = null;
        LocalRDB = null;
        defaultRDB = null;
        cloudRDB = null;
        dwnRDB = null;
        group = null;
        popup_window = null;
        bk_MenuCntrlr = null;
        lib_vw_cntrol = null;
        dbVal = null;
        app_Lib_setng = null;
    }
}
