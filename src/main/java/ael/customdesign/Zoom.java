/*
 * Builds a zoom control from a minus button, a percentage label and a plus button in a row,
 * starting from the shared level cv.fontIncrSize. Clicks only reach handlers added through
 * addMouseListener. The control never changes the level itself, so the handler must work out the
 * new level and pass it to setZoomIndication to refresh the label.
 */
package ael.customdesign;

import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

public class Zoom extends BorderPane {

	private HBox txtSizeHBX;
	private Label title, zoomLevelLBL;
	private Button zoomIncrBtn, zoomDecrBtn;
	private CommonVariables cv;
	private TextSettings txtSettings;

	public Zoom(CommonVariables cvs) {
		this.cv = cvs;
		this.txtSizeHBX = new HBox();
		this.title = new Label();
		this.zoomLevelLBL = new Label();
		this.zoomIncrBtn = new Button();
		this.zoomDecrBtn = new Button();
		this.txtSettings = new TextSettings();
		createZoom_UI();
	}

	private void setText() {
		zoomIncrBtn.setText("+");
		zoomDecrBtn.setText("-");
	}

	private void setTextSize() {
		txtSettings.setLabelStyle(title, 15, "#003369", 2);
		txtSettings.setLabelStyle(zoomLevelLBL, 15, "#003369", 3);
	}

	private void setSize() {
		this.title.setPrefSize(1023, 25);
		this.zoomLevelLBL.setPrefSize(1023, 25);
		zoomIncrBtn.setPrefSize(1023, 25);
		zoomDecrBtn.setPrefSize(1023, 25);
	}

	/**
	 * Clearing the inline style after setButtonStyle removes any inline style that call set, so
	 * stylesheet rules for the FontButton id decide how the buttons look.
	 */
	private void setStyle() {
		this.zoomLevelLBL.setAlignment(Pos.CENTER);
		txtSettings.setButtonStyle(zoomIncrBtn);
		txtSettings.setButtonStyle(zoomDecrBtn);
		zoomIncrBtn.setId("FontButton");
		zoomDecrBtn.setId("FontButton");
		zoomIncrBtn.setStyle("");
		zoomDecrBtn.setStyle("");
	}

	private void createZoom_UI() {
		setText();
		setTextSize();
		setSize();
		setStyle();

		setZoomIndication(cv.fontIncrSize);

		txtSizeHBX.setPadding(new Insets(15, 0, 0, 0));

		txtSizeHBX.getChildren().clear();
		txtSizeHBX.getChildren().addAll(zoomDecrBtn, zoomLevelLBL, zoomIncrBtn);
		this.setCenter(txtSizeHBX);
	}

	/**
	 * Shows ten percent per level, so level 3 reads "30 %" and level 0 reads "0 %".
	 */
	public void setZoomIndication(int level) {
		this.zoomLevelLBL.setText(String.valueOf(level * 10) + " %");
	}

	/**
	 * The same handler is attached to both buttons, so it can tell them apart by comparing the
	 * event source with getZoomIncrBtn or getZoomDecrBtn.
	 */
	public void addMouseListener(EventHandler<MouseEvent> eh) {
		this.zoomIncrBtn.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		this.zoomDecrBtn.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	/**
	 * Removal only matches the exact handler instance that was added.
	 */
	public void removeMouseListener(EventHandler<MouseEvent> eh) {
		this.zoomIncrBtn.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		this.zoomDecrBtn.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	public Button getZoomIncrBtn() {
		return this.zoomIncrBtn;
	}

	public Button getZoomDecrBtn() {
		return this.zoomDecrBtn;
	}

	public void dispose() {
		title = null;
		zoomLevelLBL = null;
		zoomIncrBtn = null;
		zoomDecrBtn = null;
		txtSizeHBX = null;
		cv = null;
	}
}
