/*
 * Shows a row of round color swatches in a dark, auto-hiding Popup owned by the given stage. The
 * constructor builds one label per color string, once, so later changes to the list do not change
 * the swatches. Callers attach click handling through getLabelArray, where lbl[i] shows
 * arr_color.get(i). showListView toggles the popup and records the anchor bounds that the position
 * getters use.
 */
package ael.customdesign;

import java.util.ArrayList;

import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class popupColorPicker {
	public Popup popup = new Popup();
	private ArrayList<String> arr_color;
	private Parent parent;
	private Bounds parentBounds, childBounds;
	private Node parentNode;
	private Label[] lbl;
	private Stage primaryStage;
	private HBox popUpHBox;

	public popupColorPicker(Stage st,ArrayList<String> color) {
		this.primaryStage = st;
		this.arr_color=color;
		popUpHBox = new HBox();
		setLabelDetails();
		popup.setAutoFix(true);
		popup.setAutoHide(true);
		popup.setHideOnEscape(true);
		setStyles();
		popup.getContent().add(popUpHBox);
		
	}
	
	private void setStyles(){
		popUpHBox.setStyle("-fx-background-color:#1f1f1f;-fx-background-radius: 5,5,5,5;");
		popUpHBox.setPadding(new Insets(8,10,8,10));
	}
	
	private void setLabelDetails()
	{
		lbl=new Label[arr_color.size()];
		popUpHBox.getChildren().clear();
		for(int i=0;i<arr_color.size();i++)
		{
			lbl[i]=new Label();
			lbl[i].setPrefSize(30, 30);
			lbl[i].setCursor(Cursor.HAND);
			// Each string goes straight into the CSS, so it must be a valid CSS color such as
			// #ff0000. An empty list gives a padded popup with no swatches.
			lbl[i].setStyle("-fx-background-color:"+arr_color.get(i)+"; -fx-background-radius: 20,20,20,20;  ");
			popUpHBox.getChildren().add(lbl[i]);
		}
		popUpHBox.setSpacing(8);
	}

	public void showListView(Node node, double x, double y) {
		this.parentNode = node;
		if (popup.isShowing()) {
			popup.hide();
		} else {
			parent = parentNode.getParent();
			parentBounds = parent.localToScene(parent.getBoundsInLocal());
			childBounds = parentNode.getBoundsInParent();
			popup.show(primaryStage, x, y);
		}
	}

	/**
	 * Adds the node's x in its parent, the parent's scene x, the scene's offset in its window and
	 * the window's screen x; for example, 20 + 100 + 8 + 300 gives 428.
	 */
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
	
	public Label[] getLabelArray(){
		return lbl;
	}
	
	public ArrayList<String> getColorArrayList(){
		return arr_color;
	}

	public Stage getStage() {
		return primaryStage;
	}
	
}
