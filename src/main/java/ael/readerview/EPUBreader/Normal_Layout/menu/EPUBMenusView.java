/*
 * Builds the EPUB reader's side menu: eleven Menu items share the main view's text settings, and
 * an EPUBMenusViewController reacts to clicks on them. The constructor creates every Menu before
 * it creates the controller, because the controller's constructor attaches its click handler to
 * each menu field at once. menuList() then gives each item an icon and a localized label, fills
 * the list, and hands the wrapping container to the Reader. dispose() detaches the controller's
 * handlers before the menus are disposed and nulled, so that detaching never meets a null menu.
 */
package ael.readerview.EPUBreader.Normal_Layout.menu;

import ael.customdesign.Menu;
import ael.libraryview.Library;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

import javafx.scene.layout.VBox;

public class EPUBMenusView extends Library {

    private EPUBMenusViewController mnuViwCntroler;
    public Menu searchMenu, TOCMenu, gotoMenu, fontsizeMenu, fontStyleMenu, textAlignMenu, themeMenu, shareMenu, RTLMenu, mathMlMenu, syncSettngMenu;

    private MainView mainView;
    private Reader reader;
    private ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController epubControlr;

    /**
     * The menus must exist before the controller below is built, since its constructor reads each
     * menu field and calls addEventHandler on it; any menu still null there would throw.
     */
    public EPUBMenusView(EPUB_ReadController pdfcntrl, Reader read) {
        epubControlr = pdfcntrl;
        mainView = pdfcntrl.getMainVIewClass();
        reader = read;

        searchMenu = new Menu(this.mainView.txtSettings);
        TOCMenu = new Menu(this.mainView.txtSettings);
        gotoMenu = new Menu(this.mainView.txtSettings);
        fontsizeMenu = new Menu(this.mainView.txtSettings);
        fontStyleMenu = new Menu(this.mainView.txtSettings);
        textAlignMenu = new Menu(this.mainView.txtSettings);
        themeMenu = new Menu(this.mainView.txtSettings);
        shareMenu = new Menu(this.mainView.txtSettings);
        RTLMenu = new Menu(this.mainView.txtSettings);
        mathMlMenu = new Menu(this.mainView.txtSettings);
        syncSettngMenu = new Menu(this.mainView.txtSettings);

        mnuViwCntroler = new EPUBMenusViewController(this);

        searchMenu.setController();
        TOCMenu.setController();
        gotoMenu.setController();
        fontsizeMenu.setController();
        fontStyleMenu.setController();
        textAlignMenu.setController();
        themeMenu.setController();
        shareMenu.setController();
        RTLMenu.setController();
        mathMlMenu.setController();
        syncSettngMenu.setController();
    }

    /**
     * Can be called again to rebuild the menu. Each item gets its icon file, a label looked up in
     * the language table by an English key, and a 23 by 23 icon size; the MathJax icon uses 20 by
     * 20.
     */
    public VBox menuList() {

        searchMenu.createMenu("search1.png", this.mainView.cv.langFileHM.get("Search"), 23, 23);

        TOCMenu.createMenu("toc.png", this.mainView.cv.langFileHM.get("TOC"), 23, 23);

        gotoMenu.createMenu("go_to_icon.png", this.mainView.cv.langFileHM.get("Goto"), 23, 23);

        fontsizeMenu.createMenu("font.png", this.mainView.cv.langFileHM.get("Font Size"), 23, 23);

        fontStyleMenu.createMenu("FileType.png", this.mainView.cv.langFileHM.get("Font Style"), 23, 23);

        textAlignMenu.createMenu("text_alignment.png", this.mainView.cv.langFileHM.get("Text alignment"), 23, 23);

        themeMenu.createMenu("themes.png", this.mainView.cv.langFileHM.get("Theme"), 23, 23);

        shareMenu.createMenu("share.png", this.mainView.cv.langFileHM.get("Share"), 23, 23);

        RTLMenu.createMenu("rtl.png", this.mainView.cv.langFileHM.get("RTL"), 23, 23);

        mathMlMenu.createMenu("MathJax.png", this.mainView.cv.langFileHM.get("MathJax"), 20, 20);

        syncSettngMenu.createMenu("Sync.png", this.mainView.cv.langFileHM.get("Sync setting"), 23, 23);

        // Clearing first keeps a second call from adding the same nodes again, which a JavaFX
        // children list rejects as duplicate children.
        getMenuList().getChildren().clear();

        // The order of this call sets the order of the items in the list. Nine of the eleven menus
        // are placed here.
        getMenuList().getChildren().addAll(searchMenu, TOCMenu, fontsizeMenu, fontStyleMenu, textAlignMenu, themeMenu, shareMenu, RTLMenu, syncSettngMenu);

        // With liveBook equal to 0 the sync-settings item is taken out again, so only eight items
        // stay.
        if (mainView.cv.liveBook == 0) {
            getMenuList().getChildren().remove(syncSettngMenu);
        }
        return buildLibMenus();
    }

