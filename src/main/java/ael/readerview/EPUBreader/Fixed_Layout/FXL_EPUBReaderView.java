/*
 * Lays out the reader window for a fixed-layout book inside the shared Reader panes and forwards
 * user events to a FXL_EPUB_Read_Controller created with this view. The constructor clears the
 * root and rebuilds the title bar, the renderer area and the footer, then applies colours,
 * orientation and the full-screen tooltip. The web view arrives later through setWebView and must
 * be set before setEpupPage, set_theme or setWebViewSize, which use it. isHeadView records whether
 * the header is shown and decides how displayHeadr styles the title bar and footer. After dispose
 * the held references are null.
 */
package ael.readerview.EPUBreader.Fixed_Layout;

import ael.bookmark.checkFXL_BkMrkData;
import ael.main.MainView;
import ael.reader.Reader;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.web.WebView;

public class FXL_EPUBReaderView {

	/**
	 * Result of the last bookmark lookup; true means the current page is bookmarked.
	 */
	private Boolean flag;
	/**
	 * The header starts visible; setheaderVisibility changes this and displayHeadr reads it.
	 */
	private Boolean isHeadView = true;
	private WebView webView;
	private MainView mainView;
	private TextSettings txtSetting;
	private Reader reader;
	private CommonVariables cv;
	private FXL_EPUB_Read_Controller epubreadControl;
	private checkFXL_BkMrkData bkMarkData;

	public FXL_EPUBReaderView(Reader read, FXL_ReadEPUBfile epubfile) 
	{
		reader = read;
		mainView = read.getMainView();
		txtSetting = mainView.txtSettings;
		cv = mainView.cv;
		bkMarkData = new checkFXL_BkMrkData(epubfile);
		// The controller receives this view so it can call back into it, and exists before the UI
		// is built.
		epubreadControl = new FXL_EPUB_Read_Controller(this, epubfile);
		flag = false;

		// create_UI uses txtSetting and cv, so those must be assigned above.
		create_UI();
		setTooltip();
	}

	/* Basic UI creation 	 */
	private void create_UI() {
		// Root children are removed first so the panes placed below replace the previous layout.
		clear_Page();
		buildTitleBar();
		buildEpupReaderView();
		setTitleBar();
		setTheme();
		buildReaderFooter();
		orientation();
		// Focus goes to the root only after the layout is in place.
		reader.getRoot().requestFocus();
	}

	/* setting background of renderer */	
	private void setTheme() {
		// Initial white background; set_theme later replaces it with the reader colour.
		reader.getRendrerPane().setStyle("-fx-background-color: #FFFFFF;");
		reader.getbk_addNoteBP().setStyle("-fx-background-color: #FFFFFF;");
	}

	public void setDragEvent() {
		epubreadControl.webViewDragEvent();
	}

	public void displayHeadr() {
		if(isHeadView)
		{
			reader.getMenuLabel().setVisible(true);
			reader.getBackLabel().setVisible(true);
			reader.getFooter().setStyle("-fx-background-color: #333;");
			reader.getTitlePane().setStyle("-fx-background-color: "+CommonValues.appColor+";");
		}
		else
		{
			// Open menus are closed before the menu label is hidden, so none stay on screen
			// without their trigger.
			if(epubreadControl.isMenuShowing()) {
				epubreadControl.disableMenus();
			}

			reader.getMenuLabel().setVisible(false);
			reader.getBackLabel().setVisible(false);
			// With the header hidden, the title bar and footer take the reader background and
			// blend into the page; when shown they use the app colour and dark grey.
			reader.getTitlePane().setStyle("-fx-background-color:  "+ CommonValues.readerBgColor+";");
			reader.getFooter().setStyle("-fx-background-color:  "+ CommonValues.readerBgColor);
		}
	}

	public void set_theme(String color) 
	{
		// Recolours the side panes and the web view with the reader background; webView must
		// already be set.
		reader.getRendrerPane().setStyle("-fx-background-color: "+ CommonValues.readerBgColor+";");
		reader.getbk_addNoteBP().setStyle("-fx-background-color: "+ CommonValues.readerBgColor+";");
		reader.getprevpagePane().setStyle("-fx-background-color: "+ CommonValues.readerBgColor +";");
		webView.setStyle("-fx-background-color: "+ CommonValues.readerBgColor+";");
	}

