/*
 * Builds and refreshes the library screen inside the main window's parent BorderPane. The
 * constructor creates twelve side menus and a controller, then create_UI clears the parent pane
 * and installs the header at the top, the footer at the bottom and a shared center pane.
 * showLibraryBooks fills that center with a new LibraryGridView from a SQL query cached in
 * mv.cv.libBooksDispQuery. Before loading, it handles refund and expired-book checks for a
 * logged-in user. showLibMenuList fills and docks the side menu, and dispose releases the
 * controller, menus and grid before the superclass.
 */
package ael.libraryview;

import ael.app.settings.LibSettingsNode;
import ael.customdesign.Menu;
import ael.libraryview.librarygridview.LibraryGridView;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.TimeBound.ExpiredBookInfo;
import ael.security.login.loginpage.TimeBound.TimeBound;
import ael.security.login.loginpage.TimeBound.TimeBoundBean;
import ael.security.login.loginpage.checkRefund.GetRefundBooks;
import ael.security.login.loginpage.checkRefund.writeRefundJson;
import ael.utilities.DateTimeUtilities;
import ael.utilities.FXOptionPane;
import ael.utilities.GetTotalBkCount;
import ael.utilities.InsertLIbDatas;

import java.util.ArrayList;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Extends Library, whose getters supply the header and footer bars, search box, labels, menu list
 * and center pane that this class fills in.
 */
@SuppressWarnings({ "unused", "deprecation" })
public class LibraryView extends Library{
	
	// Last query used to fill the grid; it is also written back to mv.cv.libBooksDispQuery so
	// later refreshes reuse the same sort or filter.
	private String query;
	// Created in the constructor, labelled and ordered in showLibMenuList, and released and nulled
	// in disposeLibraryMenus.
	public Menu myAcMenu,activationMenu,addBookMenu,libMenu,sortByMenu,fileTypeMenu,languageMenu,syncMenu,helpMenu,versionMenu,feedBackMenu,logOutMenu;
	public Label syncImageLbL;
	// Replaced on every showLibraryBooks call and set to null by disposeLibraryBooks.
	private LibraryGridView libGridView;
	private LibraryViewController libViewControler;
	private MainView  mv;
	// Language settings row read once in the constructor; its sync time drives the footer's
	// last-sync text.
	private LibSettingsNode dbVal;
	private InsertLIbDatas app_Lib_setng;
	
	private GetRefundBooks getRefund;
	private DateTimeUtilities getdate_time;
	private writeRefundJson writeJson;
	
	// The order matters: menus and syncImageLbL must exist before create_UI runs, because
	// build_LibFooterBar styles the label returned by getsyncImageLbL and would otherwise receive
	// null.
	public LibraryView(MainView MV){
		mv = MV;	
		app_Lib_setng = new InsertLIbDatas();
		getRefund = new GetRefundBooks(mv);
		// Read before create_UI because build_LibFooterBar checks its sync time.
		dbVal = app_Lib_setng.getAppLanguage();
		
		myAcMenu = new Menu(MV.txtSettings);
		activationMenu = new Menu(mv.txtSettings);
		addBookMenu = new Menu(mv.txtSettings);
		libMenu = new Menu(mv.txtSettings);
		sortByMenu = new Menu(mv.txtSettings);
		fileTypeMenu = new Menu(mv.txtSettings);
		languageMenu = new Menu(mv.txtSettings);
		syncMenu = new Menu(mv.txtSettings);
		helpMenu = new Menu(mv.txtSettings);
		versionMenu = new Menu(mv.txtSettings);
		feedBackMenu = new Menu(mv.txtSettings);
		logOutMenu = new Menu(mv.txtSettings);
		syncImageLbL = new Label();
		myAcMenu.setController();
		activationMenu.setController();
		addBookMenu.setController();
		libMenu.setController();
		sortByMenu.setController();
		fileTypeMenu.setController();
		languageMenu.setController();
		syncMenu.setController();
		helpMenu.setController();
		versionMenu.setController();
		feedBackMenu.setController();
		logOutMenu.setController();
		libViewControler = new LibraryViewController(this);	
		create_UI();
	}
	
