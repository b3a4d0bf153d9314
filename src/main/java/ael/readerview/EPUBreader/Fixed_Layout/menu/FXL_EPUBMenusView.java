/*
 * Builds the fixed-layout EPUB reader's side menu: eight Menu items, the controller that reacts to
 * their clicks, and the VBox the Reader displays. The constructor creates the items before
 * FXL_EPUBMenusController, because that controller attaches its handler to these public fields
 * while it is being built. menuList sets icons and localized labels, then filters the list by the
 * book's live flag and by media overlays. buildLibMenus wraps the list and hands it to the Reader.
 * dispose tears the controller down before the items, so handlers come off while the fields are
 * still set.
 */
package ael.readerview.EPUBreader.Fixed_Layout.menu;

import ael.customdesign.Menu;
import ael.libraryview.Library;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;

import javafx.scene.layout.VBox;

public class FXL_EPUBMenusView extends Library {

    private MainView mainView;
    private FXL_EPUB_Read_Controller epubControlr;
    private Reader reader;
    private FXL_EPUBMenusController mnuViwCntroler;

    public Menu searchMenu;
    public Menu TOCMenu;
    public Menu zoomMenu;
    public Menu shareMenu;
    public Menu pageViewMenu;
    public Menu autoPlayMenu;
    public Menu syncSettngMenu;
    public Menu mathMLMenu;

    public FXL_EPUBMenusView(FXL_EPUB_Read_Controller pdfcntrl, Reader read) {

        this.epubControlr = pdfcntrl;
        this.mainView = pdfcntrl.getMainVIewClass();
        this.reader = read;
        searchMenu = new Menu(mainView.txtSettings);
        TOCMenu = new Menu(mainView.txtSettings);
        zoomMenu = new Menu(mainView.txtSettings);
        shareMenu = new Menu(mainView.txtSettings);
        pageViewMenu = new Menu(mainView.txtSettings);
        autoPlayMenu = new Menu(mainView.txtSettings);
        syncSettngMenu = new Menu(mainView.txtSettings);
        mathMLMenu = new Menu(mainView.txtSettings);

        // Must come after the Menu objects are created, because the controller's constructor reads
        // these fields and adds its handler to each.
        mnuViwCntroler = new FXL_EPUBMenusController(this);

        searchMenu.setController();
        TOCMenu.setController();
        zoomMenu.setController();
        shareMenu.setController();
        pageViewMenu.setController();
        autoPlayMenu.setController();
        syncSettngMenu.setController();
        mathMLMenu.setController();
    }

    public VBox menuList() {
        searchMenu.createMenu("search1.png", mainView.cv.langFileHM.get("Search"), 23, 23);
        TOCMenu.createMenu("toc.png", mainView.cv.langFileHM.get("TOC"), 23, 23);
        zoomMenu.createMenu("font.png", mainView.cv.langFileHM.get("zoom"), 23, 23);
        shareMenu.createMenu("share.png", mainView.cv.langFileHM.get("Share"), 23, 23);
        pageViewMenu.createMenu("page_view.png", mainView.cv.langFileHM.get("pageFlipType"), 23, 23);
        autoPlayMenu.createMenu("auto_play.png", mainView.cv.langFileHM.get("Autoplay"), 23, 23);
        syncSettngMenu.createMenu("Sync.png", mainView.cv.langFileHM.get("Sync setting"), 23, 23);
        mathMLMenu.createMenu("MathJax.png", mainView.cv.langFileHM.get("MathJax"), 20, 20);
        // Clearing first lets menuList run again without adding the same items twice.
        getMenuList().getChildren().clear();

        // The MathJax item is not part of this list.
        getMenuList().getChildren().addAll(searchMenu, TOCMenu, zoomMenu, shareMenu, pageViewMenu, autoPlayMenu, syncSettngMenu);
        
        // The Sync setting item stays only when liveBook is nonzero.
        if (mainView.cv.liveBook == 0) {
            getMenuList().getChildren().remove(syncSettngMenu);
        }
        // Autoplay is offered only if at least one page has a media overlay
        boolean flag = false;
        // Stops at the first page that has an overlay. Example: with overlays only on page index 3
        // of 10, the loop ends at i = 3 with flag true. With an empty pgNavVC the loop never runs,
        // flag stays false, and Autoplay is removed.
        for (int i = 0; i < mainView.cv.pgNavVC.size(); i++) {
            flag = epubControlr.getReader().isMediaOvrLayAvailable(i);
            if (flag) {
                break;
            }
        }
        if (!flag) {
            getMenuList().getChildren().remove(autoPlayMenu);
        }
        return buildLibMenus();
    }

    private VBox buildLibMenus() {
        getMenuListScrlPan().getChildren().clear();
        getMenuListScrlPan().setStyle("-fx-background-color:#434547;");
        getMenuListScrlPan().getChildren().add(getMenuList());
        getMenuListScrlPan().setPrefWidth(210);
        // -1 is JavaFX's USE_COMPUTED_SIZE, so the height follows the content.
        getMenuListScrlPan().setPrefHeight(-1);
        // The Reader receives the same container this method returns.
        reader.setmenuVBox(getMenuListScrlPan());
        return getMenuListScrlPan();
    }

    public MainView getMainView() {
        return mainView;
    }

    public FXL_EPUB_Read_Controller getEpubreadcntrol() {
        return epubControlr;
    }

    public FXL_EPUBMenusController getEpubMenuController() {
        return mnuViwCntroler;
    }

    /**
     * Disposes each item that is still set; the null checks let it run on a view that is already
     * partly torn down.
     */
    private void disposeReaderMenus() {
        if (searchMenu != null) {
            searchMenu.dispose();
        }
        if (zoomMenu != null) {
            zoomMenu.dispose();
        }
        if (TOCMenu != null) {
            TOCMenu.dispose();
        }
        if (shareMenu != null) {
            shareMenu.dispose();
        }
        if (pageViewMenu != null) {
            pageViewMenu.dispose();
        }
        if (syncSettngMenu != null) {
            syncSettngMenu.dispose();
        }
        if (autoPlayMenu != null) {
            autoPlayMenu.dispose();
        }
        if (mathMLMenu != null) {
            mathMLMenu.dispose();
        }
        searchMenu = null;
        TOCMenu = null;
        pageViewMenu = null;
        syncSettngMenu = null;
        zoomMenu = null;
        shareMenu = null;
    }

    @Override
    public void dispose() {

        // Runs first because disposeControl removes its handlers through this view's menu fields,
        // which disposeReaderMenus then clears.
        mnuViwCntroler.disposeControl();
        disposeReaderMenus();
        zoomMenu = null;
        shareMenu = null;
        epubControlr = null;
        reader = null;
        mnuViwCntroler = null;
        mainView = null;

    }
}
