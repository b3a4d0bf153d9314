/*
 * Builds an HBox-based book tile for a grid of books. The constructor stores the given width and
 * height, then init creates every image, label, progress indicator and pane and applies icons,
 * label styles and sizes, in that order. The controls are only created and configured here, not
 * added as children of the tile; the getters expose them so other code can arrange them and attach
 * handlers. dispose later clears references to part of these controls.
 */
package ael.libraryview.librarygridview;

import ael.utilities.TextSettings;

import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/** this class creates book thumbnail (image and labels) for library Grid View
 */

public class BookThumbnail extends HBox{
	private ImageView bkImg;
	private Label bkNmTxt;
	private Label authorTxt;
	private Label bkTypeTxt;
	private Label sampleBk;
	private Label downloadLBL;
	private Label deleteLBL;
	private Label cancelLbl;
	private Label collectionLBL;
	private Label collTotBkLBL;
	private ProgressIndicator pi;
	private VBox bkInfoVBX;
	private BorderPane thumbnailImgBP,bkInfoBP,downloadDeletePgBP;
	private int h,w;
	private TextSettings txtSettings;
	
	public BookThumbnail(int width, int height) {
		h = height;
		w = width;
		txtSettings = new TextSettings();
		// Any exception from init is printed and swallowed, so construction never throws; if init
		// stops part way, the fields it had not reached yet stay null.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * this method instantiates all the objects declared
	 */
	private void init()throws Exception{
		bkImg = new ImageView();
		bkNmTxt =new Label();
		authorTxt= new Label();
		bkTypeTxt= new  Label();
		sampleBk = new Label();
		downloadLBL = new Label();
		deleteLBL = new Label();
		cancelLbl = new Label();
		collectionLBL = new Label();
		collTotBkLBL = new Label();
		pi = new ProgressIndicator();
		thumbnailImgBP = new BorderPane();
		bkInfoVBX = new VBox(10);
		bkInfoBP = new BorderPane();
		downloadDeletePgBP = new BorderPane();
		
		// The three helpers reach the controls through the getters, so they must run after every
		// field above is assigned; setSize also reads w, which the constructor sets before calling
		// init.
		setImagesInControls();
		setStyleInControls();
		setSize();
	}
	


	/**
	 * this method sets images in respective controls
	 */
	private void setImagesInControls(){		
		// For the download icon, the numbers 23 and 24 match the preferred size that setSize gives
		// the same label.
		txtSettings.setImageInLabel(getDownloadLBL(),"Download.png",23,24,true);
		txtSettings.setImageInLabel(getDeleteLBL(), "Delete.png", 31, 29, true);
		txtSettings.setImageInLabel(getCollectionLBL(), "mcq_icon.png", 31, 29, true);
	}
	
	/**
	 * this method sets styling into the respective controls
	 */
	private void setStyleInControls(){
		txtSettings.setLabelStyle(getBookNameTxt(),11,"#535353",3);
		txtSettings.setLabelStyle(getAuthorTxt(),11,"#767676",2);
		txtSettings.setLabelStyle(getBookTypeTxt(),11,"grey",2);
		txtSettings.setLabelStyle(getSampleBook(),11,"grey",2);
		txtSettings.setLabelStyle(getCollTotBkLBL(),11,"grey",2);
		getThumbnailImgPage().setStyle("-fx-border-stylel:solid; -fx-border-width:3px; -fx-border-color:#DDDDDD;");
	}
	
	/**
	 * this method sets size in the respective controls
	 */	
	private void setSize(){
		// Each text label's width is tied to the tile width w, through preferred, minimum or
		// maximum width as shown; with wrapping turned on below, long titles and author names
		// break onto more lines.
		getBookNameTxt().setPrefWidth(w);
		getAuthorTxt().setMinWidth(w);
		getBookTypeTxt().setMinWidth(w);
		getSampleBook().setMinWidth(w);
		getCollTotBkLBL().setMaxWidth(w);
		
		getCollTotBkLBL().setWrapText(true);
		getBookNameTxt().setWrapText(true);
		getAuthorTxt().setWrapText(true);
		getBookTypeTxt().setWrapText(true);
		getSampleBook().setWrapText(true);
		
		getProgressIndicator().setPrefSize(60, 40);
		getDownloadLBL().setPrefSize(23, 24);
		// The tile asks for exactly the size passed to the constructor, e.g. new
		// BookThumbnail(150, 250) requests 150 by 250 pixels.
		setPrefSize(w,h);
	}
	
	public int getH(){
		return h;
	}
	
	public int getW(){
		return w;
	}
	
	public ImageView getBookImg(){
		return bkImg;
	}
	
	public Label getBookNameTxt(){
		return bkNmTxt;
	}
	
	public Label getAuthorTxt(){
		return authorTxt;
	}
	
	public Label getBookTypeTxt(){
		return bkTypeTxt;
	}
	
	public Label getSampleBook(){
		return sampleBk;
	}
	
	public Label getDownloadLBL(){
		return downloadLBL;
	}
	
	public ProgressIndicator getProgressIndicator(){
		return pi;
	}
	public BorderPane getThumbnailImgPage(){
		return thumbnailImgBP;
	}
	
	public BorderPane getBookInfoPage(){
		return bkInfoBP;
	}
	
	public VBox getBkInfoVBX(){
		return bkInfoVBX;
	}
	
	public BorderPane getDownloadDeleteBP(){
		return downloadDeletePgBP;
	}
	
	public Label getDeleteLBL(){
		return deleteLBL;
	}
	
	public Label getCancelLBL(){
		return cancelLbl;
	}
	
	public BookThumbnail getThis(){
		return this;
	}
	
	/**
	 * Returns this same object typed as HBox; the controller compares event sources against it to
	 * recognise hover on the whole tile.
	 */
	public HBox getSuperClass(){
		return this;
	}
	
	public Label getCollectionLBL() {
		return collectionLBL;
	}

	/**
	 * Only the reference is replaced: the new label gets none of the icon, style or size applied
	 * in init, and handlers already added to the old label stay on it.
	 */
	public void setCollectionLBL(Label collectionLBL) {
		this.collectionLBL = collectionLBL;
	}

	public Label getCollTotBkLBL() {
		return collTotBkLBL;
	}

	public void setCollTotBkLBL(Label collTotBkLBL) {
		this.collTotBkLBL = collTotBkLBL;
	}
	
	/**
	 * clears references to objects not in use
	 */
	public void dispose() {
		// Only the references listed here are cleared; their getters return null afterward, so
		// nothing may use the tile after this call.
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
