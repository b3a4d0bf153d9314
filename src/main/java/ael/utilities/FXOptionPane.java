package ael.utilities;

import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;

import css.Css;

import images.Images;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class FXOptionPane {

	static String msgTxt;
	static CommonVariables comVar;

	public enum Response {
		NO, YES, CANCEL
	};

	private static Response buttonSelected = Response.CANCEL;

	// dialog for options
	public static class Dialog extends Stage {

		public Dialog(String title, Stage owner, Scene scene, String iconFile) {
			setTitle(title);
			initStyle(StageStyle.TRANSPARENT);

			initModality(Modality.APPLICATION_MODAL);
			initOwner(owner);
			setResizable(false);
			setScene(scene);
			getIcons().add(new Image(Images.getImageIcon("Logo.png")));
		}

		public Dialog(String title, Stage owner, Parent parent, String iconFile) {
			setTitle(title);
			initStyle(StageStyle.TRANSPARENT);

			initModality(Modality.APPLICATION_MODAL);
			initOwner(owner);
			setResizable(false);

			Scene scene = new Scene(parent);
			setScene(scene);
			scene.getStylesheets().add(
					this.getClass().getClassLoader()
							.getResource(CommonValues.cssPath + "/" + "Dialog.css").toExternalForm());
			getIcons().add(new Image(ClassLoader.getSystemResourceAsStream(CommonValues.imgPath + "/" + iconFile)));
		}

		public void showDialog() {
			sizeToScene();
			centerOnScreen();
			showAndWait();
		}
	}

	// text on dialog box
	static class Message extends Text {
		/**
		 * @param msg
		 *            : Message
		 */

		public Message(String msg) {

			super(msg);

			setWrappingWidth(300);

			if (msg.length() > 40 && comVar.appLanugSet == 0)
				setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
			else if (msg.length() > 40 && comVar.appLanugSet == 1)
				setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
			else
				setTextAlignment(TextAlignment.CENTER);

			if (comVar.appLanugSet == 0)
				setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
			else if (comVar.appLanugSet == 1)
				setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);

			setStyle("-fx-fill:#003369;-fx-font-family:Arial;-" + "fx-font-wight:normal;-fx-font-size:13px;");

		}
	}

	/**
	 * Display Confirm Dialog Box
	 *
	 * @param owner
	 *            :Dialog Box owner
	 * @param message
	 *            :Dialog Box window message
	 * @param title
	 *            :Dialog Box window title
	 * @param cv
	 *            : common variables (language settings and texts)
	 * @return buttonSelected
	 *
	 */
	public static Response showConfirmDialog(Stage owner, String message, String title, CommonVariables cv) {

		comVar = cv;
		buttonSelected = Response.CANCEL;

		VBox vb = new VBox();
		Scene scene = new Scene(vb);
		final Dialog dial = new Dialog(title, owner, scene, "");

		// Create the title label
		Label titleLBL = new Label();
		titleLBL.setText(title);
		titleLBL.setPrefSize(320, 25);
		titleLBL.setAlignment(Pos.CENTER);
		titleLBL.setStyle("-fx-background-color:" + CommonValues.appColor + ";-"
				+ "fx-text-fill:white;-fx-font-family:Arial;-" + "fx-font-wight:bold;-fx-font-size:14px;");

		// Button CSS
		String buttonCss = Css.getCssPath("Button.css");

		// create the yes button
		Button yesButton = new Button(comVar.langFileHM.get("Yes"));

		yesButton.getStylesheets().add(buttonCss);
		yesButton.setId("customButton");
		yesButton.setFocusTraversable(false);

		yesButton.setStyle(("-fx-background-color:" + CommonValues.appColor + ";"));

		yesButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent e) {
				dial.close();
				buttonSelected = Response.YES;

			}
		});

		// create the No button
		Button noButton = new Button(comVar.langFileHM.get("No"));
		noButton.getStylesheets().add(buttonCss);
		noButton.setId("customButton");
		noButton.setStyle("-fx-background-color:" + CommonValues.appColor
				+ ";-fx-effect: dropshadow(three-pass-box, rgba(0,0,0,0.8), 10, 0, 0, 0);");
		noButton.requestFocus();

		noButton.setOnAction(event -> {
			dial.close();
			buttonSelected = Response.NO;
		});

		// Button panel
		BorderPane bp = new BorderPane();
		HBox buttons = new HBox();
		buttons.setAlignment(Pos.CENTER);
		buttons.setSpacing(20);

		// (appLanugSet == 0)-left-to-right
		if (comVar.appLanugSet == 0)
			buttons.getChildren().addAll(yesButton, noButton);
		// (appLanugSet == 1)-right-to-left, buttons in reversed order
		else if (comVar.appLanugSet == 1)
			buttons.getChildren().addAll(noButton, yesButton);

		// add the button to center
		bp.setCenter(buttons);

		// Message panel
		msgTxt = message;
		HBox msg = new HBox();
		if (msgTxt.length() > 30)
			msg.setPadding(new Insets(0, 10, 0, 10));
		else
			msg.setPadding(new Insets(0, 1, 0, 1));

		Message ms=new Message(message);
		msg.getChildren().addAll(ms);
	
		// Assemble children
		vb.setSpacing(20);
		vb.setStyle("-fx-background-color:#F7F7F7;-fx-border-color:" + CommonValues.appColor
				+ ";-fx-border-width:2px;-fx-border-radius:0px");
		vb.getChildren().addAll(titleLBL, msg, bp, new Label());// for padding

		// show dialog
		dial.showDialog();

		return buttonSelected;
	}

	/**
	 * This fxn displays a message dialog(i.e dialog with only 'OK' button
	 *
	 * @param owner
	 *            :Dialog Box window owner
	 * @param message
	 *            :Dialog Box window message
	 * @param title:Dialog
	 *            Box window title
	 * @param cv
	 *            : common variables (language settings and texts)
	 */
	
	public static void showMessageDialog(Stage owner, String message, String title,CommonVariables cv) {
		// A worker thread can't open a window: the message is shown on the JavaFX thread instead.
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> showMessageDialog(owner, message, title, cv));
			return;
		}
		msgTxt = message;
		comVar = cv;
		showMessage_Dialog(owner, new Message(message), title);
	}

	/**
	 * This fxn Display Message Dialog Box
	 *
	 * @param owner
	 *            :Dialog Box window owner
	 * @param message
	 *            :Dialog Box window message
	 * @param title
	 *            :Dialog Box window title
	 */
	private static void showMessage_Dialog(Stage owner, Node message, String title) {

		VBox vb = new VBox();
		Scene scene = new Scene(vb);
		final Dialog dial = new Dialog(title, owner, scene, "");

		// Create the title label
		Label titleLBL = new Label();
		titleLBL.setText(title);
		titleLBL.setPrefSize(320, 25);
		titleLBL.setAlignment(Pos.CENTER);
		titleLBL.setStyle("-fx-background-color:" + CommonValues.appColor + ";-"
				+ "fx-text-fill:white;-fx-font-family:Arial;-" + "fx-font-wight:bold;-fx-font-size:14px;");

		String buttonCss = Css.getCssPath("Button.css");

		Button okButton = new Button(comVar.langFileHM.get("Ok"));
		okButton.setAlignment(Pos.CENTER);

		okButton.getStylesheets().add(buttonCss);
		okButton.setId("customButton");
		okButton.setStyle("-fx-background-color:" + CommonValues.appColor
				+ ";-fx-effect: dropshadow(three-pass-box, rgba(0,0,0,0.8), 10, 0, 0, 0);");
		okButton.requestFocus();

		okButton.setOnAction(event -> {
			dial.close();
		});

		BorderPane bp = new BorderPane();
		bp.setCenter(okButton);

		// message panel
		HBox msg = new HBox();
		if (msgTxt.length() > 30)
			msg.setPadding(new Insets(0, 10, 0, 10));
		else
			msg.setPadding(new Insets(0, 1, 0, 1));
		msg.getChildren().addAll(message);

		// assemble
		vb.setSpacing(20);
		Label lbl = new Label();
		vb.getChildren().addAll(titleLBL, msg, bp, lbl);
		vb.setStyle("-fx-background-color:#F7F7F7;-fx-border-color:#E3E3E3;-" + "fx-border-width:2px;-fx-border-radius:3px");

		dial.showDialog();
	}

}
