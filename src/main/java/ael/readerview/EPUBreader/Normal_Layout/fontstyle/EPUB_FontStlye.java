/*
 * Builds and shows the picker from the constructor. It shares state through mv.cv, where apply
 * writes cv.fontFamily, and through the book's reader, which it tells to drop its page data and
 * reload. The list holds "Default" at row 0 and the system families after it, so the row index
 * alone tells the two cases apart. Both Apply and Cancel end in closePopup.
 */
package ael.readerview.EPUBreader.Normal_Layout.fontstyle;

import ael.customdesign.Button_1;
import ael.customdesign.ListBox;
import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;
import ael.utilities.FXOptionPane;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

//**************************************************************
// EPUB_FontStlye: popup listing the system's font families;
// Apply stores the chosen one as FONT_STYLE, counts the pages
// again and reloads the page. "Default" keeps the book's fonts.
//**************************************************************
public class EPUB_FontStlye extends VBox
{
	private ListBox fontList = new ListBox();
	private Button_1 applyBTN = new Button_1(), cancelBTN = new Button_1();
	private PopupWindow popup_window;
	private EPUB_ReadController epubreadControl;
	private MainView mv;

	public EPUB_FontStlye( EPUB_ReadController control )
	{
		epubreadControl = control;
		mv = control.getMainVIewClass();
		popup_window = new PopupWindow( mv.cv.langFileHM.get("Font Style"), mv.getMainClass().getParentWindow() );
		// The cast hands the array over as the item list itself, so each family becomes its own
		// row.
		fontList.setDatas( FXCollections.observableArrayList( (Object[]) mv.txtSettings.getSystemFont() ) );
		fontList.getItems().add( 0, mv.cv.langFileHM.get("Default") );
		// A null or empty cv.fontFamily means no font was chosen, so the Default row is selected;
		// otherwise the row with the saved family name is selected.
		fontList.getSelectionModel().select( mv.cv.fontFamily == null || mv.cv.fontFamily.isEmpty() ? mv.cv.langFileHM.get("Default") : mv.cv.fontFamily );
		// Brings the selected row into view, since it may sit far down a long font list.
		fontList.scrollTo( fontList.getSelectionModel().getSelectedIndex() );
		fontList.setSize( 320, 260 );
		applyBTN.setButtonText( mv.cv.langFileHM.get("Apply") );
		cancelBTN.setButtonText( mv.cv.langFileHM.get("Cancel") );
		applyBTN.setButtonSize( 75, 20 );
		cancelBTN.setButtonSize( 75, 20 );
		HBox hbx = new HBox( 10, applyBTN, cancelBTN );
		hbx.setAlignment( Pos.CENTER_RIGHT );
		setPadding( new Insets( 10, 20, 5, 20 ) );
		setSpacing( 10 );
		getChildren().addAll( new Label( mv.cv.langFileHM.get("Select font style") ), fontList, hbx );
		applyBTN.addMouseListener( e -> { if( e.getButton() == MouseButton.PRIMARY ) apply(); } );
		// Cancel closes on any mouse button, while Apply above acts only on the primary one.
		cancelBTN.addMouseListener( e -> closePopup() );
		popup_window.setSize( 380, 400 );
		popup_window.setOrientations( mv.cv.appLanugSet );
		popup_window.showWindow( this );
	}

	private void apply()
	{
		int index = fontList.getSelectionModel().getSelectedIndex();
		if( index < 0 )
		{
			FXOptionPane.showMessageDialog( mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("select font Style"), mv.cv.langFileHM.get("Warning"), mv.cv );
			return;
		}
		// Row 0 is stored as an empty string, the same value the constructor reads back as
		// Default; e.g. picking row 3 stores the text of that row.
		mv.cv.fontFamily = index == 0 ? "" : fontList.getItems().get( index ).toString();
		Insert_App_Readr_Sett_Data appReaderSetting = new Insert_App_Readr_Sett_Data();
		appReaderSetting.insertDate( mv.cv.bkIDS, "FONT_STYLE", mv.cv.fontFamily );
		appReaderSetting.dispose();
		// Another font moves the page breaks: the search hits and the page counts go.
		epubreadControl.getListBox().getItems().clear();
		mv.cv.searchedText = "";
		epubreadControl.getReadEPUB_Book().cancelPageNoFindTask( true );
		// By now cv.fontFamily and the stored FONT_STYLE row both hold the new choice.
		epubreadControl.getReadEPUB_Book().reload_WebView();
		closePopup();
	}

	public void closePopup()
	{
		popup_window.close();
		// After this the instance keeps no popup or controller, so it is done with.
		popup_window = null;
		epubreadControl = null;
	}
}
