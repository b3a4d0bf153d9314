/*
 * Shows a popup saying the Java runtime is out of date, with Update and Exit buttons. The
 * constructor creates the controls, then showView fills texts from mv.cv.langFileHM, sets spacing
 * and a 400 by 175 size, shows the popup and attaches handlers. Either button closes the popup and
 * the main stage; Update first opens a browser at a Java download page.
 */
package ael.main;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.utilities.OpenBrowser;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class versionAlertWndw {
	private String infoStr;
	private Label infoLBL;
	private Button_1 updateBTN, exitBTN;
	private HBox btnHBX;
	private VBox vbx;
	private MainView mv;
	private PopupWindow popupWndw;

	public versionAlertWndw(MainView main, String txt) {
		mv = main;
		infoStr = txt;
		instanceCreation();
		showView();
	}

	private void instanceCreation() {
		infoLBL = new Label();
		updateBTN = new Button_1();
		exitBTN = new Button_1();
		btnHBX = new HBox();
		vbx = new VBox();
		// The popup receives the main stage, so Main.start must have set it before this is built.
		popupWndw = new PopupWindow(mv.cv.langFileHM.get("Alert"),
				mv.getMainClass().getParentWindow());
	}

	private void showView() {
		set_Text();
		set_styles();
		set_Size();
		// set_Content shows the popup, so texts, styles and size are set before it and the button
		// handlers after it.
		set_Content();
		actionEvent();
	}

	private void set_styles() {
		btnHBX.setAlignment(Pos.CENTER_RIGHT);
		btnHBX.setSpacing(10);
		btnHBX.setPadding(new Insets(0, 10, 0, 0));
		vbx.setSpacing(25);
		vbx.setPadding(new Insets(10, 5, 0, 5));
		infoLBL.setWrapText(true);
	}

	private void set_Size() {
		popupWndw.setSize(400, 175);
	}

	private void set_Content() {
		// Clearing first avoids adding the same nodes twice, which JavaFX rejects as duplicate
		// children.
		vbx.getChildren().clear();
		btnHBX.getChildren().clear();
		btnHBX.getChildren().addAll(new Node[] { updateBTN, exitBTN });
		vbx.getChildren().addAll(new Node[] { infoLBL, btnHBX });
		popupWndw.showWindow(vbx);
	}

	private void set_Text() {
		infoLBL.setText(infoStr);
		updateBTN.setButtonText(mv.cv.langFileHM.get("Update"));
		exitBTN.setButtonText(mv.cv.langFileHM.get("Exit"));
	}

	private void actionEvent() {
		updateBTN.setOnMouseReleased(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				new OpenBrowser(
						"http://www.oracle.com/technetwork/java/javase/downloads/jre8-downloads-2133155.html");
				dispose();
			}
		});

		exitBTN.setOnMouseReleased(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				dispose();
			}
		});
	}

	private void dispose() {
		// Closes the main stage as well as the popup, then clears references, so the object cannot
		// be reused.
		popupWndw.close();
		mv.getMainClass().getParentWindow().close();

		infoLBL = null;
		updateBTN = null;
		exitBTN = null;
		infoStr = null;
		btnHBX = null;
		vbx = null;
		popupWndw = null;
		mv = null;

	}
}
