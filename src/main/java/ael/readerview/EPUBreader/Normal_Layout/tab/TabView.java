/*
 * The constructor builds the two tabs, hooks each click to one action and shows the popup at once.
 * Contents rows are read from cv.tocChapTileAL and their targets from cv.tocChapUrlAL by the same
 * index. A bookmark row's index picks the same entry in getBookMarkArrayList and in getCheckBox.
 * Opening a chapter or a bookmark closes the popup; deleting keeps it open and rebuilds the list.
 */
package ael.readerview.EPUBreader.Normal_Layout.tab;

import ael.bookmark.BookMarkData;
import ael.bookmark.RemoveBookMark;
import ael.customdesign.Button_1;
import ael.customdesign.ListBox;
import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.utilities.FXOptionPane;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

//**************************************************************
// TabView: popup with the book's contents and its bookmarks. A
// click on a chapter or a bookmark opens it; Delete removes the
// ticked bookmarks.
//**************************************************************
public class TabView extends VBox
{
	private ListBox tocList;
	private BookMarkData bkMarkList;
	private Button_1 deleteBTN, closeBTN;
	private PopupWindow popup_window;
	private EPUB_ReadController epubreadControl;
	private MainView mv;

	public TabView( EPUB_ReadController control )
	{
		epubreadControl = control;
		mv = control.getMainVIewClass();
		popup_window = new PopupWindow( mv.cv.langFileHM.get("TOC"), mv.getMainClass().getParentWindow() );
		tocList = new ListBox();
		// Row i here pairs with cv.tocChapUrlAL entry i; OpenBook fills both lists in one loop
		// over the same contents nodes.
		tocList.setDatas( FXCollections.observableArrayList( mv.cv.tocChapTileAL.toArray() ) );
		bkMarkList = new BookMarkData( mv );
		deleteBTN = new Button_1();
		closeBTN = new Button_1();
		deleteBTN.setButtonText( mv.cv.langFileHM.get("Delete") );
		closeBTN.setButtonText( mv.cv.langFileHM.get("Close") );
		Tab tocTab = new Tab( mv.cv.langFileHM.get("TOC"), tocList );
		Tab bkMarkTab = new Tab( mv.cv.langFileHM.get("Bookmarks"), bkMarkList );
		TabPane tabs = new TabPane( tocTab, bkMarkTab );
		tabs.setTabClosingPolicy( TabPane.TabClosingPolicy.UNAVAILABLE );
		tabs.setPrefSize( 480, 400 );
		HBox hbx = new HBox( 10, deleteBTN, closeBTN );
		hbx.setAlignment( Pos.CENTER_RIGHT );
		// Delete shows only while the Bookmarks tab is the selected one.
		deleteBTN.visibleProperty().bind( bkMarkTab.selectedProperty() );
		setPadding( new Insets( 10 ) );
		setSpacing( 10 );
		getChildren().addAll( new Node[]{ tabs, hbx } );
		tocList.addMouseListener( e -> openChapter( e ) );
		bkMarkList.addMouseListener( e -> openBookMark( e ) );
		deleteBTN.addMouseListener( e -> deleteBookMarks() );
		closeBTN.addMouseListener( e -> closePopup() );
		popup_window.setSize( 500, 480 );
		popup_window.setOrientations( mv.cv.appLanugSet );
		popup_window.showWindow( this );
	}

	/** The contents entry names a spine file, maybe with a #place in it. */
	private void openChapter( MouseEvent me )
	{
		int index = tocList.getSelectionModel().getSelectedIndex();
		if( me.getButton() == MouseButton.PRIMARY && index >= 0 )
		{
			String href = mv.cv.tocChapUrlAL.get( index );
			// Set to 1 so the chapter opens at its first page; the #place is dropped below and not
			// used.
			epubreadControl.getReadEPUB_Book().setDbCurPageNo( 1 );
			// Cuts at the first #, e.g. "Text/ch03.xhtml#sec2" loads "Text/ch03.xhtml"; a href
			// without # is passed as it is.
			epubreadControl.getReadEPUB_Book().loadIntoBrowser( href.contains("#") ? href.substring( 0, href.indexOf("#") ) : href );
			closePopup();
		}
	}

	private void openBookMark( MouseEvent me )
	{
		int index = bkMarkList.getSelectionModel().getSelectedIndex();
		// A click on a row's tick box only ticks it.
		for( Node n = (Node) me.getTarget(); n != null; n = n.getParent() )
			if( n instanceof CheckBox )
				return;
		if( me.getButton() == MouseButton.PRIMARY && index >= 0 )
		{
			// A bookmark keeps its chapter index and its page inside that chapter, and openChapter
			// takes both.
			epubreadControl.getReadEPUB_Book().openChapter( bkMarkList.getBookMarkArrayList().get( index ).getChapterIndex(),
					bkMarkList.getBookMarkArrayList().get( index ).getCurrentPage() );
			closePopup();
		}
	}

	private void deleteBookMarks()
	{
		boolean ticked = false;
		// Rows of getCheckBox and of getBookMarkArrayList line up, so box i deletes the bookmark
		// at index i.
		for( int i = 0; i < bkMarkList.getCheckBox().length; i++ )
			if( bkMarkList.getCheckBox()[i].isSelected() )
			{
				new RemoveBookMark( bkMarkList.getBookMarkArrayList().get( i ).getBookMarkID(), mv ).dispose();
				ticked = true;
			}
		// The warning shows only when no box was ticked, which includes an empty list.
		if( !ticked )
			FXOptionPane.showMessageDialog( mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please select bookmark from the list"), mv.cv.langFileHM.get("Warning"), mv.cv );
		// Runs in both cases, so the list matches the stored bookmarks after any deletes.
		bkMarkList.showBookMarkList();
		// The reader's bookmark icon is refreshed, as the current page's bookmark may just have
		// been deleted.
		epubreadControl.getEPUBReaderView().setBookMarkImage();
	}

	public void closePopup()
	{
		popup_window.close();
		// The bookmark list is disposed along with the window; after this popup_window and
		// epubreadControl are null, so the view can't be shown again.
		bkMarkList.dispose();
		popup_window = null;
		epubreadControl = null;
	}
}
