/*
 * Builds and shows the popup that chooses single or double page display. The constructor creates
 * the controls and the popup window and hands itself to a new FXL_EPUB_PageFlip_Controller, which
 * listens on its buttons. It then runs create_UI to label, tag, preselect, size, show and lay out
 * the controls. The controller reaches the buttons and toggle group through the public getters and
 * calls closePopup when done.
 */
package ael.readerview.EPUBreader.Fixed_Layout.PageFlip;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.security.datasource.CommonVariables;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class FXL_EPUB_PageFlip_View extends VBox
{
	private Button_1 applyBTN;
	private Button_1 cancelBTN;
	private RadioButton_1 singlePageRDB, doublePageRDB;
	private ToggleGroup group;
	private HBox hbx_1;
	private PopupWindow popup_window;

	private MainView mv;
	private CommonVariables cv;

	private FXL_EPUB_Read_Controller epubreadControl;

	public FXL_EPUB_PageFlip_View(FXL_EPUB_Read_Controller control)
	{
		this.epubreadControl = control;
		mv = epubreadControl.getMainVIewClass();
		cv = mv.cv;
		hbx_1 = new HBox();
		applyBTN = new Button_1();
		cancelBTN = new Button_1();
		singlePageRDB = new RadioButton_1();
		doublePageRDB = new RadioButton_1();
		group = new ToggleGroup();
		popup_window = new PopupWindow(mv.cv.langFileHM.get("pageFlipType"), mv.getMainClass().getParentWindow());
		// Must come after the buttons are created above, because the controller attaches its
		// listener to them while it is being constructed.
		new FXL_EPUB_PageFlip_Controller(epubreadControl,this);
		create_UI();
	}

	private void create_UI()
	{
		// setDesignValues shows the window before filetypeProperties adds the radio buttons and
		// button row to this box, so the box is filled after the popup is shown.
		SetText();
		setUserData();
		selectRDB();
		setSize();
		setDesignValues();
		filetypeProperties();
	}

	private void filetypeProperties()
	{
		hbx_1.setPadding(new Insets(0,0,5,0));
		hbx_1.setSpacing(10.0);
		hbx_1.setAlignment(Pos.CENTER_RIGHT);
		hbx_1.getChildren().addAll(applyBTN,cancelBTN);
		// Insets run top, right, bottom, left: 20 above, 30 on each side and 5 below.
		setPadding(new Insets(20.0, 30, 5, 30.0));
		setSpacing(15.0);
		getChildren().addAll(singlePageRDB,doublePageRDB,hbx_1);
		popup_window.setOrientations(mv.cv.appLanugSet);
	}

	private void SetText()
	{
		applyBTN.setButtonText(cv.langFileHM.get("Apply"));
		cancelBTN.setButtonText(cv.langFileHM.get("Cancel"));
		singlePageRDB.setTextRDB(cv.langFileHM.get("Single"));
		doublePageRDB.setTextRDB(cv.langFileHM.get("Double"));
	}

	private void setUserData()
	{
		// The controller parses these strings: "0" keeps single page and "1" switches to double
		// page.
		singlePageRDB.setUsearData("0");
		doublePageRDB.setUsearData("1");
	}

	private void setSize()
	{
		applyBTN.setButtonSize(75, 20);
		cancelBTN.setButtonSize(75, 20);
		popup_window.setSize(380, 170);
	}

	private void selectRDB()
	{
		singlePageRDB.setToggleGroup(group);
		doublePageRDB.setToggleGroup(group);
		if(cv.isSinglePage){
			singlePageRDB.setSelected(true);
		} else {
			doublePageRDB.setSelected(true);
		}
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
		return singlePageRDB;
	}

	public RadioButton_1 getRDB_2()
	{
		return doublePageRDB;
	}

	public void closePopup()
	{
		// Closing also re-enables the main window's root pane, then drops this view's references,
		// so the getters return null afterwards.
		popup_window.close();
		mv.getMainClass().getParentBP().setDisable(false);
		dispose();
	}

	public void dispose()
	{
		mv = null;
		applyBTN = null;
		cancelBTN = null;
		singlePageRDB = null;
		doublePageRDB = null;
		group = null;
		hbx_1 = null;
		popup_window = null;
		epubreadControl  = null;
	}
}
