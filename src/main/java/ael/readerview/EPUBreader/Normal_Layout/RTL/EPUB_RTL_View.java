/*
 * Builds the right-to-left popup as a VBox holding On and Off radio buttons in one toggle group
 * above an Apply/Cancel button row. The constructor creates the controls and the popup window,
 * wires up EPUB_RTL_Controller, and then create_UI sets labels, user data, the initial selection
 * from cv.isRTL and sizes, shows the popup and lays out the children. Closing the popup re-enables
 * the main window's parent pane and nulls all fields, so each instance is used only once.
 */
package ael.readerview.EPUBreader.Normal_Layout.RTL;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.security.datasource.CommonVariables;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * This Class is used to create View
 * to set RTL
 *
 */
public class EPUB_RTL_View extends VBox
{
	private Button_1 applyBTN ,cancelBTN;
	
	private RadioButton_1 onRDB,offRDB;
	private ToggleGroup group;
	private HBox hbx_1;
	
	
	private PopupWindow popup_window;
	
	private  EPUB_ReadController epubreadControl;
	private MainView mv;
	private CommonVariables cv;
	
	public EPUB_RTL_View(EPUB_ReadController control)
	{
		epubreadControl = control;
		mv = epubreadControl.getMainVIewClass();
		// cv is the same shared object whose isRTL flag the controller updates.
		cv=mv.cv;
		
		hbx_1 =  new HBox();
		
		applyBTN = new Button_1();
		cancelBTN = new Button_1();
		onRDB= new RadioButton_1();
		offRDB= new RadioButton_1();
		group = new ToggleGroup();
		popup_window = new  PopupWindow(mv.cv.langFileHM.get("RTL"),mv.getMainClass().getParentWindow()); 
		
		// No reference is kept; the controller stays reachable through the listeners it adds to
		// the two buttons.
		new EPUB_RTL_Controller(epubreadControl,this);
		
		create_UI();
	}
	
	private void create_UI() 
	{
		SetText();
		setUserData();
		// Must follow setUserData so the preselected toggle already carries its "1" or "0".
		selectRDB();
		setSize();
		// The popup is shown before its children are added; JavaFX nodes update live, so controls
		// added later still appear.
		setDesignValues();
		filetypeProperties();
	}
	
	private void filetypeProperties()
	{
		hbx_1.setPadding(new Insets(0,0,5,0));
		hbx_1.setSpacing(10);
		hbx_1.setAlignment(Pos.CENTER_RIGHT);
		hbx_1.getChildren().addAll(new Node[]{applyBTN,cancelBTN});
		setPadding(new Insets(20,30,5,30));
		setSpacing(15);
		getChildren().addAll(new Node[]{onRDB,offRDB,hbx_1});
		
		// Mirrors the popup for the application's language setting.
		popup_window.setOrientations(mv.cv.appLanugSet);
	}
	private void SetText()
	{
		applyBTN.setButtonText(cv.langFileHM.get("Apply"));
		cancelBTN.setButtonText(cv.langFileHM.get("Cancel"));
		
		onRDB.setTextRDB("On");
		offRDB.setTextRDB("Off");
	}
	
	private void setUserData()
	{
		// The controller parses these strings as ints: 1 turns RTL on and 0 turns it off.
		onRDB.setUsearData("1");
		offRDB.setUsearData("0");
		
	}
	
	private void setSize()
	{
		applyBTN.setButtonSize(75,20);
		cancelBTN.setButtonSize(75,20);
		popup_window.setSize(380,170);
	}
	private void selectRDB()
	{
		onRDB.setToggleGroup(group);
		offRDB.setToggleGroup(group);
		
		// Exactly one option starts selected, so the controller normally finds a non-null selected
		// toggle.
		if(cv.isRTL)
			onRDB.setSelected(true);
		else
			offRDB.setSelected(true);
	}
	private void setDesignValues()
	{
		popup_window.showWindow(this);
	}
	
	
	public Button_1 appButton_1()
	{
		return applyBTN;
	}
	public Button_1 canButton_1()
	{
		return cancelBTN;
	}
	public ToggleGroup gettoggle()
	{
		return group;
	}
	public RadioButton_1 getRDB_1()
	{
		return onRDB;
	}
	
	public RadioButton_1 getRDB_2()
	{
		return offRDB;
	}
	
	
	
	/**
	 * This Method is used to Close the Popup Window.
	 */
	public void closePopup()
	{		
		popup_window.close();
		// Without this, the main window's parent pane stays disabled after the popup closes.
		mv.getMainClass().getParentBP().setDisable(false);
		// After this, every getter returns null, so the view cannot be shown again.
		dispose();
	}
	
	/**
	 * This Method is used to Dispose all Objects for Garbage Collection
	 */
	
	public void dispose()
	{
		mv=null;
		applyBTN=null;
		cancelBTN=null;
		onRDB= null;
		offRDB= null;
		group=null;
		hbx_1=null;
		popup_window=null;
		epubreadControl = null;
	}
}
