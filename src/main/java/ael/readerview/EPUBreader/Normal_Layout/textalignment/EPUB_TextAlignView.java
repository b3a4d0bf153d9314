/*
 * The constructor builds one radio button per alignment and shows the popup. apply reads the
 * picked button's user data into cv.txtAlign, saves it for the book and reloads the reader's page.
 * The buttons share one toggle group, so only one value is picked at a time.
 */
package ael.readerview.EPUBreader.Normal_Layout.textalignment;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.RadioButton_1;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

//**************************************************************
// EPUB_TextAlignView: popup to choose the text alignment of the
// reader; Apply stores it as TEXT_ALIGN and reloads the page.
// Alignment does not move line breaks, so the page count stays.
//**************************************************************
public class EPUB_TextAlignView extends VBox
{
	/**
	 * KEYS and VALUES are parallel: KEYS[i] is the label's language key and VALUES[i] the stored
	 * value, with "" for Default.
	 */
	private static final String[] KEYS = { "Default", "Left", "Right", "Center" }, VALUES = { "", "left", "right", "center" };
	private ToggleGroup group = new ToggleGroup();
	private Button_1 applyBTN = new Button_1(), cancelBTN = new Button_1();
	private PopupWindow popup_window;
	private EPUB_ReadController epubreadControl;
	private MainView mv;

	public EPUB_TextAlignView( EPUB_ReadController control )
	{
		epubreadControl = control;
		mv = control.getMainVIewClass();
		popup_window = new PopupWindow( mv.cv.langFileHM.get("Text alignment"), mv.getMainClass().getParentWindow() );
		getChildren().add( new Label( mv.cv.langFileHM.get("Select alignment") ) );
		for( int i = 0; i < KEYS.length; i++ )
		{
			RadioButton_1 rdb = new RadioButton_1();
			rdb.setTextRDB( mv.cv.langFileHM.get( KEYS[i] ) );
			// The user data is the value apply reads back from the selected toggle.
			rdb.setUsearData( VALUES[i] );
			rdb.setToggleGroup( group );
			// A null setting counts as "", so Default is ticked for a book with nothing saved;
			// e.g. txtAlign "center" ticks the fourth button.
			rdb.setSelected( VALUES[i].equals( mv.cv.txtAlign == null ? "" : mv.cv.txtAlign ) );
			getChildren().add( rdb );
		}
		applyBTN.setButtonText( mv.cv.langFileHM.get("Apply") );
		cancelBTN.setButtonText( mv.cv.langFileHM.get("Cancel") );
		applyBTN.setButtonSize( 75, 20 );
		cancelBTN.setButtonSize( 75, 20 );
		HBox hbx = new HBox( 10, applyBTN, cancelBTN );
		hbx.setAlignment( Pos.CENTER_RIGHT );
		getChildren().add( hbx );
		setPadding( new Insets( 20, 30, 5, 30 ) );
		setSpacing( 12 );
		// Apply acts only on the primary button; Cancel closes on any button.
		applyBTN.addMouseListener( e -> { if( e.getButton() == MouseButton.PRIMARY ) apply(); } );
		cancelBTN.addMouseListener( e -> closePopup() );
		popup_window.setSize( 380, 260 );
		popup_window.setOrientations( mv.cv.appLanugSet );
		popup_window.showWindow( this );
	}

	private void apply()
	{
		// The picked value goes to cv.txtAlign before it is saved and before the reload.
		mv.cv.txtAlign = group.getSelectedToggle().getUserData().toString();
		Insert_App_Readr_Sett_Data appReaderSetting = new Insert_App_Readr_Sett_Data();
		appReaderSetting.insertDate( mv.cv.bkIDS, "TEXT_ALIGN", mv.cv.txtAlign );
		appReaderSetting.dispose();
		epubreadControl.getReadEPUB_Book().reload_WebView();
		closePopup();
	}

	public void closePopup()
	{
		popup_window.close();
		// After this the instance has no popup or controller left to use.
		popup_window = null;
		epubreadControl = null;
	}
}
