/*
 * Builds and shows the autoplay on/off popup, with the saved autoplay flag preselected. It
 * attaches no listener itself. FXL_AutoplayController extends it and wires the apply and cancel
 * buttons after this constructor has already shown the window. The subclass reaches the buttons
 * and toggle group through the public getters and ends the popup with closePopup.
 */
package ael.readerview.EPUBreader.Fixed_Layout.autoplay;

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

public class FXL_AutoPlayView extends VBox
{
	private Button_1 applyBTN;
	private Button_1 cancelBTN;
	private RadioButton_1 onRDB, offRDB;
	private ToggleGroup group;
	private HBox hbx_1;
	private PopupWindow popup_window;

	private MainView mv;
	private CommonVariables cv;

	private FXL_EPUB_Read_Controller epubreadControl;

	public FXL_AutoPlayView(FXL_EPUB_Read_Controller control)
	{
		this.epubreadControl = control;
		mv = epubreadControl.getMainVIewClass();
		cv = mv.cv;
		hbx_1 = new HBox();
		applyBTN = new Button_1();
		cancelBTN = new Button_1();
		onRDB = new RadioButton_1();
		offRDB = new RadioButton_1();
		group = new ToggleGroup();
		popup_window = new PopupWindow(mv.cv.langFileHM.get("Autoplay"), mv.getMainClass().getParentWindow());
		// create_UI runs here, before any subclass constructor body, so the window is shown while
		// the buttons still have no click listener.
		create_UI();
	}

	private void create_UI()
	{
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
		setPadding(new Insets(20.0, 30, 5, 30.0));
		setSpacing(15.0);
		getChildren().addAll(onRDB,offRDB,hbx_1);
		popup_window.setOrientations(mv.cv.appLanugSet);
	}

	private void SetText()
	{
		applyBTN.setButtonText(cv.langFileHM.get("Apply"));
		cancelBTN.setButtonText(cv.langFileHM.get("Cancel"));
		onRDB.setTextRDB(cv.langFileHM.get("On"));
		offRDB.setTextRDB(cv.langFileHM.get("Off"));
	}

	private void setUserData()
	{
		// The controller parses these strings: "0" turns autoplay on and "1" turns it off.
		onRDB.setUsearData("0");
		offRDB.setUsearData("1");
	}

	private void setSize()
	{
		applyBTN.setButtonSize(75, 20);
		cancelBTN.setButtonSize(75, 20);
		popup_window.setSize(380, 170);
	}

	private void selectRDB()
	{
		onRDB.setToggleGroup(group);
		offRDB.setToggleGroup(group);
		// Preselection mirrors the shared flag, so pressing apply without changing anything stores
		// the current state again.
		if(cv.isAutoPlay){
			onRDB.setSelected(true);
		} else {
			offRDB.setSelected(true);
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
		return onRDB;
	}

	public RadioButton_1 getRDB_2()
	{
		return offRDB;
	}

	public void closePopup()
	{
		popup_window.close();
		mv.getMainClass().getParentBP().setDisable(false);
		// dispose is overridable. For FXL_AutoplayController this call runs the subclass version,
		// which detaches the listeners but does not run the body below, so these fields stay set.
		dispose();
	}

	public void dispose()
	{
		mv = null;
		applyBTN = null;
		cancelBTN = null;
		onRDB = null;
		offRDB = null;
		group = null;
		hbx_1 = null;
		popup_window = null;
		epubreadControl  = null;
	}
}
