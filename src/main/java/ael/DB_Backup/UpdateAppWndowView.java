package ael.DB_Backup;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

/**
 * this class is used to design the UI.
 * 
 *
 */
public class UpdateAppWndowView extends VBox
{
	private Label lbl;
	private Button_1 withSyncBtn;
	private Button_1 noSyncBtn;
	private Button_1 laterBtn;
	private BorderPane bp;
	private MainView mv;
	private PopupWindow popupWindw;

	/**
	 * initializing the UI.
	 */
	public UpdateAppWndowView(MainView main)
	{
		mv = main;
		instanceCreation();
		createUI();
	}

	/**
	 * initializing the UI.
	 */
	private void instanceCreation()
	{
		lbl = new Label();
		withSyncBtn = new Button_1();
		noSyncBtn = new Button_1();
		laterBtn = new Button_1();
		bp = new BorderPane();
		popupWindw = new PopupWindow(mv.cv.langFileHM.get("Alert"), mv.getMainClass().getParentWindow());
	}

	/**
	 * method which describes UI design.
	 */
	private void createUI()
	{
		set_Text();
		set_Size();
		set_Alignmnt();
		setContents();
	}

	/**
	 * method which describes UI design.
	 */
	private void setContents()
	{
		bp.setLeft(withSyncBtn);
		bp.setCenter(noSyncBtn);
		bp.setRight(laterBtn);
		getChildren().addAll(new Node[]{lbl, bp});
		popupWindw.showWindow(this);
	}

	/**
	 * method which describes UI design.
	 */
	private void set_Text()
	{
		lbl.setText(mv.cv.langFileHM.get("New update available, Do you want to update?"));
		withSyncBtn.setButtonText(mv.cv.langFileHM.get("Sync & Update"));
		noSyncBtn.setButtonText(mv.cv.langFileHM.get("Update only"));
		laterBtn.setButtonText(mv.cv.langFileHM.get("Not Now"));
	}

	/**
	 * method which describes UI design.
	 */
	private void set_Size()
	{
		popupWindw.setSize(350, 135);
		mv.txtSettings.setLabelStyle(lbl, 13, "Black", 1);
		lbl.setWrapText(true);
	}

	/**
	 * method which describes UI design.
	 */
	private void set_Alignmnt()
	{
		setPadding(new Insets(10, 10, 10, 10));
		setSpacing(20);
		popupWindw.setOrientations(mv.cv.appLanugSet);
	}

	/**
	 * this method will return the Later button.
	 * 
	 * @return the laterBtn.
	 */
	public Button_1 getNotNwBtn()
	{
		return laterBtn;
	}

	/**
	 * this method will return the {@link Button_1}.
	 * 
	 * @return the {@link Button_1}
	 */
	public Button_1 getSyncUpdateBtn()
	{
		return withSyncBtn;
	}

	/**
	 * this method will return the nosyncUpdate.
	 * 
	 * @return the noSyncBtn.
	 */
	public Button_1 getUpdateBtn()
	{
		return noSyncBtn;
	}

	/**
	 * close the popup window.
	 */
	public void closePopup()
	{
		popupWindw.close();
		mv.getMainClass().getParentBP().setDisable(false);
		dispose();
	}

	/**
	 * releasing the references.
	 */
	private void dispose()
	{
		lbl = null;
		withSyncBtn = null;
		noSyncBtn = null;
		laterBtn = null;
		bp = null;
		mv = null;
		popupWindw = null;
	}
}
