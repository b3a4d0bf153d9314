/*
 * Holds the JavaFX nodes of a store reader screen and hands them out through getters and setters
 * so that other code can place and fill them. The constructor keeps the MainView and then builds
 * most nodes in instance_Creation. The root BorderPane is not built here; it is taken from the
 * main class's parent pane. Apart from the banner ImageView, which becomes the banner scroll
 * pane's content, this class adds no node to another. clear_Datas empties the root pane, which is
 * shared with the main class.
 */
package ael.store.reader;

import ael.customdesign.SearchBox;
import ael.main.MainView;
import ael.store.storeview.StoreBooksView;

import images.Images;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class Reader {


	private BorderPane bp_1;
	private MainView mv;
	/**
	 * Not owned by this object: it is the main class's parent pane, so clearing it affects
	 * everything shown there.
	 */
	private BorderPane rootBP;
	private BorderPane headerBP;
	private BorderPane centerBP;
	private BorderPane strFooterBar;
	private HBox strCatgrySubBar;
	private ScrollPane bkScrollPane;
	private ScrollPane bannerImgScrlPn;
	/**
	 * Never created in instance_Creation; stays null until setStrBkView is called.
	 */
	private StoreBooksView strBkView;
	/**
	 * Public and also returned by getCatLbl, so callers may reach it either way; setCatLbl
	 * replaces the object both routes see.
	 */
	public Label catLbl;
	private HBox headerLeftHBX;
	private HBox headerRghtHBX;
	private HBox bannerHBX;
	private VBox menuVBX;
	private VBox bannerVBX;
	private VBox storeBksBX;
	private VBox bannerImgVBX;
	private Label titleLBL;
	private Label searchTxtLBL;
	private Label menuLBL;
	private Label bannerImgLBL;
	/**
	 * Not created in instance_Creation, so getLibLBL returns null until setLibLBL supplies a
	 * label.
	 */
	private Label libLBL;
	private Label storeLBL;
	private SearchBox searchBox;
	private Button searchBtn;
	private ListView<String> catListView;
	private Image img;
	private ImageView imgVw;
	public Reader(MainView main)
	{
		// mv must be stored before instance_Creation runs, because that method reads
		// mv.getMainClass() for the root pane and the window width. A null main fails there with a
		// NullPointerException.
		mv = main;
		instance_Creation();
	}

	private void instance_Creation() {

		setRootBP(mv.getMainClass().getParentBP());
		// The banner image is loaded into img, but this method never sets it on imgVw, so the
		// ImageView starts empty.
		img = new Image(Images.getImageIcon("banner1.png"));
		imgVw = new ImageView();
		// ImageView keeps preserveRatio false by default, so once an image is attached it is
		// stretched to exactly 716 by 231, whatever its own size.
		imgVw.setFitWidth(716);
		headerLeftHBX = new HBox();
		headerRghtHBX = new HBox();
		headerBP = new BorderPane();
		centerBP = new BorderPane();
		strFooterBar = new BorderPane();
		strCatgrySubBar = new HBox();
		bannerImgScrlPn = new ScrollPane();
		bannerImgScrlPn.setContent(imgVw);
		imgVw.setFitHeight(231);
		// The width is read once from the window at construction time, and nothing in this class
		// updates it if the window is later resized.
		bannerImgScrlPn.setPrefSize(mv.getMainClass().getWindowWidth(), 500);
		bannerImgScrlPn.setFitToHeight(true);
		storeBksBX = new VBox();
		bannerHBX = new HBox();
		bannerImgLBL = new Label();
		bannerVBX = new VBox();
		menuVBX = new VBox();
		titleLBL = new Label();
		searchTxtLBL = new Label();
		menuLBL = new Label();
		storeLBL = new Label();
		bkScrollPane = new ScrollPane();
		bannerImgVBX = new VBox();
		catListView = new ListView<>();
		catLbl = new Label();
		searchBox = new SearchBox();
		searchBtn = new Button();


	}

	public BorderPane getStrFooterBar() {
		return strFooterBar;
	}

	public void setStrFooterBar(BorderPane strFooterBar) {
		this.strFooterBar = strFooterBar;
	}


	public Button getSearchBtn() {
		return searchBtn;
	}

	public void setSearchBtn(Button searchBtn) {
		this.searchBtn = searchBtn;
	}

	public Label getCatLbl() {
		return catLbl;
	}

	public void setCatLbl(Label catLbl) {
		this.catLbl = catLbl;
	}

	public ListView<String> getCatListView() {
		return catListView;
	}

	public void setCatListView(ListView<String> catListView) {
		this.catListView = catListView;
	}


	public ScrollPane getBannerImgScrlPn() {
		return bannerImgScrlPn;
	}

	public void setBannerImgScrlPn(ScrollPane bannerImgScrlPn) {
		this.bannerImgScrlPn = bannerImgScrlPn;
	}

	public VBox getBannerImgVBX() {
		return bannerImgVBX;
	}

	public void setBannerImgVBX(VBox bannerImgVBX) {
		this.bannerImgVBX = bannerImgVBX;
	}

	public void clear_Datas() 
	{
		// Removes every child of the shared root pane, including nodes this class did not create.
		// Nothing here adds them back afterwards.
		this.rootBP.getChildren().clear();

	}

	public Label getStoreLBL() {
		return storeLBL;
	}

	public void setStoreLBL(Label storeLBL) {
		this.storeLBL = storeLBL;
	}

	public MainView getMv() {
		return mv;
	}

	public HBox getBannerHBX() {
		return bannerHBX;
	}
	public Image getImg() {
		return img;
	}

	public void setImg(Image img) {
		this.img = img;
	}

	public ImageView getImgVw() {
		return imgVw;
	}

	public void setImgVw(ImageView imgVw) {
		this.imgVw = imgVw;
	}

	public ScrollPane getBkScrollPane() {
		return bkScrollPane;
	}

	public void setBkScrollPane(ScrollPane bkScrollPane) {
		this.bkScrollPane = bkScrollPane;
	}

	public VBox getStoreBksBX() {
		return storeBksBX;
	}

	public void setStoreBksBX(VBox storeBksBX) {
		this.storeBksBX = storeBksBX;
	}

	public void setBannerHBX(HBox bannerHBX) {
		this.bannerHBX = bannerHBX;
	}

	public VBox getBannerVBX() {
		return bannerVBX;
	}

	public void setBannerVBX(VBox bannerVBX) {
		this.bannerVBX = bannerVBX;
	}

	public Label getBannerImgLBL() {
		return bannerImgLBL;
	}

	public void setBannerImgLBL(Label bannerImgLBL) {
		this.bannerImgLBL = bannerImgLBL;
	}

	public VBox getMenuVBX() {
		return menuVBX;
	}

	public void setMenuVBX(VBox menuVBX) {
		this.menuVBX = menuVBX;
	}

	public BorderPane getCenterBP() {
		return centerBP;
	}

	public void setCenterBP(BorderPane centerBP) {
		this.centerBP = centerBP;
	}

	public BorderPane getHeaderBP() {
		return headerBP;
	}

	public void setHeaderBP(BorderPane headerBP) {
		this.headerBP = headerBP;
	}

	public HBox getHeaderLeftHBX() {
		return headerLeftHBX;
	}

	public void setHeaderLeftHBX(HBox headerLeftHBX) {
		this.headerLeftHBX = headerLeftHBX;
	}

	public HBox getHeaderRghtHBX() {
		return headerRghtHBX;
	}

	public void setHeaderRghtHBX(HBox headerRghtHBX) {
		this.headerRghtHBX = headerRghtHBX;
	}

	public Label getTitleLBL() {
		return titleLBL;
	}

	public void setTitleLBL(Label titleLBL) {
		this.titleLBL = titleLBL;
	}

	public Label getSearchTxtLBL() {
		return searchTxtLBL;
	}

	public void setSearchTxtLBL(Label searchTxtLBL) {
		this.searchTxtLBL = searchTxtLBL;
	}

	public Label getMenuLBL() {
		return menuLBL;
	}

	public void setMenuLBL(Label menuLBL) {
		this.menuLBL = menuLBL;
	}

	/**
	 * Swapping the MainView changes only what getMv returns. Nodes already built keep the root
	 * pane and banner width taken from the old view.
	 */
	public void setMv(MainView mv) {
		this.mv = mv;
	}

	public BorderPane getRootBP() {
		return rootBP;
	}

	/**
	 * This changes which pane clear_Datas empties.
	 */
	public void setRootBP(BorderPane rootBP) {
		this.rootBP = rootBP;
	}

	

	public SearchBox getSearchBox() {
		return searchBox;
	}

	public void setSearchBox(SearchBox searchBox) {
		this.searchBox = searchBox;
	}

	public Label getLibLBL() {
		return libLBL;
	}

	public void setLibLBL(Label libLBL) {
		this.libLBL = libLBL;
	}

	public StoreBooksView getStrBkView() {
		return strBkView;
	}

	public void setStrBkView(StoreBooksView strBkView) {
		this.strBkView = strBkView;
	}

	public HBox getStrCatgrySubBar() {
		return strCatgrySubBar;
	}

	public void setStrCatgrySubBar(HBox strCatgrySubBar) {
		this.strCatgrySubBar = strCatgrySubBar;
	}

}
