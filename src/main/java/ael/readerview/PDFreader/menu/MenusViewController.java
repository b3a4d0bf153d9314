/*
 * Routes primary-button clicks on the PDF reader's menu items to the views they open. One
 * MouseHandler instance is registered on all five menus of the given MenusView. mouseHandler picks
 * the action by comparing the event source with each menu field. The MenusView must already hold
 * its menus when this constructor runs, and dispose() must run while those fields are still set.
 */
package ael.readerview.PDFreader.menu;

import ael.main.MainView;
import ael.readerview.MediaShareView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.readerview.PDFreader.gotopage.GotoPage;
import ael.readerview.PDFreader.tab.TabView;
import ael.readerview.PDFreader.zoom.ZoomView;
import ael.readerview.SyncSetting.SyncSettingView;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class MenusViewController {

    private MouseHandler mh;
    private MenusView menusView;
    private MainView mv;
    private PdfReaderController pdfReadCntr;

    /**
     * A single named instance forwards every event to mouseHandler. removeEventHandler detaches
     * only the instance that was added, so the same object must be kept for removal.
     */
    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    public MenusViewController(MenusView menusvw) {
        menusView = menusvw;
        mv = menusView.getMainView();
        pdfReadCntr = menusView.getPdfreadcntrol();
        mh = new MouseHandler();
        addMouseListener(mh);
    }

    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        // Only the primary button acts; secondary and middle clicks fall through.
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED
                && me.getButton() == MouseButton.PRIMARY) {
            if (obj.equals(menusView.TOCMenu)) {
                // Each click constructs a fresh view, and no reference to it is kept here.
                new TabView(pdfReadCntr);
            } else if (obj.equals(menusView.gotoMenu)) {
                new GotoPage(pdfReadCntr);
            } else if (obj.equals(menusView.fontsizeMenu)) {
                new ZoomView(pdfReadCntr);
            } else if (obj.equals(menusView.shareMenu)) {
                // This is the share of pages read as a percentage. For example, page 30 of 120
                // gives 25.
                double readPerc = mv.cv.curPageNo * 100 / mv.cv.totPageNo;
                // Double.toString puts a decimal part in the text, so 25 appears as "25.0".
                String s = "I just finished reading " + Double.toString(readPerc) + " % of " + " " + "\"" + mv.cv.bkTitleS + "\" with BRU Reader.";
                new MediaShareView(mv, s);
            } else if (obj.equals(menusView.syncSettngMenu)) {
                new SyncSettingView(mv);
            }
        }
    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {
        menusView.TOCMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.gotoMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontsizeMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    /**
     * This must receive the same handler instance that addMouseListener registered, or nothing is
     * removed.
     */
    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        menusView.TOCMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.gotoMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.fontsizeMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public void dispose() {
        removeMouseListener(mh);
        mh = null;
        mv = null;
        menusView = null;
        pdfReadCntr = null;
    }
}
