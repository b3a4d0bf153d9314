/*
 * Wraps itself, a single-selection list, in a dark VBox inside an auto-hiding Popup owned by the
 * given stage. showListView toggles the popup and records the anchor node's bounds. getLayoutXpos
 * and getLayoutYpos later combine those bounds into screen coordinates, so they need an earlier
 * call that opened the popup.
 */
package ael.customdesign;

import ael.security.datasource.CommonValues;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class PopupListBox extends ListView<Object> {
	public Popup popup = new Popup();
	private VBox popUpVBox = new VBox();
	private Parent parent;
	private Stage primaryStage;
	private Bounds parentBounds, childBounds;
	private Node parentNode;
	private int index;
	private Object item;

	public PopupListBox(Stage st) {
		this.primaryStage = st;
		popUpVBox.setStyle("-fx-background-color:#1f1f1f;");
		popUpVBox.getChildren().add(this);
		popup.setAutoFix(true);
		popup.setAutoHide(true);
		popup.setHideOnEscape(true);
		popup.getContent().add(popUpVBox);

		// The id and the single-selection mode share this try with the stylesheet lookup, so if
		// the resource is missing they are skipped and only a stack trace is printed.
		try{
			this.getStylesheets().add(getClass().getClassLoader().getResource(CommonValues.cssPath + "/" + "ListView.css").toExternalForm());
			this.setId("myListView");
			this.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getSelectedIndex() {
		return this.index;
	}

	public Object getSelectedItem() {
		return this.item;
	}

	public void showListView(Node node, double x, double y) {
		this.parentNode = node;
		// A call while the popup is open closes it instead of reopening it. x and y are screen
		// coordinates, and the list appears 10 pixels below y.
		if (popup.isShowing()) {
			popup.hide();
		} else {
			parent = parentNode.getParent();
			parentBounds = parent.localToScene(parent.getBoundsInLocal());
			childBounds = parentNode.getBoundsInParent();
			popup.show(primaryStage, x, y + 10);
		}
	}

	public double getLayoutXpos() {
		double x = 0;
		x = childBounds.getMinX() + parentBounds.getMinX() + parent.getScene().getX()
				+ parent.getScene().getWindow().getX();
		return x;
	}

	public double getLayoutYpos() {
		double y = 0;
		y = childBounds.getMinY() + parentBounds.getMinY() + parent.getScene().getY()
				+ parent.getScene().getWindow().getY();
		return y;
	}

	public Stage getStage() {
		return primaryStage;
	}
}
