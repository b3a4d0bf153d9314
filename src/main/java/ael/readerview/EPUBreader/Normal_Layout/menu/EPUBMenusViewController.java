/*
 * Handles clicks on the EPUB side-menu items. One MouseHandler instance is registered on all
 * eleven menus of an EPUBMenusView, and each click is sent to mouseHandler, which matches the
 * event source against the menu fields. The match then opens the matching view, for example table
 * of contents, zoom, font style, alignment, theme, share, RTL, sync settings or MathML. For a
 * search click it swaps the search panel into the reader's side area instead. The search-box
 * controller is fetched once from the read controller at construction. disposeControl must be
 * given the same handler instance to detach it before the references are dropped.
 */
package ael.readerview.EPUBreader.Normal_Layout.menu;

import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.EPUBreader.Normal_Layout.MathML.MathMLController;
import ael.readerview.EPUBreader.Normal_Layout.RTL.EPUB_RTL_View;
import ael.readerview.EPUBreader.Normal_Layout.booktextsearch.SearchBoxController;
import ael.readerview.EPUBreader.Normal_Layout.fontstyle.EPUB_FontStlye;
import ael.readerview.EPUBreader.Normal_Layout.tab.TabView;
import ael.readerview.EPUBreader.Normal_Layout.textalignment.EPUB_TextAlignView;
import ael.readerview.EPUBreader.Normal_Layout.theme.EPUB_ThemeView;
import ael.readerview.EPUBreader.Normal_Layout.zoom.EPUB_ZoomView;
import ael.readerview.MediaShareView;
import ael.readerview.SyncSetting.SyncSettingView;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class EPUBMenusViewController {

    private MouseHandler mh;
    private EPUBMenusView menusView;
    private MainView mv;
    private EPUB_ReadController epubReadCntr;
    private SearchBoxController SearchBoxControl;

    /**
     * An inner class so that the handler can call the private mouseHandler. A single instance is
     * kept in mh so the same object can later be removed.
     */
    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    /**
     * Expects the view's getters and menu fields to be filled already. The search controller is
     * read from the read controller here, once, and reused on every search click.
     */
    public EPUBMenusViewController(EPUBMenusView menusvw) {
        menusView = menusvw;
        mv = menusView.getMainView();
        epubReadCntr = menusView.getEpubreadcntrol();
        SearchBoxControl = epubReadCntr.getSearchWindow();
        mh = new MouseHandler();

        addMouseListener(mh);
    }

    /**
     * Acts only on a primary-button MOUSE_CLICKED event. Each other branch builds a new view
     * object on every click, so clicking the same item twice creates two instances.
     */
    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton().equals(MouseButton.PRIMARY)) {

            // Depending on the component, various actions are performed
            if (obj.equals(menusView.searchMenu)) {
                // The menu box is cleared and refilled with the note pane and the search panel,
                // and then placed on the right of the renderer. The web view is reloaded
                // afterwards.
                epubReadCntr.getEPUBReaderView().getReader().getMenuHBX().getChildren().clear();
                epubReadCntr.getEPUBReaderView().getReader().getMenuHBX().getChildren().addAll(epubReadCntr.getEPUBReaderView().getReader().getbk_addNoteBP(), SearchBoxControl.getSearMenuVBox());
                epubReadCntr.getEPUBReaderView().getReader().getrendererBP().setRight(epubReadCntr.getEPUBReaderView().getReader().getMenuHBX());
                epubReadCntr.getReadEPUB_Book().reload_WebView();
            } else if (obj.equals(menusView.gotoMenu)) {
                // The goto menu has no action
            } else if (obj.equals(menusView.TOCMenu)) {
                new TabView(epubReadCntr);
            } else if (obj.equals(menusView.fontsizeMenu)) {
                new EPUB_ZoomView(epubReadCntr);
            } else if (obj.equals(menusView.fontStyleMenu)) {
                new EPUB_FontStlye(epubReadCntr);
            } else if (obj.equals(menusView.textAlignMenu)) {
                new EPUB_TextAlignView(epubReadCntr);
            } else if (obj.equals(menusView.themeMenu)) {
                new EPUB_ThemeView(epubReadCntr);
            } else if (obj.equals(menusView.shareMenu)) {
                // The zero check avoids dividing by a page total of 0 and gives 0 instead.
                // Example: current page 50 of 200 gives 50*100/200 = 25, written as "25.0" by
                // Double.toString.
                double readPerc = mv.cv.bkTotPageNo == 0 ? 0 : mv.cv.bkCurPageNo * 100 / mv.cv.bkTotPageNo;
                String s = "I just finished reading " + Double.toString(readPerc) + " % of "
                        + " " + "\"" + mv.cv.bkTitleS + "\" with BRU Reader.";
                new MediaShareView(this.mv, s);
            } else if (obj.equals(menusView.RTLMenu)) {
                new EPUB_RTL_View(epubReadCntr);
            } else if (obj.equals(menusView.syncSettngMenu)) {
                new SyncSettingView(mv);
            } else if (obj.equals(menusView.mathMlMenu)) {
                new MathMLController(mv, epubReadCntr);
            }
        }
    }

    /**
     * Attaches the same handler for MOUSE_CLICKED to all eleven menus, including the items that
     * menuList does not show.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh) {

        menusView.searchMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.TOCMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.gotoMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontsizeMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontStyleMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.themeMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.textAlignMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.RTLMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.mathMlMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    /**
     * JavaFX removes a handler only when it is given the same instance that was added, so this
     * must receive the mh stored at construction.
     */
    private void removeMouseListener(EventHandler<MouseEvent> eh) {

        menusView.searchMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.TOCMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.gotoMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontsizeMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontStyleMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.themeMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.textAlignMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.RTLMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.mathMlMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public SearchBoxController getSearchBoxControl() {
        return SearchBoxControl;
    }

    /**
     * Listeners are removed while mh and menusView are still set, and only then are the references
     * cleared. Calling this a second time would fail on the null menusView.
     */
    public void disposeControl() {
        removeMouseListener(mh);
        mh = null;
        mv = null;
        menusView = null;
        epubReadCntr = null;
        epubReadCntr = null;
    }
}
