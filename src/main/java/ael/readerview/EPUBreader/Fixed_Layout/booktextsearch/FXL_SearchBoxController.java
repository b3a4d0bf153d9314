/*
 * Drives the fixed-layout search panel built by FXL_SearchMenuView. It handles primary clicks on
 * the Search button, the close button and the result list, and Enter or Escape in the text field.
 * A search validates the text, switches the panel to its busy state and hands the text to
 * FXL_SearchedListDatas. The close button either cancels a running search or, while labelled
 * Clear, empties the results and reloads the page. Picking a result stores its chapter and page in
 * the shared variables and loads that chapter with the search text passed to the reader.
 */
package ael.readerview.EPUBreader.Fixed_Layout.booktextsearch;

import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.utilities.FXOptionPane;
import ael.utilities.SearchString;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_SearchBoxController extends FXL_SearchMenuView {

    /**
     * Both handlers are kept in fields so that dispose() can remove the same instances it added.
     */
    private class KeyHandler implements EventHandler<KeyEvent> {
        @Override
        public void handle(KeyEvent ke) {
            keyHandler(ke);
        }
    }

    private class MouseHandler implements EventHandler<MouseEvent> {
        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    private int index;
    private String SearchText;
    private FXL_SearchNodeData searchNode;
    private MouseHandler mh;
    private KeyHandler keyh;
    private FXL_SearchedListDatas LoadListview;
    private FXL_SearchMenuView searchBxView;
    private MainView mv;
    private FXL_EPUB_Read_Controller EPub_Read_control;
    private SearchString searchStringScript;

    public FXL_SearchBoxController(FXL_EPUB_Read_Controller epubControl) {
        super(epubControl);
        EPub_Read_control = epubControl;
        searchBxView = this;
        mv = epubControl.getMainVIewClass();
        LoadListview = new FXL_SearchedListDatas(this);
        mh = new MouseHandler();
        addMouseListener(mh);
        keyh = new KeyHandler();
        addKeyListener(keyh);
    }

    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null)
            return;
        // Only primary-button clicks act; the event source picks the action.
        if ((me.getEventType() == MouseEvent.MOUSE_CLICKED) && me.getButton() == MouseButton.PRIMARY) {
            if (obj.equals(getSearchBTN())) {
                processingRequest();
            } else if (obj.equals(getCloseBTN())) {
                CloseWindow();
            } else if (obj.equals(EPub_Read_control.getListBox())) {
                loadtoLocation();
            }
        }
    }

    private void keyHandler(KeyEvent ke) {
        try {
            Object obj = ke.getSource();
            KeyCode code = ke.getCode();
            if (obj == null)
                return;
            // Only keys from the search field are handled; any exception is printed and swallowed
            // so a key press never propagates a failure.
            if (obj.equals(gettextField())) {
                if (code == KeyCode.ENTER) {
                    processingRequest();
                } else if (code == KeyCode.ESCAPE) {
                    CloseWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CloseWindow() {
        // The button's localised label tells the two states apart: "Clear" means no search is
        // running, while any other label (processingRequest sets "Cancel") means one is.
        if (getCloseBTN().getText().equalsIgnoreCase(mv.cv.langFileHM.get("Clear"))) {
            EPub_Read_control.getListBox().getItems().clear();
            gettextField().setText("");
            // Clearing the shared searchedText stops FXL_SearchMenuView from refilling the field
            // the next time the panel is built.
            mv.cv.searchedText = "";
            gettextField().requestFocus();
            gettextField().selectAll();
            EPub_Read_control.getReadEPUB_Book().reload_WebView();
        } else {
            // The cancel flag is set before the task is cancelled; FXL_DummyWebWindow checks this
            // flag for each hit it records.
            LoadListview.setCancel(true);
            LoadListview.getTasK().cancel();
            gettextField().requestFocus();
            gettextField().selectAll();
        }
    }

    public void processingRequest() {
        String str = null;
        // The query is trimmed and lowercased before any check, so "  Ocean " becomes "ocean".
        str = gettextField().getText().trim().toLowerCase();
        searchStringScript = new SearchString();
        // Highlights from an earlier search are removed from the current page first; a script
        // failure is ignored so validation still runs.
        try {
            EPub_Read_control.getReadEPUB_Book().getWebEngine()
                    .executeScript(searchStringScript.removeHighlights());
        } catch (Exception e) {
        }
        if (str == null || str.length() == 0) {
            FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                    mv.cv.langFileHM.get("Please enter searching words"), mv.cv.langFileHM.get("Warning"),
                    mv.cv);
            gettextField().requestFocus();
        } else {
            if (str.contains("'")) {
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        mv.cv.langFileHM.get("Please remove the ' symbol"),
                        mv.cv.langFileHM.get("Warning"), mv.cv);
            } else {
                // The trimmed query must be longer than three characters: "cats" is searched,
                // "cat" only raises the warning.
                if (str.length() <= 3) {
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                            mv.cv.langFileHM.get("Please enter the character length above 3"),
                            mv.cv.langFileHM.get("Warning"), mv.cv);
                } else {
                    // Kept so loadtoLocation can hand the same text to the reader when a result is
                    // picked.
                    SearchText = str;
                    // Relabelling to "Cancel" makes the next close click cancel the search instead
                    // of clearing; the field and Search button stay disabled here.
                    getCloseBTN().setText(mv.cv.langFileHM.get("Cancel"));
                    getLoadWindow().setVisible(true);
                    gettextField().setDisable(true);
                    getSearchBTN().setDisable(true);
                    LoadListview.startSearching(str);
                }

            }
        }
    }

    private void loadtoLocation() {
        // The list box's selected index is used directly as an index into LoadListview's list, so
        // both must hold the hits in the same order.
        index = EPub_Read_control.getListBox().getSelectionModel().getSelectedIndex();
        if (index >= 0) {
            searchNode = LoadListview.getList().get(index);
            mv.cv.curChapIndex = searchNode.getChapterIndex();
            mv.cv.curPageNo = searchNode.getPageno();
            EPub_Read_control.getReadEPUB_Book().setSearchFn(true);
            EPub_Read_control.getReadEPUB_Book().setSearchTxt(SearchText);
            LoadWebView();
        }
    }

    private void LoadWebView() {
        // Looks up the chapter set by loadtoLocation in the navigation entries and loads its href.
        PageNavigationNode pgnn = mv.cv.pgNavVC.get(mv.cv.curChapIndex);
        EPub_Read_control.getReadEPUB_Book().loadIntoBrowser(pgnn.getHrefVal());
    }

    /**
     * The same handler is registered for clicks on all three nodes; removeMouseListener mirrors it
     * exactly.
     */
    public void addMouseListener(EventHandler<MouseEvent> eh) {
        getSearchBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        EPub_Read_control.getListBox().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public void removeMouseListener(EventHandler<MouseEvent> eh) {
        getSearchBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        EPub_Read_control.getListBox().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void addKeyListener(EventHandler<KeyEvent> kh) {
        gettextField().addEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    private void removeKeyListener(EventHandler<KeyEvent> kh) {
        gettextField().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    public FXL_EPUB_Read_Controller getreadController() {
        return EPub_Read_control;
    }

    public FXL_SearchMenuView searchView() {
        return searchBxView;
    }

    /* Dispose */
    public void dispose() {
        // The search process is stopped and the handlers removed before DisposeSearChMenu, which
        // nulls the buttons the remove calls still read.
        LoadListview.disposeSearchprocess();
        removeMouseListener(mh);
        removeKeyListener(keyh);
        mh = null;
        LoadListview = null;
        searchStringScript = null;
        mv = null;
        searchBxView = null;
        DisposeSearChMenu();
    }
}
