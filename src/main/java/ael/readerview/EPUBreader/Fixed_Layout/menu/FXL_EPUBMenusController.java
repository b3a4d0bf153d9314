/*
 * Routes primary-button clicks on the fixed-layout EPUB reader's side menu to the feature each
 * item opens. One shared MouseHandler is registered on all eight items of FXL_EPUBMenusView, and
 * every click comes back through mouseHandler, which picks the action by comparing the event
 * source with each item. Zoom, page flip, TOC and MathML disable the menus before opening their
 * controller. Search instead swaps the search box into the reader's right-hand pane.
 * disposeControl removes that same handler instance and needs the view's menu fields to still be
 * set.
 */
package ael.readerview.EPUBreader.Fixed_Layout.menu;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.readerview.EPUBreader.Fixed_Layout.MathML.FXL_MathMLController;
import ael.readerview.EPUBreader.Fixed_Layout.PageFlip.FXL_EPUB_PageFlip_View;
import ael.readerview.EPUBreader.Fixed_Layout.autoplay.FXL_AutoplayController;
import ael.readerview.EPUBreader.Fixed_Layout.booktextsearch.FXL_SearchBoxController;
import ael.readerview.EPUBreader.Fixed_Layout.tab.FXL_TabView;
import ael.readerview.EPUBreader.Fixed_Layout.zoom.FXL_EPUB_ZoomViewController;
import ael.readerview.MediaShareView;
import ael.readerview.SyncSetting.SyncSettingView;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_EPUBMenusController {

    /**
     * One instance serves every item, and removing it needs this same reference.
     */
    private MouseHandler mh;
    private MainView mv;
    private FXL_EPUB_Read_Controller epubReadCntr;
    private FXL_EPUBMenusView menusView;
    private FXL_SearchBoxController SearchBoxControl;

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent event) {
            mouseHandler(event);
        }
    }

    public FXL_EPUBMenusController(FXL_EPUBMenusView menusvw) {

        this.menusView = menusvw;
        this.mv = menusView.getMainView();
        this.epubReadCntr = menusView.getEpubreadcntrol();
        // Fetched once here, so searchMenuFn shows the search box that existed when this
        // controller was built.
        this.SearchBoxControl = epubReadCntr.getSearchWindow();
        mh = new MouseHandler();
        addMouseListener(mh);
    }

    private void mouseHandler(MouseEvent event) {

        Object obj = event.getSource();
        if (obj == null) {
            return;
        }

        // Handlers are registered for MOUSE_CLICKED only, so the button test is what filters out
        // secondary and middle clicks.
        if (event.getEventType() == MouseEvent.MOUSE_CLICKED
                && event.getButton() == MouseButton.PRIMARY) {

            // Sources are matched against the view's public fields, so those fields must still
            // hold the Menu objects the handler was added to.
            if (obj.equals(menusView.zoomMenu)) {
                epubReadCntr.disableMenus();
                new FXL_EPUB_ZoomViewController(epubReadCntr);
            } else if (obj.equals(menusView.shareMenu)) {

                // If both page counts are int, the division truncates before widening. For
                // example, page 7 of 30 gives 700 / 30 = 23, shown as 23.0.
                double readPerc = (mv.cv.bkCurPageNo * 100) / mv.cv.bkTotPageNo;
                String shareText = "I just finished reading " + Double.toString(readPerc) + " % of "
                        + " " + "\"" + mv.cv.bkTitleS + "\" with BRU Reader.";
                new MediaShareView(mv, shareText);

            } else if (obj.equals(menusView.syncSettngMenu)) {
                new SyncSettingView(mv);
            } else if (obj.equals(menusView.pageViewMenu)) {
                epubReadCntr.disableMenus();
                new FXL_EPUB_PageFlip_View(epubReadCntr);
            } else if (obj.equals(menusView.searchMenu)) {
                searchMenuFn();
            } else if (obj.equals(menusView.TOCMenu)) {
                epubReadCntr.disableMenus();
                new FXL_TabView(epubReadCntr);
            } else if (obj.equals(menusView.autoPlayMenu)) {
                new FXL_AutoplayController(epubReadCntr);
            } else if (obj.equals(menusView.mathMLMenu)) {
                epubReadCntr.disableMenus();
                new FXL_MathMLController(mv, epubReadCntr);
            }
        }
    }

    private void searchMenuFn() {
        // Clearing first keeps a repeated search click from re-adding nodes the HBox already
        // holds, which JavaFX rejects as duplicate children.
        epubReadCntr.getEPUBReaderView().getReader().getMenuHBX().getChildren().clear();
        epubReadCntr.getEPUBReaderView().getReader().getMenuHBX().getChildren().
                addAll(epubReadCntr.getEPUBReaderView().getReader().getbk_addNoteBP(), SearchBoxControl.getSearMenuVBox());
        // The rebuilt HBox becomes the right region of the renderer pane, replacing whatever was
        // shown there.
        epubReadCntr.getEPUBReaderView().getReader().getrendererBP().setRight(epubReadCntr.getEPUBReaderView().getReader().getMenuHBX());
        epubReadCntr.getReadEPUB_Book().enableScroll();
    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {

        menusView.searchMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.TOCMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.zoomMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.pageViewMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.autoPlayMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.mathMLMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    /**
     * Mirrors addMouseListener item for item. A handler only comes off when it is the same
     * instance registered for the same event type.
     */
    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        menusView.searchMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.TOCMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.zoomMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.shareMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.pageViewMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.autoPlayMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.syncSettngMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        menusView.mathMLMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public FXL_SearchBoxController getSearchBoxControl() {
        return SearchBoxControl;
    }

    /**
     * Detaches the handler before clearing mh, since removal needs that exact reference.
     */
    public void disposeControl() {

        removeMouseListener(mh);
        mh = null;
        mv = null;
        menusView = null;

    }

}
