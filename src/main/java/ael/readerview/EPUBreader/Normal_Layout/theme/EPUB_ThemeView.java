package ael.readerview.EPUBreader.Normal_Layout.theme;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

//**************************************************************
// EPUB_ThemeView:This class is responsible to create the theme
// view which contains the theme related design and the apply 
// functionality to reflect the selected theme in the reader
//**************************************************************
public class EPUB_ThemeView extends VBox
{
	private Button_1 applyBTN;
	private Button_1 cancelBTN;
	private RadioButton_1 whiteRDB;
	private RadioButton_1 sepiaRDB;
	private RadioButton_1 nightRDB;
	private ToggleGroup group;
	private HBox hbx_1;
	private PopupWindow popup_window;
	private EPUB_ReadController epubreadControl;
	private MainView mv;
	
	//***************************************************************
	// Constructor
	//***************************************************************
	public EPUB_ThemeView( EPUB_ReadController control )
	{
		epubreadControl = control;
		mv = epubreadControl.getMainVIewClass();
		 
		hbx_1 = new HBox();
		applyBTN = new Button_1();
		cancelBTN = new Button_1();
		whiteRDB = new RadioButton_1();
		sepiaRDB = new RadioButton_1();
		nightRDB = new RadioButton_1();
		group  = new ToggleGroup();
		
		popup_window = new PopupWindow( mv.cv.langFileHM.get("Theme"), mv.getMainClass().getParentWindow() );
		// The controller is not stored. It stays reachable only through the handler it registers
		// on the buttons, so it must be created after those buttons exist.
		new EPUB_ThemeController( epubreadControl, this );
		
		create_UI();
	}//EPUBThemeView
	
	//***************************************************************
	// Method to create all the UI of the Setting view
	//***************************************************************
	private void create_UI()
	{
		// setDesignValues shows the popup before filetypeProperties adds the radio buttons and
		// button row to this box.
		SetText();
		setUserData();
		selectRDB();
		setSize();
		setDesignValues();
		filetypeProperties();
	}//create_UI
	
	//***************************************************************
	// Method to set all the design related atribute of application
	//***************************************************************
	private void filetypeProperties()
	{
		hbx_1.setPadding( new Insets( 0, 0, 5, 0 ) );
		hbx_1.setSpacing( 10 );
		hbx_1.setAlignment(Pos.CENTER_RIGHT);
		hbx_1.getChildren().addAll( new Node[]{ applyBTN, cancelBTN } );
				
		//this view related the theme settings
		setPadding( new Insets( 20, 30, 5, 30 ) );
		setSpacing( 15 );
		getChildren().addAll( new Node[]{ whiteRDB, sepiaRDB, nightRDB, hbx_1 } );
		
		popup_window.setOrientations(mv.cv.appLanugSet);
	}//filetypeProperties()
	
	//***************************************************************
	// Method to set the text in the buttons and radio buttons
	// of the design
	//***************************************************************
	private void SetText()
	{
		applyBTN.setButtonText( mv.cv.langFileHM.get("Apply"));
		cancelBTN.setButtonText( mv.cv.langFileHM.get("Cancel"));
		// The radio labels are fixed strings. Unlike the button texts, they are not looked up in
		// langFileHM.
		whiteRDB.setTextRDB("White");
		sepiaRDB.setTextRDB("Sepia");
		nightRDB.setTextRDB("NightMode");
	}//SetText
	
	//***************************************************************
	// Method to set the user data in the all radio button CheckBox
	//***************************************************************
	private void setUserData()
	{
		// EPUB_ThemeController.fileTypeProcess parses these values with Integer.parseInt. They
		// must stay "1", "2" and "3" to match its branches.
		whiteRDB.setUsearData("1");
		sepiaRDB.setUsearData("2");
		nightRDB.setUsearData("3");
	}//setUserData()
	
	//***************************************************************
	// Method to set the size of the apply and cancel button
	// and of the popup window
	//***************************************************************
	private void setSize()
	{
		applyBTN.setButtonSize( 75, 20 );
		cancelBTN.setButtonSize( 75, 20 );
		
		//set the size of the popup window 
		popup_window.setSize( 380, 200 );
	}//setSize
	
	//***************************************************************
	// Method to select the radio button according to the main 
	// theme.
	//***************************************************************
	private void selectRDB()
	{
		whiteRDB.setToggleGroup(group);
		sepiaRDB.setToggleGroup(group);
		nightRDB.setToggleGroup(group);
		
		// A themeIndex of 0 selects white, the same as 1. Any value other than 0, 1 or 3 selects
		// sepia, so exactly one option always starts selected.
		if(mv.cv.themeIndex == 1 ||  mv.cv.themeIndex == 0)
		{
			whiteRDB.setSelected(true);
		}//if
		else if(mv.cv.themeIndex == 3 )
		{
			nightRDB.setSelected(true);
		}//else if
		else
		{
			sepiaRDB.setSelected(true);
		}//else
	}//selectRDB()
	
	//*************************************************************
	// Method to show the popup window with this view
	//*************************************************************
	private void setDesignValues()
	{
		popup_window.showWindow(this );	
	}//setDesignValues
	
	//*************************************************************
	// Getter Setter Method 
	//*************************************************************
	public Button_1 appButton_1()
	{
		return applyBTN;
	}
	
	public Button_1 canButton_1()
	{
		return cancelBTN;
	}//returnCancel
	
	public ToggleGroup gettoggle()
	{
		return group;
	}
	
	/**
	 * Re-enables the parent pane and then disposes this view. Anything that calls the getters
	 * afterwards gets null.
	 */
	public void closePopup()
	{
		popup_window.close();
		mv.getMainClass().getParentBP().setDisable(false);
		dispose();
	}
	
	public void dispose()
	{
		mv = null;
		applyBTN = null;
		cancelBTN = null;
		whiteRDB = null;
		sepiaRDB = null;
		group = null;
		hbx_1 = null;
		popup_window = null;
		 epubreadControl = null;
	}	
}
