/*
 * Search field with a magnifier icon in front of it in a horizontal box. The constructor only
 * creates both nodes, and designSearchBox must run to place and size them.
 */
package ael.customdesign;

import images.Images;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class SearchBox extends HBox {
	private TextField searchTF;
	private ImageView imgV;


	public SearchBox() {
		imgV = new ImageView();
		searchTF = new TextField();
	}

	public void designSearchBox(){
		this.setSpacing(0);
		imgV.setImage(new Image(Images.getImageIcon("search.png")));
		imgV.setStyle("-fx-background-color:#EEEEEE;");
		imgV.setTranslateY(1);
		// Clearing first lets designSearchBox be called again without adding the same nodes twice.
		this.getChildren().clear();	
		this.getChildren().addAll(imgV, searchTF);
		searchTF.setPrefSize(160, 28);
		searchTF.requestFocus();
	}
	
	/**
	 * Styles whatever TextField is passed in, which need not be this box's own field, and sets its
	 * prompt text.
	 */
	public void setSearchBoxStyle(TextField searchBox, String text) {
		searchBox.setStyle("-fx-text-fill:black;-fx-background-color:#EEEEEE;-fx-font-family:Segoe UI;-fx-font-weight:normal;-fx-font-size:" + 12 + ";");
		searchBox.setPromptText(text);
	}

	public void setTraverse(){
		searchTF.setPrefSize(160, 25);
		searchTF.setFocusTraversable(false);
	}

	public void SetRequestFocuss(){
		searchTF.requestFocus();
		searchTF.selectAll();
	}

	
	public TextField getTextField() {
		return searchTF;
	}

	public ImageView getImageView() {
		return imgV;
	}

	public void dispose(){
		this.searchTF = null;
		this.imgV = null;
	}
}
