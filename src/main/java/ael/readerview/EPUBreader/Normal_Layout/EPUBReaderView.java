/*
 * Lays out the normal-layout EPUB reader screen inside the Reader's root pane. The title bar goes
 * at the top, a renderer area flanked by previous-page and bookmark/next panes in the centre, and
 * a three-column footer at the bottom. The constructor creates the EPUB_ReadController with this
 * view and the book file, then rebuilds the root and sets the tooltip. The page WebView is not
 * created here; it is handed in through setWebView. Methods that touch it (set_theme,
 * setWebViewSize, setEpupPage) therefore need that call first. dispose passes teardown to the
 * controller and then drops the view's own references.
 */
package ael.readerview.EPUBreader.Normal_Layout;

import ael.bookmark.BookMarkGetData;
import ael.main.MainView;
import ael.reader.Reader;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebView;

public class EPUBReaderView {

	/**
	 * Holds the last bookmark lookup result; it is false until setBookMarkImage runs.
	 */
	private Boolean flag;
	private WebView webView;
	private MainView mainView;
	private TextSettings txtSetting;
	private Reader reader;
	private CommonVariables cv;
	private BookMarkGetData gteBKdata;
	private EPUB_ReadController epubreadControl;
	

//-------------------------------------------------------------------------------------------------------------------------------//

