/*
 * Handles the Apply and Cancel clicks of the sort-by popup built by LibBooksSortby. The
 * constructor registers one mouse handler on both buttons. An Apply click reads the user data of
 * the selected radio button ("0" title, "1" author, "2" recently read) and saves it as the library
 * sort setting. It then rebuilds the shared query in mv.cv.libBooksDispQuery and asks the library
 * view to show its books again. Both buttons end by closing the popup and calling disposeAll,
 * which also runs dispose here to detach the handler.
 */
package ael.libraryview.sortbymenu;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.utilities.InsertLIbDatas;
import ael.utilities.SortType;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class LibBooksSortbyController {

	private LibBooksSortby bookMenu;
	private MouseHandler mh;
	private MainView mv;
	int flag;
	boolean res;
	
	private InsertLIbDatas ins;
	/*
	 * Initializing
	 */
	public LibBooksSortbyController(MainView main, LibBooksSortby menu) {
		mv = main;
		bookMenu = menu;
		mh = new MouseHandler();
		// bookMenu must already be assigned, because registering the handler reads its buttons.
		addMouseListener(mh);
		ins = new InsertLIbDatas();
	}

	/* Mouse event handler class */
	private class MouseHandler implements EventHandler<MouseEvent> {

		@Override
		public void handle(MouseEvent me) {
			mouseHandler(me);
		}

	}


	/*  action performed method  */
	private void mouseHandler(MouseEvent me) {

		Object source = me.getSource();

		if (source == null)
			return;

		// Only a completed primary-button click acts; other mouse buttons and other mouse event
		// types are ignored.
		if (me.getEventType() == MouseEvent.MOUSE_CLICKED
				&& me.getButton() == MouseButton.PRIMARY) {

			if (source.equals(bookMenu.appButton_1())) {
				// If no radio button is selected, Apply does nothing and the popup stays open.
				if (bookMenu.gettoggle().getSelectedToggle() != null) {
					sortByProcess(bookMenu.gettoggle().getSelectedToggle().getUserData().toString());
				}

			} else if (source.equals(bookMenu.canButton_1())) {
				bookMenu.closeWindow();
				bookMenu.disposeAll();
			}
		}
	}

	private void sortByProcess(String value) {

		// The string is one of the user data values set on the radio buttons, so parsing gives 0,
		// 1 or 2; for 2 the ORDER BY text comes from SortType.
		int sortBy = Integer.parseInt(value);
		// The chosen index is saved through InsertLIbDatas under the LIB_SORTBY key before any
		// query is built.
		ins.setAppLibrary(sortBy, "LIB_SORTBY");

		// Query preparation for the sorted library books list

		String fileTypeClause = SortType.getFileType();
		String libTypeClause = SortType.getLibType();

		// A non-empty user id selects the queries that use DISTINCT and the library-type clause;
		// otherwise the queries skip rows whose LIVE_LOCAL_BOOK is 1.
		if (CommonValues.userid != null && CommonValues.userid.length() != 0) {

			if (sortBy == 0) {

				mv.cv.libBooksDispQuery  =   new  StringBuilder("select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(" ").append(libTypeClause).append("  order by  BOOK_NAME COLLATE NOCASE asc").toString();
				
			} else if (sortBy == 1) {
				mv.cv.libBooksDispQuery = new StringBuilder("select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(libTypeClause).append("  order by  AUTHOR COLLATE NOCASE asc").toString();
} else if (sortBy == 2) {
				mv.cv.libBooksDispQuery = new StringBuilder("select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(libTypeClause).append("  order by ").append(SortType.getSortType()).toString();
			}

		} else {

			if (sortBy == 0) {
				mv.cv.libBooksDispQuery = new StringBuilder("select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(" LIVE_LOCAL_BOOK !=1 order by BOOK_NAME COLLATE NOCASE asc").toString();
				
			} else if (sortBy == 1) {
				mv.cv.libBooksDispQuery = new StringBuilder("select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(" LIVE_LOCAL_BOOK !=1 order by AUTHOR COLLATE NOCASE asc").toString();
} else if (sortBy == 2) {
				mv.cv.libBooksDispQuery = new StringBuilder("select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where ").append(fileTypeClause).append(" LIVE_LOCAL_BOOK !=1 order by ").append(SortType.getSortType()).toString();
			}
		}
		// The query is stored before showLibraryBooks is called. disposeAll comes last because it
		// nulls the popup's fields and, through dispose, this controller's bookMenu, after which
		// getLibVieww could no longer be reached.
		mv.cv.isFound = true;
		bookMenu.closeWindow();
		bookMenu.getLibVieww().showLibraryBooks();
		bookMenu.disposeAll();
	}

	/* Add mouse event listener to components */
	private void addMouseListener(EventHandler<MouseEvent> handler) {
		bookMenu.appButton_1().addMouseListener(handler);
				
		bookMenu.canButton_1().addMouseListener(handler);
	}

	/* Remove mouse event listener from components */
	private void removeMouseListener(EventHandler<MouseEvent> handler) {
		
		bookMenu.appButton_1().removeMouseListener(handler);
		
		bookMenu.canButton_1().removeMouseListener(handler);
	}

	public void dispose() {
		// Listeners are removed while bookMenu still refers to the popup, since
		// removeMouseListener reads its buttons; nulling bookMenu first would break this.
		removeMouseListener(mh);
		mh = null;
		mv = null;
		bookMenu = null;
		ins = null;
	}

}
