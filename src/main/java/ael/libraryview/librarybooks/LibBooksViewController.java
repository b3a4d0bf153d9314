/*
 * Handles clicks in the library-view filter popup. Apply parses the selected radio's option
 * number, saves it through InsertLIbDatas, and builds the SQL text that the main view's shared
 * values keep in libBooksDispQuery. Cancel only closes and disposes the popup. With a non-empty
 * CommonValues.userid, each option's filter is combined with the file-type and sort clauses from
 * SortType; without a user id, every option gets one fixed query. After storing the query it sets
 * isFound, closes the popup, asks the library view to show books, and disposes the view and this
 * controller.
 */
package ael.libraryview.librarybooks;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.utilities.InsertLIbDatas;
import ael.utilities.SortType;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class LibBooksViewController {

    private LibBooksView libBkMnuVw;
    private MouseHandler mh;
    private MainView mv;
    private InsertLIbDatas ins;

    public LibBooksViewController(MainView main, LibBooksView pg) {
        mv = main;
        libBkMnuVw = pg;
        mh = new MouseHandler();
        // The listener is attached before ins is created. This works because ins is only used in
        // doProcess, which can run only after a later click.
        addMouseListener(mh);
        ins = new InsertLIbDatas();
    }

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    private void mouseHandler(MouseEvent me) {

        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY) {
            if (obj.equals(libBkMnuVw.appButton_1())) {
                // With no radio selected, apply does nothing and the popup stays open.
                if (libBkMnuVw.gettoggle().getSelectedToggle() != null) {
                    doProcess(libBkMnuVw.gettoggle().getSelectedToggle().getUserData().toString());
                }
            } else if (obj.equals(libBkMnuVw.canButton_1())) {
                libBkMnuVw.closeWindow();
                libBkMnuVw.disposeAll();
            }

        }
    }

    public void doProcess(String val) {
        // The option comes from user data "0" to "4". Any non-numeric text would make parseInt
        // throw before anything is saved.
        int option = Integer.parseInt(val);
        // The chosen option is stored under the "LIB_VIEWBOOKS" key; LibBooksView reads its stored
        // menu value through InsertLIbDatas to preselect a radio.
        ins.setAppLibrary(option, "LIB_VIEWBOOKS");
        // Both clauses are spliced into the SQL text as given. fileTypeClause sits directly after
        // where with no separator, so the text only parses if it is empty or ends with a connector
        // to the condition that follows. sortClause follows order by.
        String fileTypeClause = SortType.getFileType();
        String sortClause = SortType.getSortType();

        // A null or empty userid takes the fixed-query branch below.
        if (CommonValues.userid != null && CommonValues.userid.length() != 0) {
            // quotes doubled so the id stays inside its SQL string literal
            String userId = CommonValues.userid.replace("'", "''");

            // Option 0 returns rows owned by this user plus every row whose LIVE_LOCAL_BOOK is not
            // 1.
            if (option == 0) {
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,"
                        + "IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN "
                        + "from LIBRARY_BOOKS  where "+fileTypeClause+" (USER_ID = '" + userId + "' OR LIVE_LOCAL_BOOK != 1) "
                        + " order by "+sortClause+" ";
            } else if (option == 1) {
                // Option 1 returns rows with LIVE_LOCAL_BOOK 0, whoever the user is.
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,"
                        + "BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where "+fileTypeClause+" LIVE_LOCAL_BOOK = 0 order by "+sortClause+" ";
            } else if (option == 2) {
                // Option 2 returns only this user's rows that have LIVE_LOCAL_BOOK 1.
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,"
                        + "BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where "+fileTypeClause+"USER_ID = '" + userId + "' "
                        + "AND LIVE_LOCAL_BOOK=1 order by "+sortClause+" ";
            } else if (option == 3) {
                // AND binds tighter than OR, so this reads as (this user's row and DOWNLOADED 1)
                // or (LIVE_LOCAL_BOOK not 1 and DOWNLOADED 1). Either way, only downloaded rows
                // match.
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,"
                        + "BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where "+fileTypeClause+"(USER_ID = '" + userId + "' "
                        + "and DOWNLOADED=1 OR (LIVE_LOCAL_BOOK !=1 AND DOWNLOADED =1)) "
                        + " order by "+sortClause+" ";
            } else {
                // Option 4, and any number outside 0 to 3, returns rows with LIVE_LOCAL_BOOK 2.
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,"
                        + "BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where "+fileTypeClause+" LIVE_LOCAL_BOOK = 2 order by "+sortClause+" ";
            }
        } else {
            if (option == 0) {
                // Without a user id, all five branches assign the same text. It selects rows whose
                // LIVE_LOCAL_BOOK is not 1, ordered by DOWNLOADED and then BOOK_NAME, and
                // SortType's clauses are not used.
                mv.cv.libBooksDispQuery = "select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where LIVE_LOCAL_BOOK !=1 order by DOWNLOADED,BOOK_NAME asc";
            } else if (option == 1) {
                mv.cv.libBooksDispQuery = "select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where LIVE_LOCAL_BOOK !=1 order by DOWNLOADED,BOOK_NAME asc";
            } else if (option == 2) {
                mv.cv.libBooksDispQuery = "select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where LIVE_LOCAL_BOOK !=1 order by DOWNLOADED,BOOK_NAME asc";
            } else if (option == 3) {
                mv.cv.libBooksDispQuery = "select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where LIVE_LOCAL_BOOK !=1 order by DOWNLOADED,BOOK_NAME asc";
            } else {
                mv.cv.libBooksDispQuery = "select BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where LIVE_LOCAL_BOOK !=1 order by DOWNLOADED,BOOK_NAME asc";
            }
        }
        // The popup is closed, the library view is refreshed using the new query, and the view is
        // disposed last. Disposal nulls lib_vw_cntrol, which getLibView needs.
        mv.cv.isFound = true;
        libBkMnuVw.closeWindow();
        libBkMnuVw.getLibView().showLibraryBooks();
        libBkMnuVw.disposeAll();
    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {
        libBkMnuVw.appButton_1().addMouseListener(eh);
        libBkMnuVw.canButton_1().addMouseListener(eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        libBkMnuVw.appButton_1().removeMouseListener(eh);
        libBkMnuVw.canButton_1().removeMouseListener(eh);
    }

    public void dispose() {
        // The listener must come off while libBkMnuVw is still set, because removeMouseListener
        // reaches the buttons through it.
        removeMouseListener(mh);
        mh = null;
        mv = null;
        libBkMnuVw = null;
        ins = null;
    }

}
