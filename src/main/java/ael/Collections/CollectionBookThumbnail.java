/*
 * Builds an HBox tile for one book in a collection. The constructor stores the tile width and
 * height and creates the image view, labels, progress indicator and panes. It then sets icons and
 * label styles through TextSettings and applies sizes. init adds none of these controls as
 * children, so callers get them through the getters to lay them out and attach handlers. dispose
 * clears most references.
 */
package ael.Collections;

import ael.utilities.TextSettings;

import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class CollectionBookThumbnail extends HBox
{
	private ImageView bkImg;
	private Label bkNmTxt,authorTxt,bkTypeTxt, sampleBk, downloadLBL, deleteLBL,cancelLbl, collectionLBL;
	private ProgressIndicator pi;
	private VBox bkInfoVBX;
	private BorderPane thumbnailImgBP, bkInfoBP, downloadDeletePgBP;
	private int h,w;
	private TextSettings txtSettings;
	
	public CollectionBookThumbnail(int tileWidth,int tileHeight)
	{
		this.h = tileHeight;
		this.w = tileWidth;
		txtSettings=new TextSettings();
		
		try
		{
			// An exception from init is printed and construction still finishes, so the tile may
			// be left without icons, styles or size.
			init();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void init() throws Exception
	{
		bkImg				= new ImageView();
		

		bkNmTxt				= new Label();
		authorTxt			= new Label();
		bkTypeTxt			= new Label();
		sampleBk			= new Label();
		
		downloadLBL			= new Label();
		deleteLBL			= new Label();
		cancelLbl			= new Label();
		collectionLBL		= new Label();
		pi					= new ProgressIndicator(); // Progress Indicator will be displayed for downloading the Book.
		
		thumbnailImgBP		= new BorderPane();					
		bkInfoVBX			= new VBox(10);
		bkInfoBP			= new BorderPane();
		downloadDeletePgBP	= new BorderPane();
		
		// All controls must exist before these three calls, because each one reaches them through
		// the getters.
		setImagesInControls();
		setStyleInControls();
		setSize();					
	}
	
	private void setImagesInControls() 
	{
		txtSettings.setImageInLabel(getDownloadLBL(), "Download.png", 23, 24, true);
		txtSettings.setImageInLabel(getDeleteLBL(), "Delete.png", 31, 29, true);
		txtSettings.setImageInLabel(getCollectionLBL(), "Delete.png", 31, 29, true);
		
	}
	
	private void setStyleInControls() 
	{
		txtSettings.setLabelStyle(getBookNameTxt(), 11, "#535353", 3);
		txtSettings.setLabelStyle(getAuthorTxt(), 11, "#767676", 2);
		txtSettings.setLabelStyle(getBookTypeTxt(), 11, "grey", 2);
		txtSettings.setLabelStyle(getSampleBook(), 11, "grey", 2);
		getThumbnailImgPage().setStyle("-fx-border-stylel:solid; -fx-border-width:3px; -fx-border-color:#DDDDDD;");
		
	}
	
	private void setSize()
	{
		// The book name uses w as its preferred width, while the other text labels use it as a
		// minimum. All four wrap, so long text moves to further lines instead of widening the
		// tile.
		getBookNameTxt().setPrefWidth(w);
		getAuthorTxt().setMinWidth(w);
		getBookTypeTxt().setMinWidth(w);
		getSampleBook().setMinWidth(w);
		
		getBookNameTxt().setWrapText(true);
		getAuthorTxt().setWrapText(true);
		getBookTypeTxt().setWrapText(true);
		getSampleBook().setWrapText(true);
		getProgressIndicator().setPrefSize(60, 40);
		getDownloadLBL().setPrefSize(23, 24);
		// The tile's own preferred size is the width and height passed to the constructor, for
		// example 150 by 220.
		setPrefSize(w, h);
	}
	
	
	public int getH()
	{
		return h;
	}
	public int getW()
	{
		return w;
	}
	
	public ImageView getBookImg()
	{
		return bkImg;
	}
	
	public Label getBookNameTxt()
	{
		return bkNmTxt;
	}
	
	public Label getAuthorTxt()
	{
		return authorTxt;
	}
	
	public Label getBookTypeTxt()
	{
		return bkTypeTxt;
	}
	public Label getSampleBook()
	{
		return sampleBk;
	}
	public Label getDownloadLBL()
	{
		return downloadLBL;
	}
	public ProgressIndicator getProgressIndicator()
	{
		return pi;
	}
	public BorderPane getThumbnailImgPage()
	{
		return thumbnailImgBP;
	}
	
	public BorderPane getBookInfoPage()
	{
		return bkInfoBP;
	}
	
	public VBox getBkInfoVBX()
	{
		return bkInfoVBX;
	}
	
	public BorderPane getDownloadDeleteBP()
	{
		return downloadDeletePgBP;
	}
	
	public Label getDeleteLBL()
	{
		return deleteLBL;
	}
	public Label getCancelLBL()
	{
		return cancelLbl;
	}
	
	/**
	 * Returns this under the class's own type, so subclasses can override it to return their type,
	 * as the controller does.
	 */
	public CollectionBookThumbnail getThis()
	{
		return this;
	}
	
	/**
	 * Returns the same object typed as HBox, for code that registers handlers or effects on the
	 * tile itself.
	 */
	public HBox getSuperClass()
	{
		return this;
	}
	public Label getCollectionLBL() {
		return collectionLBL;
	}
	/**
	 * Replaces the label outright, so the icon set on the old label in the constructor is not
	 * carried over.
	 */
	public void setCollectionLBL(Label collectionLBL) {
		this.collectionLBL = collectionLBL;
	}
	/**
	 * Clears only some references: the cancel, delete and collection labels, the progress
	 * indicator and two of the panes are kept. Getters for the cleared fields return null
	 * afterwards.
	 */
	public void dispose()
	{
		bkImg = null;
		bkNmTxt = null;
		authorTxt = null;
		bkTypeTxt = null;
		sampleBk = null;
		downloadLBL = null;
		thumbnailImgBP = null;
		bkInfoVBX = null;
		txtSettings = null;
	}
}
