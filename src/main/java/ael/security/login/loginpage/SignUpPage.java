/*
 * Builds the sign-up popup: an email label and field, a row with the sign-up and cancel buttons,
 * and a row with the terms checkbox and link. The constructor creates every control, the popup
 * window and then a SignUpPageController, which attaches its handlers to those controls through
 * the getters. create_UI then sizes, labels and lays out the controls and shows the popup last.
 * The getters are how the controller reads input and closes the window.
 */
package ael.security.login.loginpage;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.TextField_1;
import ael.main.MainView;
import ael.security.datasource.CommonValues;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/*
 * <h1>SignUpPage</h1>
 * The SignUpPage is to create a GUI for SignUp.
 *
 */
public class SignUpPage extends VBox {

    private MainView mv;

    private PopupWindow popup_window;
    private SignUpPageController signUp_pag_cntrlr;

    private HBox hbx_1;
    private HBox tcHBX;
    private PasswordField pswdTF;

    private Button_1 loginBTN;
    private Button_1 cancelBTN;
    private TextField_1 tf;
    private CheckBox trmandCondtn;
    private Hyperlink tcLink;
    private Label emailLBL;

    public SignUpPage(MainView main) {
        mv = main;
        hbx_1 = new HBox();
        tcHBX = new HBox();
        loginBTN = new Button_1();
        cancelBTN = new Button_1();
        pswdTF = new PasswordField();
        tf = new TextField_1();
        trmandCondtn = new CheckBox();
        tcLink = new Hyperlink();
        emailLBL = new Label();
        // The window title is translated through the language map before the popup is created.
        popup_window = new PopupWindow(mv.cv.langFileHM.get("Sign Up"), mv.getMainClass().getParentWindow());
        // Must come after the controls are created, because the controller registers click
        // handlers on them right away.
        signUp_pag_cntrlr = new SignUpPageController(mv, this);
      
        create_UI();

    }

    /**
     * Showing the window comes last, so the popup opens with sizes, texts and layout already
     * applied.
     */
    private void create_UI() {
        setSize();
        setText();
        signUpPageProperties();
        showLoginPage();
    }

    /**
     * The buttons are right-aligned in one row and the checkbox sits beside its link in another;
     * the link colour comes from CommonValues.appColor. The VBox stacks the email label, the
     * field, the button row and the terms row.
     */
    private void signUpPageProperties() {
        loginBTN.setCursor(Cursor.HAND);
        cancelBTN.setCursor(Cursor.HAND);
        hbx_1.setSpacing(10);
        hbx_1.setAlignment(Pos.CENTER_RIGHT);
        hbx_1.getChildren().addAll(new Node[]{loginBTN, cancelBTN});

        tcHBX.setSpacing(3);
        tcHBX.setAlignment(Pos.CENTER_LEFT);
        tcHBX.getChildren().addAll(new Node[]{trmandCondtn, tcLink});

        tf.setStyle("-fx-text-fill:black;-fx-font:normal 11pt Roboto");
        emailLBL.setStyle("-fx-text-fill:black;-fx-font:normal 11pt Roboto");
        trmandCondtn.setStyle("-fx-text-fill:black;-fx-font:normal 11pt Roboto");
        tcLink.setStyle(new StringBuilder().append("-fx-font:normal 10pt Roboto;-fx-text-fill:").append(CommonValues.appColor).toString());

        setPadding(new Insets(20, 30, 5, 20));
        setSpacing(15);
        getChildren().addAll(new Node[]{emailLBL, tf, hbx_1, tcHBX});
        // The popup's orientation follows the application's language setting.
        popup_window.setOrientations(mv.cv.appLanugSet);
    }

    /**
     * The button captions go through the language map, while the field prompt, checkbox and link
     * texts are fixed English strings.
     */
    private void setText() {
        tf.setTfText("Email Address");
        trmandCondtn.setText("I Agree with the ");
        tcLink.setText("T & C");
        emailLBL.setText("Please enter a valid Email Address.");
        loginBTN.setButtonText(mv.cv.langFileHM.get("Sign Up"));
        cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
    }

    /**
     * The popup is 350 by 225, and both buttons are 100 by 20.
     */
    private void setSize() {
        tf.setTFSize(100);
        pswdTF.setPrefWidth(100);
        cancelBTN.setButtonSize(100, 20);
        loginBTN.setButtonSize(100, 20);
        setPrefHeight(150);
        popup_window.setSize(350, 225);
    }

    private void showLoginPage() {
        popup_window.showWindow(this);
    }

    public Button_1 getLoginBTN() {
        return loginBTN;
    }

    /**
     * Only replaces the field: the layout and the controller's click handler stay on the button
     * that was created in the constructor.
     */
    public void setLoginBTN(Button_1 loginBTN) {
        this.loginBTN = loginBTN;
    }

    public Button_1 getCancelBTN() {
        return cancelBTN;
    }

    public MainView getMv() {
        return mv;
    }

    public PopupWindow getPopup_window() {
        return popup_window;
    }

    public SignUpPageController getSignUp_pag_cntrlr() {
        return signUp_pag_cntrlr;
    }

    public HBox getHbx_1() {
        return hbx_1;
    }

    public PasswordField getPswdTF() {
        return pswdTF;
    }

    public TextField_1 getTf() {
        return tf;
    }

    public Hyperlink getTcLink() {
        return tcLink;
    }

    public void setTcLink(Hyperlink tcLink) {
        this.tcLink = tcLink;
    }

    public CheckBox getTrmandCondtn() {
        return trmandCondtn;
    }

    public void setTrmandCondtn(CheckBox trmandCondtn) {
        this.trmandCondtn = trmandCondtn;
    }

    public void setCancelBTN(Button_1 cancelBTN) {
        this.cancelBTN = cancelBTN;
    }

    public void setTf(TextField_1 tf) {
        this.tf = tf;
    }
}