	/* setting orientation of GUI */	
	public void orientation() {

		// Value 1 gives right-to-left layout for the whole root; any other value gives
		// left-to-right.
		if(cv.appLanugSet==1)
			reader.getRoot().nodeOrientationProperty().set((NodeOrientation.RIGHT_TO_LEFT));
		else
			reader.getRoot().nodeOrientationProperty().set((NodeOrientation.LEFT_TO_RIGHT));
	}

	/* to clear page from scene */	
	private void clear_Page() {
		reader.getRoot().getChildren().clear();
	}

	public void setBookMarkImage() {
		// The lookup uses current page, total pages, bookmark ids and chapter index from the
		// shared settings; true shows the selected icon.
		flag = bkMarkData.getBookMarkData(cv.curPageNo, cv.totPageNo, cv.bkIDS,cv.curChapIndex);
		if(flag) {
			txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "book_mark_select.png", "book_mark_select.png", 20.0,20.0);}
		else{
			txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "bookmark_final.png", "bookmark_final.png", 20.0,20.0);}
	}

	/* Building Title Pane for displaying header */	
	private void buildTitleBar() 
	{
		reader.getTitlePane().getChildren().clear();
		reader.getTitlePane().setPrefHeight(50);
		reader.getRoot().setTop(reader.getTitlePane());
	}

	/* Building footer with progress bar and full screen button */	
	private void buildReaderFooter() {

		GridPane gp1 = new GridPane();
		GridPane gp2 = new GridPane();
		GridPane gp3 = new GridPane();
		
		// Three equal-width cells hold the jump box on the left, the progress bar in the middle
		// and the full-screen button on the right; the jump box is added but hidden.
		gp1.setPrefWidth(1023);
		gp2.setPrefWidth(1023);
		gp3.setPrefWidth(1023);

		HBox hbx = new HBox();
		hbx.setPrefWidth(1023);

		String img1 = "FullScreenSelec.png";

		String img2 = "FullScreen.png";

		reader.getpgnavHBx().getChildren().clear();
		reader.getpgnavHBx().getChildren().addAll(
				reader.getProgressbar());


		reader.getCurChapInfoHbx().getChildren().clear();
		reader.getCurChapInfoHbx().getChildren().add(setFullScreenButton(img1, img2));
		reader.getCurChapInfoHbx().setSpacing(20);

		reader.getBackInfoLabel().setText("");

		reader.getJumpHBX().setVisible(false);

		gp1.add(reader.getJumpHBX(), 0, 0);

		gp2.add(reader.getpgnavHBx(), 0, 0);

		gp3.add(reader.getCurChapInfoHbx(), 0, 0);

		gp1.setAlignment(Pos.CENTER_LEFT);
		gp2.setAlignment(Pos.CENTER);
		gp3.setAlignment(Pos.CENTER_RIGHT);

		hbx.getChildren().addAll(gp1,gp2,gp3);

		reader.getFooter().getChildren().clear();
		reader.getFooter().setPadding(new Insets(5,10,5,10));
		reader.getFooter().setCenter(hbx);
		reader.getFooter().setPrefHeight(50);

		reader.getRoot().setBottom(reader.getFooter());
	}

	/* Building Rendering View for displaying text */
	private void buildEpupReaderView() {
		reader.getrendererBP().getChildren().clear();		
		txtSetting.setImgLabelInMouseEnter(reader.getAddNotePage(), "add_note_icon.png", "add_note_icon.png", 20.0,20.0);

		reader.getRendrerPane().setPrefSize(1023, 1023);
		reader.getRendrerPane().getChildren().clear();
		reader.getRendrerPane().setAlignment(Pos.CENTER);

		reader.getmenuVBox().getChildren().clear();

		// The right side holds the next-page label with the bookmark icon below it; the left side
		// holds the previous-page label above the audio label.
		reader.getbk_addNoteBP().setCenter(reader.getNextLabel());
		reader.getbk_addNoteBP().setBottom(reader.getBookMarkPage());
		BorderPane.setAlignment(reader.getBookMarkPage(), Pos.CENTER_RIGHT);

		reader.getprevpagePane().setCenter(reader.getPrevLabel());
		reader.getprevpagePane().setBottom(reader.getPlayAudioLbl());
		reader.getMenuHBX().getChildren().clear();
		reader.getMenuHBX().getChildren().add(reader.getbk_addNoteBP());

		reader.getrendererBP().setLeft(reader.getprevpagePane());

		reader.getrendererBP().setCenter(reader.getRendrerPane());
		reader.getrendererBP().setRight(reader.getMenuHBX());



		reader.getRoot().setCenter(reader.getrendererBP());
	}	

	/*Method		: setTooltip()
	 *Parameter [] : NA
	 *Return Type  : NA
	 *Description  : to set Tooltip for the full screen button*/
	private void setTooltip()
	{
		txtSetting.setToolTipForLabel(reader.getFullScrn(), cv.langFileHM.get("Fullscreen"));
	}

	/*Method		: setFullScreenButton()
	 *Parameter [] : 'selc' & 'defalt' - Selected image & Normal image
	 *Return Type  : Label
	 *Description  : to set full screen button*/
	public Label setFullScreenButton(String selc, String defalt)
	{
		// The reader's single full-screen label is configured and returned, so the footer shows
		// that same label.
		txtSetting.setImgLabelInMouseEnter(reader.getFullScrn(), selc, defalt, 20.0,20.0);

		return reader.getFullScrn();
	}

	/* Setting reader View Page on GUI for displaying HTML content */
	public void setEpupPage() {
		// Adds the web view to the renderer pane, which is cleared only while the UI is built;
		// setWebView must have been called first.
		reader.getRendrerPane().setPadding(new Insets(10,0,10,0));
		reader.getRendrerPane().getChildren().add(getPage());
	}

	public void setWebViewSize(double w, double h) {
		webView.setPrefSize(w, h);
	}

	/* Setting Title information to top of document */
	public void setTitleText(String s) {
		reader.getTitle().setText(s);
	}

	/* Setting Title header information to top of document */
	private void setTitleBar() {
		reader.getTitlePane().setCenter(reader.getTitle());
		reader.getTitlePane().setLeft(reader.getBackLabel());
		reader.getTitlePane().setRight(reader.getMenuLabel());
	}

	public void callWebViewEvent() {
		// Registers the web view events, then resets the media list to its first entry and marks
		// audio playback as stopped.
		epubreadControl.webViewEvent();
		epubreadControl.setMediaListStIndx(0);
		epubreadControl.getPlayAudioClass().setPlayStatus("stopped");
	}

	/* Method to set Webview view */
	public void setWebView(WebView pg) {
		webView = pg;
	}

	/* Getting the web view page */
	public WebView getPage() {
		return webView;
	}

	/* Method to get EPUB read controller class object */
	public FXL_EPUB_Read_Controller getEPUB_ReadController() {
		return epubreadControl;
	}

	/* getting MainView class object */
	public MainView getMainClass() {
		return mainView;
	}

	/* getting Reader class object */
	public Reader getReader() {
		return reader;
	}

	/* Set click event on the full screen label */
	public void setMouseListener(EventHandler<MouseEvent> eh) {
		// removeListener detaches a handler only when given the same instance that was added here.
		reader.getFullScrn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	/* remove click event from the full screen label */
	public void removeListener(EventHandler<MouseEvent> eh) {
		reader.getFullScrn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	public void setheaderVisibility(boolean value) {
		isHeadView = value;
	}

	public boolean checkHeaderVisiblity() {
		return isHeadView;
	}

	/*  method use to dispose  EPUBReader_class objects */
	public void dispose() {
		// The controller is disposed first, while the references it may use are still set.
		epubreadControl.dispose();
		webView = null;
		reader = null;
		mainView = null;
		txtSetting = null;
		cv = null;
	}
}
