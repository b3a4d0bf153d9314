/*
 * Lays out one related-book thumbnail as a centered vertical stack, 10 pixels apart: a 100 by 130
 * cover label, then the book name, then the author. The constructor stores the bean and the
 * description view, creates the nodes, and then applies text, styles and children in that order.
 * The cover label starts with a ProgressIndicator as its graphic until Rel_BkThumbnailController
 * sets a cover image.
 */
package ael.store.reader;

import ael.main.MainView;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.TextSettings;

import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class Rel_BkThumbnailView extends VBox {
	private Label imgLbl;
	private Label bkNameLBL;
	private Label authorLbL;
    private StoreThumbnailBean bean;
    private StoreBookDescriptionView view;
    private MainView mv;
    private TextSettings txtSet;
    private ProgressIndicator pg_ind;
	public Label getBkNameLBL() {
		return bkNameLBL;
	}

	public void setBkNameLBL(Label bkNameLBL) {
		this.bkNameLBL = bkNameLBL;
	}

	public Label getAuthorLbL() {
		return authorLbL;
	}

	public void setAuthorLbL(Label authorLbL) {
		this.authorLbL = authorLbL;
	}

	public Rel_BkThumbnailView(StoreThumbnailBean thumbBean,StoreBookDescriptionView bkView)
	{
		bean = thumbBean;
		view = bkView;
		instanceCreation();
		// instanceCreation must come first, since createUI writes to the labels it creates.
		createUI();
	}

	private void instanceCreation()
	{
		imgLbl = new Label();
		bkNameLBL = new Label();
		authorLbL = new Label();
		txtSet = new TextSettings();
		pg_ind = new ProgressIndicator();
	}

	private void createUI()
	{
		set_Values();
		set_Styles();
		addChildrens();
	}
	private void set_Values()
	{
		bkNameLBL.setWrapText(true);
		bkNameLBL.setPrefWidth(100);
		authorLbL.setPrefWidth(100);
		authorLbL.setWrapText(true);
	    String bk_name = bean.getBkName();
	    // Names over 16 characters keep their first 15 plus "...". A 20-character name becomes 18
	    // characters, while a 16-character name is left whole. A null name throws a
	    // NullPointerException here.
	    if(bk_name.length() > 16)
	    {
	    	bk_name = bk_name.substring(0, 15);
	    	bk_name = bk_name + "...";
	    }
		bkNameLBL.setText(bk_name);
		String au_name = bean.getAuthorName();
		if(au_name.length() > 16)
		{
			au_name = au_name.substring(0,15);
			au_name = au_name + "...";
		}
		authorLbL.setText(au_name);

	}

	private void addChildrens()
	{
		imgLbl.setPrefWidth(100);
		imgLbl.setStyle("-fx-background-color: #336699;");
		imgLbl.setPrefHeight(130);
		imgLbl.setGraphic(pg_ind);
		imgLbl.setCursor(Cursor.HAND);
		getChildren().addAll(imgLbl,bkNameLBL,authorLbL);
	}

	private void set_Styles()
	{
		setAlignment(Pos.CENTER);
		setSpacing(10);

		authorLbL.setFont(new Font("Arial", 13));
		// The fonts are set directly first, then TextSettings applies its own label style
		// afterwards.
		bkNameLBL.setFont(new Font("Arial", 12));
		txtSet.setLabelStyle(authorLbL, 13, "#000");
		txtSet.setLabelStyle(bkNameLBL, 12, "#000" , 3);
	}

	public Label getImgLbl() {
		return imgLbl;
	}
	/**
	 * Returns the thumbnail itself, so handlers can be attached to the whole stack rather than to
	 * one label.
	 */
	public VBox getVbx()
	{
		return this;
	}
}
