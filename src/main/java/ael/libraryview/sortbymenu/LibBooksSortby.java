package ael.libraryview.sortbymenu;

import ael.app.settings.LibSettingsNode;
import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.main.MainView;
import ael.utilities.InsertLIbDatas;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Sort-by popup with three radio buttons whose user data "0", "1" and "2" match the stored sort
 * codes: title, author, recently read.
 */
public class LibBooksSortby  extends VBox{
	
	private MainView mv;
	private Button_1 applyBTN, cancelBTN;

	private RadioButton_1 TitleRDB, authorRDB, RecentRDB;
	private ToggleGroup group;

	private HBox hbx_1;
	private PopupWindow popup_window;
	private LibBooksSortbyController libsortCntrlr;

	

	private InsertLIbDatas app_Lib_setng;

	private LibSettingsNode dbVal;
    private LibraryViewController lib_Vw_Cntrol;
	

	

	/* Constructor */
	public LibBooksSortby(LibraryViewController control) {

	    lib_Vw_Cntrol = control;
		// mv is needed before the popup, whose title and parent window come from it.
		mv = lib_Vw_Cntrol.getLib_View().getmain();

		hbx_1 = new HBox();
		applyBTN 		= new Button_1();
		cancelBTN 		= new Button_1();
		
		TitleRDB 		= new RadioButton_1();
		authorRDB 		= new RadioButton_1();
		RecentRDB 		= new RadioButton_1();

		app_Lib_setng   = new InsertLIbDatas();
		group			= new ToggleGroup();

		// Created only after the buttons exist, because the controller constructor attaches its
		// mouse handler to them through the getters.
		libsortCntrlr   = new LibBooksSortbyController(mv, this);
		
		popup_window    = new PopupWindow(mv.cv.langFileHM.get("sort_by"),mv.getMainClass().getParentWindow());
		
		create_UI();
	}

	/* Create UI And Pass Value to the UI Method */
	private void create_UI() {
		
		// The stored settings must be loaded before selectRDB, which picks the initial selection
		// from dbVal.
		getDbdata();
		SetText();
		setUserData();

		selectRDB();
		setSize();

		setDesignValues();
		sortByProperties();
	}

	/* This method usd set properties for UI  */
	private void sortByProperties() {

		//hbx_1
		hbx_1.setPadding(new Insets(0, 0, 5, 0));
		hbx_1.setSpacing(10);
		hbx_1.setAlignment(Pos.CENTER_RIGHT);

		hbx_1.getChildren().addAll(applyBTN, cancelBTN);
		
		//Add nodes to -the- VBox 
		setPadding(new Insets(20, 30, 5, 30));
		setSpacing(15);
		getChildren().addAll(TitleRDB, authorRDB, RecentRDB, hbx_1);
		
		//pop up window
		popup_window.setOrientations(mv.cv.appLanugSet);
	}

	/*  Add Text or Name from lang file */
	private void SetText() {

		applyBTN.setButtonText(mv.cv.langFileHM.get("Apply"));
		cancelBTN.setButtonText(mv.cv.langFileHM.get("Cancel"));
		
		TitleRDB.setTextRDB(mv.cv.langFileHM.get("Title"));
		authorRDB.setTextRDB(mv.cv.langFileHM.get("Author"));
		RecentRDB.setTextRDB(mv.cv.langFileHM.get("Recently Read"));
	}

	/*  retrive data  from  db  */
	private void getDbdata() {

		dbVal = app_Lib_setng.getAppLanguage();
		
	}

	/*  Set  user  data  in  raido buttons  */
	private void setUserData() {
		// The controller parses these with Integer.parseInt, so they must stay numeric strings
		// equal to the stored sort codes.
		TitleRDB.setUsearData("0");
		authorRDB.setUsearData("1");
		RecentRDB.setUsearData("2");
	}

	/*   set  size  to   Buttons  & popupwindow*/
	private void setSize() {
		
		 applyBTN.setButtonSize(75, 20);
		 cancelBTN.setButtonSize(75, 20);
		 popup_window.setSize(350, 190);
	}

	/*   for radio button selection  */
	private void selectRDB() {

		// A shared group keeps a single selection, and the controller reads the chosen value from
		// this group.
		TitleRDB.setToggleGroup(group);
		authorRDB.setToggleGroup(group);
		RecentRDB.setToggleGroup(group);

		// No saved settings, or code 0, defaults to Title; any code other than 0 or 1 selects
		// RecentRDB.
		if (dbVal == null || dbVal.getSortBy() == 0) {
			TitleRDB.setSelected(true);

		} else {
			if (dbVal.getSortBy() == 1) {
				authorRDB.setSelected(true);
			} else {
				RecentRDB.setSelected(true);
			}
		}
	}

	

	
	/*  Add user interface to  pop up window  */
	private void setDesignValues() {
		
		popup_window.showWindow(this);
	}

	/*  GETTER METHOD 
	 * 
	 *  for add action event for buttons*/
	
	public Button_1 appButton_1() {
		return applyBTN;
	}
	
	public Button_1 canButton_1() {
		return cancelBTN;
	}

	/* GETTER METHOD 
	 * 
	 * for retrive Button checked value
	 * */
	public ToggleGroup gettoggle() {
		return group;
	}
	/*GETTER METHOD for get the library view class*/
	public LibraryView getLibVieww() {
		return  lib_Vw_Cntrol.getLib_View();
	}
	
	/**
	 * Call this before disposeAll, since dispose nulls popup_window.
	 */
	public void closeWindow() {
		popup_window.close();
	}
     
    public void disposeAll() {
    	
		// Re-enables the main window's layout behind the popup.
		mv.getMainClass().getParentBP().setDisable(false);
    	
    	// The controller is disposed first because it removes its listeners through appButton_1()
    	// and canButton_1(), which return null once dispose has run.
    	if(libsortCntrlr != null) {
    		  libsortCntrlr.dispose();
    	}
    	
    	dispose();
	}
    /*  For memory cleaning process   */
   public void dispose() {
	
    	hbx_1			   = null;
    	mv             	   = null;
    	
    	applyBTN           = null;
    	cancelBTN          = null;

    	TitleRDB           = null;
    	authorRDB          = null;
    	RecentRDB          = null;
    	group 			   = null;
    	popup_window 	   = null;
    	libsortCntrlr 	   = null;  
    	lib_Vw_Cntrol	   = null;
    	dbVal              = null;
    	app_Lib_setng      = null;

   }
	
}
