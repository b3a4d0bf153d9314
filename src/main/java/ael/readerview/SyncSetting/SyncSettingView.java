/*
 * Builds and shows a popup with three radio buttons in one ToggleGroup and Apply and Cancel
 * buttons. The constructor creates all controls, then the controller, then runs create_UI. That
 * step sets the labels and the user data "1", "2" and "3", preselects a button from
 * mv.cv.synSetting, sets the sizes, shows the window, and only then fills the layout and applies
 * the orientation. closePopup re-enables the main layout and clears the view's references.
 */
package ael.readerview.SyncSetting;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class SyncSettingView extends VBox {

    private Button_1 applyBTN, cancelBTN;
    private RadioButton_1 autoRDB, manualRDB, neverRDB;
    private ToggleGroup group;
    private HBox hbx_1;
    private PopupWindow popup_window;
    private MainView mv;

    public SyncSettingView(MainView control) {
        this.mv = control;
        this.hbx_1 = new HBox();
        this.applyBTN = new Button_1();
        this.cancelBTN = new Button_1();
        this.autoRDB = new RadioButton_1();
        this.manualRDB = new RadioButton_1();
        this.neverRDB = new RadioButton_1();
        this.group = new ToggleGroup();
        this.popup_window = new PopupWindow(mv.cv.langFileHM.get("Sync setting"), mv.getMainClass().getParentWindow());
        // The controller needs only the buttons, which already exist, so it can be created before
        // the layout is built. It is not stored in a field; its handler is registered on the
        // buttons, and that handler holds a reference to it.
        new SyncSettingController(mv, this);
        create_UI();
    }

    private void create_UI() {
        SetText();
        setUserData();
        selectRDB();
        setSize();
        setDesignValues();
        filetypeProperties();
    }

    private void filetypeProperties() {
        hbx_1.setPadding(new Insets(0, 0, 5, 0));
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(new Node[]{applyBTN, cancelBTN});

        setPadding(new Insets(20, 30, 5, 30));
        setSpacing(15);
        getChildren().addAll(new Node[]{autoRDB, manualRDB, neverRDB, hbx_1});
        popup_window.setOrientations(mv.cv.appLanugSet);
    }

    private void SetText() {
        applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));

        autoRDB.setTextRDB("Automatic");
        manualRDB.setTextRDB("Manual");
        neverRDB.setTextRDB("Never");
    }

    private void setUserData() {
        // SyncSettingController parses these strings into mv.cv.synSetting, so they must stay in
        // step with the values selectRDB tests: 1 for Automatic, 3 for Never.
        autoRDB.setUsearData("1");
        manualRDB.setUsearData("2");
        neverRDB.setUsearData("3");
    }

    private void setSize() {
        applyBTN.setButtonSize(75, 20);
        cancelBTN.setButtonSize(75, 20);
        popup_window.setSize(380, 200);
    }

    private void selectRDB() {
        autoRDB.setToggleGroup(group);
        manualRDB.setToggleGroup(group);
        neverRDB.setToggleGroup(group);

        // Any value other than 1 or 3, such as 2 or an unset 0, preselects Manual.
        if (mv.cv.synSetting == 1) {
            autoRDB.setSelected(true);
        } else if (mv.cv.synSetting == 3) {
            neverRDB.setSelected(true);
        } else {
            manualRDB.setSelected(true);
        }
    }

    private void setDesignValues() {
        // The window is shown before filetypeProperties adds the children, so the content is
        // filled in while the popup is already open.
        popup_window.showWindow(this);
    }

    public Button_1 appButton_1() {
        return this.applyBTN;
    }

    public Button_1 canButton_1() {
        return this.cancelBTN;
    }

    public ToggleGroup gettoggle() {
        return this.group;
    }

    /**
     * The main layout is re-enabled here, and every field dispose clears is null afterwards, so a
     * second call would fail on popup_window.
     */
    public void closePopup() {
        popup_window.close();
        mv.getMainClass().getParentBP().setDisable(false);
        dispose();
    }

    public void dispose() {
        mv = null;
        applyBTN = null;
        cancelBTN = null;
        autoRDB = null;
        manualRDB = null;
        group = null;
        hbx_1 = null;
        popup_window = null;
    }
}
