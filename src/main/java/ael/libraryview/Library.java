/*
 * Holds one library book's catalogue attributes, several named after LIBRARY_BOOKS columns,
 * together with the JavaFX nodes that make up the library screen: header and footer bars, labels,
 * search box, category menu and book scroll pane. Four containers are built by field initializers
 * and the rest by the constructor, so every node getter returns a non-null instance until dispose
 * runs. Getters hand out those same instances, so callers place and edit them directly in the
 * scene graph. dispose releases the search box and clears most references, after which those
 * getters return null.
 */
package ael.libraryview;

import ael.customdesign.SearchBox;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/*
 * Class to maintain data of Library Book attributes & its Settings.
 * 
 */
public class Library {
	private String bkID; // BOOK_ID
	private String categoryID; // CATEGORY_ID
	private String bkNm; // BOOK_NAME
	private String bkUrl; // BOOK_URL
	private String thumbImgFileName; // IMG_FILE_NAME
	private String bkType; // FILE_TYPE
	private String orderID;
	private String bkImgUrl;
	private String bkISBN;
	private String author; // AUTHOR

	/**
	 * Kept as ints like the integer DOWNLOADED, LIVE_LOCAL_BOOK and SAMPLE_BOOK columns; each
	 * stays 0 until its setter is called.
	 */
	private int downloaded; // DOWNLOADED
	private int live_local_bk;
	private int sample_bk; // SAMPLE_BOOK
	private int bkShowType;
	/**
	 * Defaults to false until setLibViewType is called.
	 */
	private boolean libViewType; // for Library design(list view or grid view)

	private BorderPane libHeaderBar = new BorderPane();
	private BorderPane libFooterBar = new BorderPane();

	private BorderPane disp_Menus_Books = new BorderPane(); // include BookMenu &
															// Books
	private Label backSrchLBL;
	private Label headerLBL;
	private Label storeLBL;
	private Label libMenuLBL;
	private Label syncDateLabelLBL;
	private Label syncTimeLabelLBL;
	private Label syncLabelLBL;
	
	private HBox syncDateHBx;
	private SearchBox searchBox;

	private VBox menuList = new VBox();
	/**
	 * Created in the constructor as a VBox, not a ScrollPane.
	 */
	private VBox menuListScrlPan; // hold list of book category menu.

	/*
	 * ScrollPane holding the library's book views.
	 */
	private ScrollPane libBooksScrlPan;

	private Label totalBooksLabel;

	public String getBkImgUrl() {
		return bkImgUrl;
	}

	public void setBkImgUrl(String bkImgUrl) {
		this.bkImgUrl = bkImgUrl;
	}

	public String getBkISBN() {
		return bkISBN;
	}

	public void setBkISBN(String bkISBN) {
		this.bkISBN = bkISBN;
	}

	public int getBkShowType() {
		return bkShowType;
	}

