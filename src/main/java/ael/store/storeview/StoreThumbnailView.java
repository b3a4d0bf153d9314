/*
 * Lays out one store book tile as a centered VBox: an image label with a default cover and a hand
 * cursor, then title and author labels, each 90 px wide, 38 px high and wrapping. The constructor
 * creates the nodes first, because filling texts, applying styles and adding children all read
 * those labels.
 */
package ael.store.storeview;

import ael.main.MainView;
import ael.utilities.TextSettings;

import images.Images;

import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class StoreThumbnailView extends VBox
{
    private Label imgLbl,bkNameLBL,authorLbL;
    private StoreBooksView view;
    private MainView mv;
    private StoreThumbnailBean bean;
    private TextSettings txtSet;
    private ProgressIndicator pg_ind;
    /**
     * The bean, with its book name and author name, must be non-null, because both names are read
     * during construction.
     */
    public StoreThumbnailView(StoreThumbnailBean beans,StoreBooksView bkView)
    {
        bean=beans;
        view=bkView;
        instanceCreation();
        createUI();
    } 

    private void instanceCreation()
    {
        imgLbl = new Label();
        bkNameLBL = new Label();
        authorLbL = new Label();
        txtSet=new TextSettings();
        pg_ind=new ProgressIndicator();
    }

    private void createUI()
    {
        set_Values();
        set_Styles();
        addChildrens();
    }

    private void set_Values() 
    {
        bkNameLBL.setPrefHeight(38);
        authorLbL.setPrefHeight(38);
        bkNameLBL.setWrapText(true);
        bkNameLBL.setPrefWidth(90);
        authorLbL.setPrefWidth(90);
        authorLbL.setWrapText(true);
        
        // Long names are shortened to 24 characters plus an ellipsis
        String bk_name=bean.getBkName();
        // Example: a 30-character title becomes its first 24 characters plus "...", 27 in all,
        // while a title of exactly 25 characters is kept whole.
        if(bk_name.length()>25)
            bk_name=bk_name.substring(0, 24).concat("...");
        bkNameLBL.setText(bk_name);
        String au_name=bean.getAuthorName();
        if(au_name.length()>25)
            au_name=au_name.substring(0, 24).concat("...");
        authorLbL.setText(au_name);
    }

    private void addChildrens()
    {
        // The default cover is requested at 90 by 130, the same size the controller uses for
        // loaded thumbnails, so the tile keeps its size when the cover is swapped.
        Image img = new Image(Images.getImageIcon("DefaultBook.png"), 90, 130, false, true);
        ImageView image=new ImageView(img);
        imgLbl.setGraphic(image);
        imgLbl.setCursor(Cursor.HAND);
        getChildren().addAll(imgLbl,bkNameLBL,authorLbL);
    }

    private void set_Styles() 
    {
            setAlignment(Pos.CENTER);
            setSpacing(5);
            bkNameLBL.setFont(new Font("Arial", 12)); 
            bkNameLBL.setLineSpacing(5);
            authorLbL.setFont(new Font("Arial", 13));             
            // The TextSettings styles are applied after the fonts, so whatever they set is applied
            // last.
            txtSet.setLabelStyle(bkNameLBL, 12, "#000",3);
            txtSet.setLabelStyle(authorLbL, 13, "#000");
    }
    /**
     * Returns the tile itself; the controller attaches its hover handlers and shadow to it.
     */
    public VBox getVbox() {
        return  this;
    }

    public Label getImgLbl()
    {
        return imgLbl;
    }



    public Label getBkNameLBL() {
        return bkNameLBL;
    }

    /**
     * Replacing the label changes only what the getters return; the node already added as a child
     * stays in the tile.
     */
    public void setBkNameLBL(Label bkNameLBL) {
        this.bkNameLBL = bkNameLBL;
    }

    public Label getAuthorLbL() {
        return authorLbL;
    }

    public void setAuthorLbL(Label authorLbL) {
        this.authorLbL = authorLbL;
    }
    

}