	public EPUBReaderView(final Reader read,final ReadEPUBfile epubfile) {

		reader = read;
		mainView = read.getMainView();
		txtSetting = mainView.txtSettings;
		cv = mainView.cv;
		gteBKdata = new BookMarkGetData();
		// The controller is built before create_UI, so it receives this view before any layout
		// exists.
		epubreadControl = new EPUB_ReadController(this,epubfile);

		flag = false;

		create_UI();
		setTooltip();
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void create_UI() {

		// Clearing the root first lets the screen be rebuilt over whatever the Reader showed
		// before. The title pane, renderer area and footer are then placed in the root's top,
		// centre and bottom slots.
		clear_Page();
	    buildTitleBar();
	    buildEpupReaderView();
	    setTitleBar();
	    setTheme();
	    buildReaderFooter();
	    orientation();
	    reader.getRoot().requestFocus();
	}

//------------------------------------------------------------------------------------------------------------------------------//

	private void setTheme(){

		// The initial theme is white and covers only two panes. set_theme also recolours the
		// previous-page pane and the WebView.
		reader.getRendrerPane().setStyle( "-fx-background-color: #FFFFFF;");
		reader.getbk_addNoteBP().setStyle("-fx-background-color: #FFFFFF;");
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//
	
	public void set_theme(final String color){

		// color is a hex string without the '#'; for example "FFFFFF" gives -fx-background-color:
		// #FFFFFF;. webView must already be set, or this line throws NullPointerException.
		reader.getRendrerPane().setStyle("-fx-background-color: #"+color+";");
		reader.getbk_addNoteBP().setStyle("-fx-background-color: #"+color+";");
		reader.getprevpagePane().setStyle("-fx-background-color: #"+color+";");
		webView.setStyle("-fx-background-color: #"+color+";");
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public void orientation() {
		
		// Only the value 1 selects right-to-left; any other value gives left-to-right.
		if(cv.appLanugSet == 1)
			reader.getRoot().nodeOrientationProperty().set(NodeOrientation.RIGHT_TO_LEFT);
		else
			reader.getRoot().nodeOrientationProperty().set(NodeOrientation.LEFT_TO_RIGHT);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void clear_Page() {

		reader.getRoot().getChildren().clear();
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public void setBookMarkImage() {

		// The lookup uses the current page, total pages, bookmark IDs and chapter index from the
		// shared variables. It returns true when the current position is bookmarked.
		flag = gteBKdata.getBookMarkData(cv.curPageNo, cv.totPageNo,cv.bkIDS,cv.curChapIndex);

		if (flag){
			// The same image is passed for hover and normal, so the icon shows only the bookmark
			// state and does not change on mouse enter.
			txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "book_mark_select.png", "book_mark_select.png", 20, 20);
		}
		else
			txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "bookmark_final.png", "bookmark_final.png", 20, 20);
		
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	public void setDragEvent(){
		
		epubreadControl.webViewDragEvent();
	}
	
//------------------------------------------------------------------------------------------------------------------------------//

	private void buildTitleBar() {

		reader.getTitlePane().getChildren().clear();
		reader.getTitlePane().setPrefHeight(50);
		reader.getRoot().setTop(reader.getTitlePane());  
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	private void buildReaderFooter() {

		final GridPane gp1 = new GridPane();
		final GridPane gp2 = new GridPane();
		final GridPane gp3 = new GridPane();
		
		// Three equal 1023-wide grids sit in one 1023-wide HBox. They hold the left, centre and
		// right footer columns: the hidden jump box, the progress bar, and the chapter info with
		// the full-screen label.
		gp1.setPrefWidth(1023);
		gp2.setPrefWidth(1023);
		gp3.setPrefWidth(1023);
		
		final HBox hbx = new HBox();
		hbx.setPrefWidth(1023);
		
		final String img1 = "FullScreenSelec.png",
				      img2 = "FullScreen.png";
		
		reader.getpgnavHBx().getChildren().clear();
		reader.getpgnavHBx().getChildren().addAll(reader.getProgressbar());

		reader.getCurChapInfoHbx().getChildren().clear();
		reader.getCurChapInfoHbx().getChildren().addAll(reader.getremainingChapLbl(),setFullScreenButton(img1, img2));
		reader.getCurChapInfoHbx().setSpacing(20);

		// The jump box stays in the left column but is hidden, so the progress bar and chapter
		// info keep their positions.
		reader.getJumpHBX().setVisible(false);
		
		reader.getBackInfoLabel().setText("");
		
		gp1.add(reader.getJumpHBX(), 0, 0);
		gp2.add(reader.getpgnavHBx(),0,0);
		gp3.add(reader.getCurChapInfoHbx(), 0, 0);
		
		gp1.setAlignment(Pos.CENTER_LEFT);
		gp2.setAlignment(Pos.CENTER);
		gp3.setAlignment(Pos.CENTER_RIGHT);
		
		final VBox hb = new VBox();
		hb.setBorder(Border.EMPTY);
		hbx.getChildren().addAll(gp1,gp2,gp3);
		
		reader.getFooter().getChildren().clear();
		reader.getFooter().setPadding(new Insets(5, 10, 5, 10));
		reader.getFooter().setCenter(hbx);
		reader.getFooter().setPrefHeight(50);

		hb.getChildren().addAll(reader.getFooter());

		// The footer is wrapped in a borderless VBox, and that wrapper becomes the root's bottom
		// node.
		reader.getRoot().setBottom(hb);
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	private void buildEpupReaderView() {

		reader.getrendererBP().getChildren().clear();
		
		txtSetting.setImgLabelInMouseEnter(reader.getAddNotePage(), "add_note_icon.png", "add_note_icon.png", 20, 20);

		reader.getRendrerViewPane().getChildren().clear();
		reader.getRendrerViewPane().setAlignment(Pos.CENTER);
		
		reader.getRendrerPane().setPrefSize(1023, 1023);
		reader.getRendrerPane().getChildren().clear();
		reader.getRendrerPane().setAlignment(Pos.CENTER);
		// The renderer pane holds only the renderer view pane after this, so setEpupPage later
		// appends the WebView beside it.
		reader.getRendrerPane().getChildren().addAll(reader.getRendrerViewPane());

		reader.getmenuVBox().getChildren().clear();
		
		reader.getaddNt_bkmrkHBX().getChildren().clear();
		
		reader.getBookMarkPage().setPadding(new Insets(0,0,10,15));
		
		reader.getbk_addNoteBP().setBottom(reader.getBookMarkPage());
		reader.getbk_addNoteBP().setCenter(reader.getNextLabel());
		
		// The audio label is placed under the previous-page label but starts hidden.
		reader.getPlayAudioLbl().setVisible(false);
		
		reader.getprevpagePane().setCenter(reader.getPrevLabel());
		reader.getprevpagePane().setBottom(reader.getPlayAudioLbl());
		
		reader.getMenuHBX().getChildren().clear();
		reader.getMenuHBX().getChildren().add(reader.getbk_addNoteBP());
		
		// The centre layout is the previous-page pane on the left, the renderer in the middle, and
		// the menu box on the right. The menu box holds the next label with the bookmark icon
		// beneath it.
		reader.getrendererBP().setLeft(reader.getprevpagePane());
		reader.getrendererBP().setCenter(reader.getRendrerPane());
		reader.getrendererBP().setRight(reader.getMenuHBX());
		
		reader.getRoot().setCenter(reader.getrendererBP());
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	private void setTooltip(){

		txtSetting.setToolTipForLabel(reader.getFullScrn(), cv.langFileHM.get("Fullscreen"));
	}

//-------------------------------------------------------------------------------------------------------------------------------//
	
	public Label setFullScreenButton(final String selc, final String defalt){

		txtSetting.setImgLabelInMouseEnter(reader.getFullScrn(), selc, defalt, 20, 20);
		return reader.getFullScrn();
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public void setEpupPage() {

		// This appends whatever setWebView last stored; calling it twice adds the same WebView
		// again.
		reader.getRendrerPane().getChildren().add(getPage());
	}
	
//------------------------------------------------------------------------------------------------------------------------------//

	public void setWebViewSize(final double w, final double h) {

		webView.setPrefSize(w, h);
	}
	
//------------------------------------------------------------------------------------------------------------------------------//

	public void setTitleText(final String s) {

		reader.getTitle().setText(s);
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	private void setTitleBar() {

		reader.getTitlePane().setCenter(reader.getTitle());
		reader.getTitlePane().setLeft(reader.getBackLabel());
		reader.getTitlePane().setRight(reader.getMenuLabel());
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	public void setWebView(final WebView pg) {

		webView = pg;
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	public WebView getPage() {

		return webView;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public EPUB_ReadController getEPUB_ReadController(){
		
		return epubreadControl;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

    public MainView getMainClass(){
		
		return mainView;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public Reader getReader(){

		return reader;
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//

	public void setMouseListener(final EventHandler<MouseEvent> eh) {
		
		// removeListener must receive this same handler instance for the removal to take effect.
		reader.getFullScrn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public void removeListener(final EventHandler<MouseEvent> eh){
		
		reader.getFullScrn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}
		
//-------------------------------------------------------------------------------------------------------------------------------//

	public void dispose() {

		// The controller is disposed first, while the view's references are still set. After this,
		// methods that use reader, cv, txtSetting or webView throw NullPointerException.
		epubreadControl.dispose();
		webView = null;
		reader = null;
		mainView = null;
		txtSetting = null;
		cv = null;
	}

//------------------------------------------------------------------------------------------------------------------------------//
}
