/*
 * Builds a modal, undecorated, fixed-size stage with a colored title bar above caller content and
 * a colored border around both. The constructor only sets the title and the owner. Colors, header
 * alignment and size are kept in fields and read only when a show method assembles the scene, so
 * their setters must be called before showing. Each show path runs built_set_Window, which applies
 * the styles, adds the header and content, and sets a new scene.
 */
package ael.customdesign;

import ael.security.datasource.CommonValues;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class PopupWindow extends Stage {
	private String marginColor, headerColor;
	private int height, width;
	private BorderPane bp = new BorderPane();
	private Label titlbl = new Label();
	private Scene scene;
	private HBox hbx = new HBox();
	private VBox finalvBx = new VBox();
	private Pos headerTxtAlign;
	private TextSettings txtSettings = new TextSettings();

	public PopupWindow(String titl, Stage st) {
		marginColor = CommonValues.appColor;
		headerColor = CommonValues.appColor;
		headerTxtAlign = Pos.CENTER_LEFT;
		txtSettings.setLabelStyle(titlbl, 20, "#fff", 2);
		titlbl.setText(titl);
		initOwner(st);
	}

	/**
	 * Meant for one call per instance, because setStyles calls initStyle and initModality, which
	 * JavaFX accepts only before the stage is first shown.
	 */
	private void built_set_Window(Node nd) {
		setStyles();
		hbx.setPadding(new Insets(5, 0, 5, 10));
		hbx.setAlignment(headerTxtAlign);
		hbx.getChildren().add(titlbl);
		finalvBx.getChildren().addAll(hbx, nd);
		finalvBx.setScaleShape(false);
		bp.setCenter(finalvBx);

		scene = new Scene(bp, width, height);
		setScene(scene);

	}

	public void showWindow(VBox vbx) {
		built_set_Window(vbx);
		show();
	}

	public void showWindow(Node node) {
		built_set_Window(node);
		show();
	}

	public void show_And_Wait(Node node) {
		built_set_Window(node);
		showAndWait();
	}

	public Label getTitleLbl() {
		return this.titlbl;
	}

	public void setStyles() {
		hbx.setStyle("-fx-background-color:" + headerColor + ";");
		bp.setStyle("-fx-border-color:" + marginColor + ";-fx-border-width:2px;");
		this.initStyle(StageStyle.TRANSPARENT);
		this.initModality(Modality.APPLICATION_MODAL);
		this.setResizable(false);
		this.sizeToScene();
		this.centerOnScreen();
	}

	/**
	 * A value of 1 mirrors the content right to left; 0, 2 or any other value keeps it left to
	 * right.
	 */
	public void setOrientations(int appLanugSet) {
		if (appLanugSet == 1) {
			finalvBx.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		} else {
			finalvBx.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
		}
	}

	public void setHeaderAlign(Pos align) {
		this.headerTxtAlign = align;
	}

	public void setMarginColor(String margCol) {
		this.marginColor = margCol;
	}

	public void setHeaderColor(String headCol) {
		this.headerColor = headCol;
	}

	public void setSize(int wdth, int hight) {
		this.height = hight;
		this.width = wdth;
	}

	/**
	 * Drops the layout nodes and zeroes the size, so no build or show method can be used on this
	 * instance afterwards.
	 */
	public void dispose() {
		bp = null;
		titlbl = null;
		scene = null;
		hbx = null;
		height = 0;
		width = 0;
		finalvBx = null;
		txtSettings = null;
	}
}