    /**
     * Puts the filled list into the scroll-pane container with a dark background and a preferred
     * width of 270. It registers that container with the Reader through setmenuVBox and returns
     * it.
     */
    private VBox buildLibMenus() {
        getMenuListScrlPan().getChildren().clear();
        getMenuListScrlPan().setStyle("-fx-background-color:#434547;");
        getMenuListScrlPan().getChildren().add(getMenuList());
        getMenuListScrlPan().setPrefWidth(270.0);
        // -1 is JavaFX's USE_COMPUTED_SIZE, so the height follows the content.
        getMenuListScrlPan().setPrefHeight(-1);
        reader.setmenuVBox(getMenuListScrlPan());
        return getMenuListScrlPan();
    }

    public MainView getMainView() {
        return mainView;
    }

    public ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController getEpubreadcntrol() {
        return epubControlr;
    }

    public EPUBMenusViewController getEpubMenuController() {
        return mnuViwCntroler;
    }

    /**
     * Disposes each menu that is still non-null and then clears every menu field, so a second call
     * only does the null checks.
     */
    private void disposeReaderMenus() {
        if (searchMenu != null) {
            searchMenu.dispose();
        }
        if (TOCMenu != null) {
            TOCMenu.dispose();
        }
        if (fontsizeMenu != null) {
            fontsizeMenu.dispose();
        }
        if (fontStyleMenu != null) {
            fontStyleMenu.dispose();
        }
        if (textAlignMenu != null) {
            textAlignMenu.dispose();
        }
        if (shareMenu != null) {
            shareMenu.dispose();
        }
        if (gotoMenu != null) {
            gotoMenu.dispose();
        }
        if (themeMenu != null) {
            themeMenu.dispose();
        }

        if (RTLMenu != null) {
            RTLMenu.dispose();
        }
        if (mathMlMenu != null) {
            mathMlMenu.dispose();
        }
        if (syncSettngMenu != null) {
            syncSettngMenu.dispose();
        }
        searchMenu = null;
        RTLMenu = null;
        mathMlMenu = null;
        syncSettngMenu = null;
        TOCMenu = null;
        gotoMenu = null;
        fontsizeMenu = null;
        fontStyleMenu = null;
        textAlignMenu = null;
        shareMenu = null;
        themeMenu = null;
        gotoMenu = null;
    }

    @Override
    public void dispose() {
        // This must run before disposeReaderMenus: removeMouseListener reads each menu field of
        // this view, and those fields are null once the menus are disposed.
        mnuViwCntroler.disposeControl();
        disposeReaderMenus();
        TOCMenu = null;
        gotoMenu = null;
        fontsizeMenu = null;
        shareMenu = null;
        epubControlr = null;
        reader = null;
        mnuViwCntroler = null;
        mainView = null;
    }
}