	public void setBkShowType(int bkShowType) {
		this.bkShowType = bkShowType;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public Label getBackSrchLBL() {
		return backSrchLBL;
	}

	public void setBackSrchLBL(Label backSrchLBL) {
		this.backSrchLBL = backSrchLBL;
	}

	/**
	 * Creates the labels, search box, sync-date box and both menu and book holders; the field
	 * initializers for the two bars, disp_Menus_Books and menuList have already run by now. String
	 * attributes stay null and int attributes stay 0.
	 */
	public Library() {
		headerLBL = new Label();
		libMenuLBL = new Label();
		syncDateLabelLBL = new Label();
		syncTimeLabelLBL = new Label();
		syncLabelLBL = new Label();
		totalBooksLabel = new Label();
		storeLBL = new Label();

		backSrchLBL = new Label();

		searchBox = new SearchBox();
		syncDateHBx = new HBox();

		libBooksScrlPan = new ScrollPane();
		menuListScrlPan = new VBox();
	}

	public Label getStoreLBL() {
		return storeLBL;
	}

	public Label getTotalBooksLBL() {
		return totalBooksLabel;
	}

	public HBox getSyncDateHBOX() {
		return syncDateHBx;
	}

	public BorderPane getLibHeaderBar() {
		return libHeaderBar;
	}

	public BorderPane getLibFooterBar() {
		return libFooterBar;
	}

	public VBox getMenuList() {
		return menuList;
	}

	public boolean isLibViewType() {
		return libViewType;
	}

	public ScrollPane getLibraryScrollPane() {
		return libBooksScrlPan;
	}

	public Label getHeaderLBL() {
		return headerLBL;
	}

	public Label getLibMenuLBL() {
		return libMenuLBL;
	}

	/**
	 * Reads the value stored by setBookID.
	 */
	public String getBookkID() {
		return bkID;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public String getBookName() {
		return bkNm;
	}

	public String getBookUrl() {
		return bkUrl;
	}

	public String getThumbImgFileName() {
		return thumbImgFileName;
	}

	public String getBookType() {
		return bkType;
	}

	public String getAuthor() {
		return author;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public int getLiveLocalBook() {
		return live_local_bk;
	}

	public int getSampleBook() {
		return sample_bk;
	}

	public BorderPane getDisp_Menus_Books() {
		return disp_Menus_Books;
	}

	public SearchBox getSearchBox() {
		return searchBox;
	}

	public VBox getMenuListScrlPan() {
		return menuListScrlPan;
	}

	public Label getsyncDateLabelLBL() {
		return syncDateLabelLBL;
	}

	public Label getsyncTimeLabelLBL() {
		return syncTimeLabelLBL;
	}

	public Label getsyncLabelLBL() {
		return syncLabelLBL;
	}

	public void setStoreLBL(Label storeLBL) {
		this.storeLBL = storeLBL;
	}

	public void setLibViewType(boolean libViewType) {
		this.libViewType = libViewType;
	}

	public void setLibraryScrollPane(ScrollPane scrp) {
		this.libBooksScrlPan = scrp;
	}

	/**
	 * Swapping a node reference does not change the scene graph: a label already shown stays
	 * there, so the caller must attach the new one itself.
	 */
	public void setHeaderTxt(Label txt) {
		this.headerLBL = txt;
	}

	public void setLibHeaderBar(BorderPane libHeaderBar) {
		this.libHeaderBar = libHeaderBar;
	}

	public void setLibFooterBar(BorderPane libFooterBar) {
		this.libFooterBar = libFooterBar;
	}

	public void setBookID(String bkID) {
		this.bkID = bkID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setBookName(String bkNm) {
		this.bkNm = bkNm;
	}

	public void setBookUrl(String bkUrl) {
		this.bkUrl = bkUrl;
	}

	public void setThumbImgFileName(String thumbImgFileName) {
		this.thumbImgFileName = thumbImgFileName;
	}

	public void setBookType(String fType) {
		this.bkType = fType;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	public void setLiveLocalBook(int live_local_bk) {
		this.live_local_bk = live_local_bk;
	}

	public void setSampleBook(int sample_bk) {
		this.sample_bk = sample_bk;
	}

	/**
	 * Returns this same object, not a copy.
	 */
	public Library getLibraryClass() {
		return this;
	}

	public void dispose() {

		// The search box is disposed while the reference is still held; the null check lets a
		// second dispose call skip it once it has been cleared below.
		if (this.searchBox != null) {
			this.searchBox.dispose();
		}
		// Only these fields are cleared; the order ID, image URL, ISBN, int flags, view type,
		// remaining labels and sync box keep their values.
		this.bkID = null;
		this.categoryID = null;
		this.bkNm = null;
		this.bkUrl = null;
		this.thumbImgFileName = null;
		this.bkType = null;
		this.author = null;

		// After this, getLibHeaderBar, getLibFooterBar, getMenuListScrlPan, getSearchBox,
		// getDisp_Menus_Books, getHeaderLBL, getLibraryScrollPane and getMenuList return null.
		this.libHeaderBar = null;
		this.libFooterBar = null;
		this.menuListScrlPan = null;
		this.searchBox = null;
		this.disp_Menus_Books = null;
		this.headerLBL = null;
		this.libBooksScrlPan = null;
		this.menuList = null;
	}
}
