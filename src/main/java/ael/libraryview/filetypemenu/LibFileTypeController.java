/*
 * Handles the file-type popup's buttons. A primary-button click on apply reads the user data of
 * the selected radio button and runs fileTypeProcess, while cancel just closes and disposes the
 * popup. fileTypeProcess passes the chosen type to InsertLIbDatas, rewrites the shared library
 * query in mv.cv.libBooksDispQuery to filter by file type, refreshes the library view and tears
 * the popup down. The view creates this controller and disposes it through disposeAll.
 */
package ael.libraryview.filetypemenu;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.utilities.InsertLIbDatas;
import ael.utilities.SortType;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class LibFileTypeController {
    private LibFileTypeView libfileview;
    private InsertLIbDatas ins;
    private MainView mv;

    private MouseHandler mh;

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
            public void handle(MouseEvent me){
                mouseHandler(me);
            }
    }

    /**
     * The view's buttons must already exist, since the handler is attached to them here.
     */
    public LibFileTypeController(MainView main,LibFileTypeView fileView){
        mv = main;
        libfileview = fileView;
        mh = new MouseHandler();
        addMouseListener(mh);
        ins = new InsertLIbDatas();
    }
    private void mouseHandler(MouseEvent me){
        Object obj = me.getSource();
        if(obj ==null)
            return;
        // Only primary-button clicks count; other mouse buttons and event types are ignored.
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY) {
            if(obj.equals(libfileview.appButton_1())){
                       // With no radio selected, apply does nothing and the popup stays open.
                       if(libfileview.getToggle().getSelectedToggle()!=null){
                     fileTypeProcess((libfileview.getToggle().getSelectedToggle().getUserData().toString()));
                      }
             }

            else if(obj.equals(libfileview.canButton_1())){
                libfileview.closeWindow();
                libfileview.disposeAll();
            }
        }
    }

    /**
     * val comes from the radio user data; 0 keeps all file types, 1 filters to pdf and any other
     * number takes the else branch, while non-numeric text makes parseInt throw.
     */
    public void fileTypeProcess(String val){
        int type = Integer.parseInt(val);
        ins.setAppLibrary(type,"LIB_FILETYPE");
        String sortType =SortType.getSortType();
        String libType = SortType.getLibType();
        // With no logged-in user (null or empty id) the filter is LIVE_LOCAL_BOOK != 1; otherwise
        // the SortType.getLibType() clause takes its place. The else branch matches epub when
        // logged out but anything not pdf when logged in, e.g. logged in with type 2 gives "...
        // where FILE_TYPE !='pdf' and <libType> order by <sortType> ".
        if(CommonValues.userid== null || CommonValues.userid.length() == 0){
            if(type==0) {
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where " +
                        " LIVE_LOCAL_BOOK !=1 order by " + sortType + " ";
            }
            else if(type==1){
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where  FILE_TYPE='pdf'" +
                        " and LIVE_LOCAL_BOOK !=1 order by " + sortType + " ";
            }
            else{
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where  FILE_TYPE='epub'" +
                        " and LIVE_LOCAL_BOOK !=1 order by " + sortType + " ";
            }
        }else {
            if (type == 0) {
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where " + libType + " order by " + sortType+ " ";
            } else if (type == 1) {
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where  FILE_TYPE='pdf'" +
                        " and " + libType + "  order by " + sortType + " ";
            } else {
                mv.cv.libBooksDispQuery = "select distinct BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME," +
                        "DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where  FILE_TYPE !='pdf'" +
                        " and " + libType + " order by " + sortType + " ";
            }
        }
        // closeWindow and showLibraryBooks must run before disposeAll, because disposing clears
        // the popup and the controller reference that getLibView reads.
        mv.cv.isFound = true;
        libfileview.closeWindow();
        libfileview.getLibView().showLibraryBooks();
    	libfileview.disposeAll();
    	
    }



    /**
     * The same handler instance must later be passed to removeMouseListener so it can be detached.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh)
    {
        libfileview.appButton_1().addMouseListener(eh);
        libfileview.canButton_1().addMouseListener(eh);


    }

    private void removeMouseListener(EventHandler<MouseEvent> eh)
    {
        libfileview.appButton_1().removeMouseListener(eh);
        libfileview.canButton_1().removeMouseListener(eh);
    }
    /**
     * Detaches the handlers first, while mh and libfileview are still set, then drops the
     * references.
     */
    public void dispose()
    {
        removeMouseListener(mh);
        mh = null;
        mv = null;
        ins = null;
        libfileview = null;
    }
}
