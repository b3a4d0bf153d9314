/*
 * Builds the sign-in form and shows it inside a PopupWindow titled from the language map. The form
 * holds a username field, a password field, sign-in and cancel buttons and a sign-up link. The
 * constructor creates the controls, the popup and a LoginpageController given this view. create_UI
 * then sizes, labels and lays out the form and finally shows it, and the getters hand the controls
 * out. closeWindow closes the popup, re-enables the node from getParentBP(), disposes the
 * controller and nulls the fields.
 */
package ael.security.login.loginpage;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.TextField_1;
import ael.libraryview.LibraryViewController;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class LoginPageView extends VBox {

	private PasswordField pswdTF;

	private HBox hbx_1;

	private Button_1 loginBTN, cancelBTN;

	private TextField_1 tf;

	private MainView mv;

	private Hyperlink signUpLink;

	private LibraryViewController lib_V_cntr;

	private LoginpageController log_pag_cntrlr;

	private PopupWindow popup_window;

	public LoginPageView(LibraryViewController cntrol) {

		this.lib_V_cntr=cntrol;
		this.mv=lib_V_cntr.getLib_View().getmain();
		hbx_1 = new HBox();
		loginBTN = new Button_1();
		cancelBTN = new Button_1();
		pswdTF = new PasswordField();
		tf = new TextField_1();
		signUpLink = new Hyperlink();

		// Built after mv is set, since the title is read from mv's language map.
		popup_window=new PopupWindow(mv.cv.langFileHM.get("Sign in"), mv.getMainClass().getParentWindow());
		log_pag_cntrlr=new LoginpageController(mv,this);
		create_UI();
	}

	private void create_UI() {

		// setSize and loginPageProperties both use popup_window, and showLoginPage runs last so
		// the popup opens with its content already sized and filled.
		setSize();
		setText();
		loginPageProperties();
		showLoginPage();
	}

	private void loginPageProperties() {

		loginBTN.setCursor(Cursor.HAND);
		cancelBTN.setCursor(Cursor.HAND);

		hbx_1.setSpacing(10);
		hbx_1.setAlignment(Pos.CENTER_RIGHT);
		
	     hbx_1.getChildren().addAll(new Node[]{loginBTN, cancelBTN});

		// Insets run top, right, bottom, left: 20, 30, 5 and 20 pixels.
		setPadding(new Insets(20,30,5,20));
		setSpacing(10);
		
		getChildren().addAll(new Node[]{tf, pswdTF, hbx_1,signUpLink});
		
		popup_window.setOrientations(mv.cv.appLanugSet);
	

	}

	private void showLoginPage() {
		popup_window.showWindow(this);

	}

	/**
	 * Set size to component used in the login view page
	 */
	private void setSize() {

		tf.setTFSize(100);
		pswdTF.setPrefWidth(100);
		cancelBTN.setButtonSize(100, 20);
		loginBTN.setButtonSize(100, 20);
		setPrefHeight(200);
		popup_window.setSize(350, 200);
	}

	/**
	 * set text to a components used in the login view page.
	 */
	private void setText() {

		signUpLink.setText(mv.cv.langFileHM.get("Sign Up"));
		tf.setTfText(mv.cv.langFileHM.get("Username"));
		pswdTF.setPromptText(mv.cv.langFileHM.get("Password"));
		loginBTN.setButtonText(mv.cv.langFileHM.get("Sign in"));
		cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
	}

	public TextField_1 getUname() {
		return tf;
	}

	public PasswordField getpas() {
		return pswdTF;
	}

	public Button_1 getLoginBtn() {
		return loginBTN;
	}

	public Button_1 getCancelBtn() {
		return cancelBTN;
	}

	/**
	 * Only closes the popup; unlike closeWindow, it leaves getParentBP(), the controller and all
	 * fields untouched.
	 */
	public void close() {
		popup_window.close();
	}

	public Hyperlink getSignupLink() {
		return signUpLink;
	}

	public void closeWindow(){
		popup_window.close();
		mv.getMainClass().getParentBP().setDisable(false);
		
		if (log_pag_cntrlr!=null) {
			log_pag_cntrlr.dispose();
		}
		dispose();
	}
	

	/**
	 * After this every getter returns null, and close() would throw a NullPointerException on
	 * popup_window.
	 */
	public void dispose(){

		pswdTF = null;
		hbx_1 = null;
		mv = null;
		pswdTF = null;
		loginBTN = null;
		cancelBTN = null;
		tf = null;
		popup_window = null;
		log_pag_cntrlr = null;
		
	}

}