	/**
	 * To Build Lib Header & Footer Bar and Lib Menu List and Lib Books Bar
	 */
	private void create_UI(){
		// Removes whatever the previous screen placed in the parent pane; the header, footer and
		// center builders then repopulate it through setTop, setBottom and setCenter.
		mv.getMainClass().getParentBP().getChildren().clear();
		build_LibHeaderBar();
		build_LibFooterBar();
		build_LibMenu_LibBooksBar();
		// Runs last so the direction applies to the whole parent pane after all parts are in
		// place.
		orientation();
	}
	
	/**
	 * @return object of MainView Class
	 */
	
	public MainView getmain(){
		return mv ;
	}
	
	/**
	 * @return object of VBox Class
	 */
	
	public VBox getvbox(){
		return getMenuList();
	}
	
	public void orientation(){
		// Only the value 1 switches the entire parent pane to right-to-left; every other value
		// gives left-to-right.
		if(mv.cv.appLanugSet == 1){
			mv.getMainClass().getParentBP().setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		}else{
			mv.getMainClass().getParentBP().setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
		}
	}
	
	/**
	 * To Open the Store
	 */
	
	public void showStore(){
		libViewControler.openStore_App();
	}
	
	/**
	 * To Show LibraryView Books
	 */
	
	public void showLibraryBooks(){
		getLibraryScrollPane().setFitToWidth(true);
		setLibViewType(true);
		// Refund and expiry handling only runs for a non-empty user id. The refund check runs once
		// per raised chkRefundEnable flag, because the flag is cleared right after.
		if(CommonValues.userid != null &&  CommonValues.userid.length() !=0 ){
			if(mv.cv.chkRefundEnable){
				diposeRefundBooks();
				mv.cv.chkRefundEnable = false;
			}
			disposeExpireBooks();
		}
		
		if(isLibViewType()){
			// A previously stored query wins; a null or empty one falls back to the default below.
			if(mv.cv.libBooksDispQuery != null && mv.cv.libBooksDispQuery.length() != 0){
				query = mv.cv.libBooksDispQuery;
			}else{
				// The default lists books with LIVE_LOCAL_BOOK 0 or 2 plus those owned by the
				// current user, sorted case-insensitively by name. Single quotes in the id are
				// doubled so it stays inside the SQL literal, e.g. ab'c becomes 'ab''c'.
				query = new StringBuilder("select lb.BOOK_ID,lb.ORDER_ID,lb.CATEGORY_ID,upper(lb.BOOK_NAME),lb.BOOK_URL,lb.IMG_FILE_NAME,lb.DOWNLOADED,lb.FILE_TYPE,lb.AUTHOR,lb.LIVE_LOCAL_BOOK,lb.SAMPLE_BOOK,lb.BOOKSHOW_TYPE,lb.BOOK_IMG_URL,lb.BOOK_ISBN from LIBRARY_BOOKS lb where (lb.LIVE_LOCAL_BOOK=2 or lb.LIVE_LOCAL_BOOK=0 or lb.USER_ID='").append(String.valueOf(CommonValues.userid).replace("'", "''")).append("') order by lb.BOOK_NAME COLLATE NOCASE asc;").toString();
			}
			mv.cv.libBooksDispQuery = query;
			//Dispose all previous Library Content
			disposeLibraryBooks();
			//Creating new Library Grid View Instance
			libGridView = new LibraryGridView(mv);
			libGridView.getLibraryBooks(query);	
			// Compares the count in mv.cv.totBooksFound with this total for the footer text. For
			// example, 5 and 5 give "5 Books", while 3 and 10 give "3 / 10 Books".
			mv.cv.totSortBkFound = GetTotalBkCount.getTotalBkCount();
			if (mv.cv.totBooksFound != 0) {
				if(mv.cv.totBooksFound == mv.cv.totSortBkFound){
					getTotalBooksLBL().setText(new StringBuilder(String.valueOf(mv.cv.totBooksFound)).append(" ").append(mv.cv.langFileHM.get("Books")).toString());
				}else{
					getTotalBooksLBL().setText(new StringBuilder(String.valueOf(mv.cv.totBooksFound)).append(" / ").append(mv.cv.totSortBkFound).append(" ").append(mv.cv.langFileHM.get("Books")).toString());
				}
			}else{
				// With zero books, the side menu is opened and the controller's menu flag set, and
				// the label still shows the "0 / N" form.
				showLibMenuList();
				libViewControler.setMenuFlag(true);
				getTotalBooksLBL().setText(new StringBuilder(String.valueOf(mv.cv.totBooksFound)).append(" / ").append(mv.cv.totSortBkFound).append(" ").append(mv.cv.langFileHM.get("Books")).toString());
			}
			libGridView.setLibraryBooks();
			mv.cv.isLibraryView = true;
			libGridView.setGridLibraryView ();
			getDisp_Menus_Books().setCenter(libGridView.getLibraryGridView());	
			// The "No book found" dialog appears only when isFound was raised and the grid reports
			// no result set. The flag is cleared, so the dialog shows at most once per request.
			if (mv.cv.isFound) {
				if (!libGridView.getResultset()) {
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
							mv.cv.langFileHM.get("No book found"), mv.cv.langFileHM.get("Information"), mv.cv);
				}
				mv.cv.isFound = false;
			}
		}	
	}
	
	public void diposeRefundBooks(){
		new GetRefundBooks(mv);	
	}
	
	// Builds one four-item row per TimeBound entry: book id, order id, a marker, and name. The
	// rows are JSON-encoded by writeRefundJson and passed to a new GetRefundBooks.returnToServer.
	// ExpiredBookInfo is built from the same entry list. time_bound.dispose runs whether or not
	// any entries were found.
	public void disposeExpireBooks()
	{
		String tbndTitle = "Expired Books";
		TimeBound time_bound	= new TimeBound(mv);
		if(time_bound.getFilterAry().size() != 0)
		{
			ExpiredBookInfo 			expired_bk_info = new ExpiredBookInfo(mv,time_bound.getFilterAry(),tbndTitle);
			ArrayList<ArrayList<String>> filterInfoAL = new ArrayList<ArrayList<String>>();
			for(int i=0;i<time_bound.getFilterAry().size();i++)
			{
				ArrayList<String> al = new ArrayList<String>();
				String bookid        = ((TimeBoundBean)time_bound.getFilterAry().get(i)).getBookId();
				String orderId       = ((TimeBoundBean)time_bound.getFilterAry().get(i)).getOrderId();
				String bookName       = ((TimeBoundBean)time_bound.getFilterAry().get(i)).getBookName();
				al.add(bookid);
				al.add(orderId);
				String bkType = ((TimeBoundBean)time_bound.getFilterAry().get(i)).getFileType();
				// The third item is a single space for epub or pdf and "collection" for any other
				// file type.
				if(bkType.equals("epub") || bkType.equals("pdf"))
					al.add(" ");
				else
					al.add("collection");
				al.add(bookName);
				filterInfoAL.add(al);
			}
			if(filterInfoAL != null && filterInfoAL.size() != 0 )
			{
				 writeJson	= new writeRefundJson(filterInfoAL);
				 GetRefundBooks	refundBk	 = new GetRefundBooks(mv);
				 refundBk.returnToServer(writeJson.getJsonString(),writeJson.isJson());
			}
		}
		time_bound.dispose();
	}
	
	/**
	 * Logs the Return to Server for Refund Check
	 */
	
	public void returnToServer(String json,boolean iswrite) {
		System.out.println("Return To Server for Refund");
	}
	
	/**
	 * To Show LibraryView Menu List Items
	 */
	
	public void showLibMenuList(){
		// Each entry gets its icon file, a label looked up in langFileHM, and a 23 by 23 icon
		// size.
		myAcMenu.createMenu("MyAccount.png",mv.cv.langFileHM.get("my_account"),23,23);
		activationMenu.createMenu("activation_code_icon.png", mv.cv.langFileHM.get("Activation"),23,23);
		addBookMenu.createMenu("AddBooks.png",mv.cv.langFileHM.get("add_books"),23,23);
		libMenu.createMenu("Library.png",mv.cv.langFileHM.get("Library_view"),23,23);
		sortByMenu.createMenu("SortBy.png",mv.cv.langFileHM.get("sort_by"),23,23);
		fileTypeMenu.createMenu("FileType.png",mv.cv.langFileHM.get("file_type"),23,23);
		languageMenu.createMenu("Language.png",mv.cv.langFileHM.get("language"),23,23);
		syncMenu.createMenu("Sync.png",mv.cv.langFileHM.get("Sync"),23,23);
		helpMenu.createMenu("Help.png",mv.cv.langFileHM.get("help"),23,23);
		versionMenu.createMenu("info_icon.png",mv.cv.langFileHM.get("version"),23,23);
		feedBackMenu.createMenu("feedback.png",mv.cv.langFileHM.get("FeedBack"),23,23);
		logOutMenu.createMenu("Logout.png",mv.cv.langFileHM.get("Logout"),23,23);
		// Clearing first keeps repeated calls from adding the same menu nodes twice.
		getMenuList().getChildren().clear();
		getMenuList().getChildren().addAll(new Node[]{myAcMenu,activationMenu,addBookMenu,libMenu,sortByMenu,fileTypeMenu,languageMenu, syncMenu,helpMenu,versionMenu,feedBackMenu,logOutMenu});
		// Without a user id, the logout, feedback, activation and library entries are removed,
		// leaving eight entries.
		if(CommonValues.userid == null || CommonValues.userid.length() == 0){
			getMenuList().getChildren().remove(logOutMenu);
			getMenuList().getChildren().remove(feedBackMenu);
			getMenuList().getChildren().remove(activationMenu);
			getMenuList().getChildren().remove(libMenu);
		}
		buildLibMenus();
	}	
	
	/**
	 * To Remove LibraryView Menu List Items
	 */
	
	public void closeLibMenuList(){
		// Only the menu scroll pane is removed; the grid in the center pane stays.
		getDisp_Menus_Books().getChildren().remove(getMenuListScrlPan());	
	}
	
	/**
	 * @return object of LibraryViewClass
	 */
	
	public LibraryView getLibraryViewClass(){
		return this;
	}

	/**
	 * @return object of LibraryGridView Class
	 */
	
	public LibraryGridView getLibGridView(){
		return libGridView;
	}
	
	/**
	 * @return object of Label Class
	 */
	
	public Label getsyncImageLbL(){
		return syncImageLbL;
	}
	
	@Override
	public void dispose(){
	
		// Teardown order: controller, menus, then the grid, then the superclass. The fields are
		// nulled afterwards, so this view is unusable once disposed.
		if(libViewControler != null){
			libViewControler.dispose();
		}		
		disposeLibraryMenus();
		disposeLibraryBooks();
		super.dispose();
		query = null;
		libViewControler = null;
		mv = null;
	}
	
	private void disposeLibraryBooks(){
		if(libGridView != null){
			libGridView.dispose();
		}
		libGridView = null;
	}
	
	private void disposeLibraryMenus(){
		if(myAcMenu != null){
			myAcMenu.dispose();
		}
		
		if(activationMenu != null){
			activationMenu.dispose();
		}
		
		if(addBookMenu != null){
			addBookMenu.dispose();
		}
		
		if( libMenu != null){
			libMenu.dispose();
		}
		
		if(sortByMenu != null){
			sortByMenu.dispose();
		}
		
		if(fileTypeMenu != null){
			fileTypeMenu.dispose();
		}
		
		if(languageMenu != null){
			languageMenu.dispose();
		}
		
		if( syncMenu != null){
			syncMenu.dispose();
		}
		
		if(helpMenu != null){
			helpMenu.dispose();
		}
		
		if(logOutMenu != null ) {
			logOutMenu.dispose();
		}
		
		if(feedBackMenu != null) {
			feedBackMenu.dispose();
		}
		
		if(versionMenu != null) {
			versionMenu.dispose();
		}
		
		// Nulling after dispose lets the null checks above skip menus that are already released.
		myAcMenu = null;
		addBookMenu = null;
		libMenu = null;
		sortByMenu = null;
		fileTypeMenu = null;
		languageMenu = null;
		syncMenu = null;
		helpMenu = null;	
		logOutMenu = null;
		feedBackMenu = null;
		versionMenu = null;
		activationMenu = null;
	}
	
	/**
	 * To Build UI of LibraryView Header Bar 
	 * Consisting Library Menu Button, Header, Store Button, Search Box and Back SearchButton
	 */
	
	private void build_LibHeaderBar(){
		mv.txtSettings.setImageInLabel(getLibMenuLBL(),"Lib_Menu.png",21.0,17.0,true);	
		mv.txtSettings.setImageInLabel(getStoreLBL(),"store_icon_white_1.png",31.0,29.0,true);
		mv.txtSettings.setLabelStyle(getStoreLBL(), 20, "#FFF", 3);
		mv.txtSettings.setImageInLabel(getBackSrchLBL(),"cancel.png",16.0,16.0,true);
		mv.txtSettings.setLabelStyle(getBackSrchLBL(), 20, "#FFF", 3);
		
		getSearchBox().setSearchBoxStyle(getSearchBox().getTextField(),mv.cv.langFileHM.get("Search"));
		getSearchBox().setPadding(new Insets(0,20,0,0));
		getSearchBox().designSearchBox();
		getSearchBox().setTraverse();
		getSearchBox().setSpacing(5);
		// The store label is inserted at index 0 so it precedes the search field; the cancel label
		// is appended after it.
		getSearchBox().getChildren().add(0,getStoreLBL());
		getSearchBox().getChildren().add(getBackSrchLBL());
		
		mv.txtSettings.setLabelStyle(getHeaderLBL(), 20, "#FFF", 3);
		getHeaderLBL().setText(mv.cv.langFileHM.get("Library_view"));	
		
		GridPane gp1 = new GridPane();
		GridPane gp2 = new GridPane();
		GridPane gp3 = new GridPane();
		
		// The three grids share one preferred width but differ in alignment. This places the menu
		// button left, the title in the middle and the search box right within the HBox.
		gp1.setPrefWidth(1023);
		gp2.setPrefWidth(1023);
		gp3.setPrefWidth(1023);
		
		gp1.setAlignment(Pos.CENTER_LEFT);
		gp2.setAlignment(Pos.CENTER);
		gp3.setAlignment(Pos.CENTER_RIGHT);
		
		gp1.add(getLibMenuLBL(), 0, 0);
		gp2.add(getHeaderLBL(),0,0);
		gp3.add(getSearchBox(),0,0);
		
		HBox hbx = new HBox();
		hbx.setPadding(new Insets(0,0,0,20));
		hbx.getChildren().addAll(new Node[]{gp1,gp2,gp3});
		
		// Colour comes from CommonValues.appColor and height from CommonValues.lib_Header_Bar_h,
		// with the width taken from the main window.
		getLibHeaderBar().setStyle("-fx-background-color:"+CommonValues.appColor+";");
		getLibHeaderBar().setPrefSize(mv.getMainClass().getWindowWidth(), CommonValues.lib_Header_Bar_h);
		getLibHeaderBar().setCenter(hbx);
		mv.getMainClass().getParentBP().setTop(getLibHeaderBar());
	}
	
	/**
	 * To Build UI of LibraryView Footer Bar Consisting Total Downloaded Books,
	 * Last Sync Date And Sync Button
	 */
	
	private void build_LibFooterBar() {
		
		/*Getting Formatted Date And Time*/
		if(dbVal != null && dbVal.getSyncTime() != null && dbVal.getSyncTime().length() != 0){
			// getdate_time is only created when a sync time exists. The condition below repeats
			// that check, so getDate is only called on an instance made here.
			getdate_time = new DateTimeUtilities(dbVal.getSyncTime(),mv.cv);	
		}
		mv.txtSettings.setLabelStyle(getTotalBooksLBL(), 15, "White", 3);
		mv.txtSettings.setLabelStyle(getsyncDateLabelLBL(), 12, "White", 3);
		mv.txtSettings.setLabelStyle(getsyncTimeLabelLBL(), 12, "White", 3);
		mv.txtSettings.setLabelStyle(getsyncLabelLBL(), 12, "White", 3);
		mv.txtSettings.setImageInLabel(getsyncImageLbL(), "Sync.png", 23.0, 24.0,true);
		getsyncImageLbL().setCursor(Cursor.HAND);	
		
		// The date, time and "Last sync" text appear only when a sync time exists and a user is
		// logged in; otherwise only the sync icon is added.
		if(dbVal != null && dbVal.getSyncTime() != null && dbVal.getSyncTime().length() != 0 && CommonValues.userid != null && CommonValues.userid.length() != 0){
			getsyncDateLabelLBL().setText(getdate_time.getDate());
			getsyncTimeLabelLBL().setText(getdate_time.get_Time(12).toString());
			getsyncLabelLBL().setText(mv.cv.langFileHM.get("Last sync"));	
			getSyncDateHBOX().getChildren().clear();
			getSyncDateHBOX().getChildren().addAll(new Node[]{getsyncLabelLBL(),getsyncDateLabelLBL(),getsyncTimeLabelLBL(),getsyncImageLbL()});
			// Released right after its date and time strings are copied into the labels.
			getdate_time.dispose();
		}else{
			getsyncDateLabelLBL().setText("");
			getsyncDateLabelLBL().setText("");
			getsyncDateLabelLBL().setText("");
			getSyncDateHBOX().getChildren().add(getsyncImageLbL());
		}
		getSyncDateHBOX().setPadding(new Insets(18,20,10,10));
		getTotalBooksLBL().setPadding(new Insets(18,10,10,10));
		// The total-books label sits on the left and the sync box on the right; showLibraryBooks
		// later sets the label's text.
		getLibFooterBar().setRight(getSyncDateHBOX());
		getLibFooterBar().setLeft(getTotalBooksLBL());
		getLibFooterBar().setStyle("-fx-background-color:#1F1F1F;");
		getLibFooterBar().setPrefSize(mv.getMainClass().getWindowWidth(),CommonValues.lib_Footer_Bar_h);
		mv.getMainClass().getParentBP().setBottom(getLibFooterBar());	
	}
	
	/**
	 *  To Build UI of Menu List And LibraryView Books Images
	 */
	
	private void build_LibMenu_LibBooksBar() {
		// Emptied here; showLibraryBooks and buildLibMenus later put the grid in the center and
		// the menu on the left.
		getDisp_Menus_Books().getChildren().clear();
		getDisp_Menus_Books().setStyle("-fx-focus-color:#C8C8C8;");
		mv.getMainClass().getParentBP().setCenter(getDisp_Menus_Books());
	}
	
	/**
	 * To Build UI of LibraryView Menu List 
	 * Consisting Library Menu Items, Like Addbook,SortBy Etc...
	 */
	
	private void buildLibMenus() {	
		// Children are cleared before the menu list is re-added, so repeated calls keep a single
		// copy. A preferred height of -1 is JavaFX's computed-size value.
		getMenuListScrlPan().getChildren().clear();
		getMenuListScrlPan().setStyle("-fx-background-color:#434547;");
		getMenuListScrlPan().getChildren().add(getMenuList());
		getMenuListScrlPan().setPrefWidth(200);
		getMenuListScrlPan().setPrefHeight(-1);
		getMenuListScrlPan().setPadding(new Insets(0, 0, 5, 0));
		getDisp_Menus_Books().setLeft(getMenuListScrlPan());
	}
	
}
