/*
 * Builds the PDF reader's side menu and hands it to the Reader. The constructor creates five Menu
 * items and then a MenusViewController that attaches click handling to them. menuList() gives each
 * item an icon and a localized label, then fills the VBox container inherited from Library. The
 * sync entry appears only when the live-book flag is 1. dispose() releases the controller before
 * the menus, because the controller still needs the menu fields to detach its handler.
 */
package ael.readerview.PDFreader.menu;

import ael.customdesign.Menu;
import ael.libraryview.Library;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.PDFreader.PdfReaderController;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

public class MenusView extends Library {

    private MenusViewController mnuViwCntroler;
    public Menu TOCMenu, gotoMenu, fontsizeMenu, shareMenu, syncSettngMenu;
    private MainView mainView;
    private Reader reader;
    private PdfReaderController pdfControlr;

    public MenusView(PdfReaderController pdfcntrl, Reader read) {
        pdfControlr = pdfcntrl;
        mainView = pdfcntrl.getMainVIewClass();
        reader = read;
        TOCMenu = new Menu(mainView.txtSettings);
        gotoMenu = new Menu(mainView.txtSettings);
        fontsizeMenu = new Menu(mainView.txtSettings);
        shareMenu = new Menu(mainView.txtSettings);
        syncSettngMenu = new Menu(mainView.txtSettings);

        // The controller is created only after all five menus exist, because its constructor
        // registers a handler on each one and would hit null fields otherwise.
        mnuViwCntroler = new MenusViewController(this);

        TOCMenu.setController();
        gotoMenu.setController();
        fontsizeMenu.setController();
        shareMenu.setController();
        syncSettngMenu.setController();
    }

    public VBox menuList() {
        TOCMenu.createMenu("toc.png", mainView.cv.langFileHM.get("TOC"), 23, 20);
        gotoMenu.createMenu("go_to_icon.png", mainView.cv.langFileHM.get("Goto"), 23, 20);
        fontsizeMenu.createMenu("font.png", mainView.cv.langFileHM.get("zoom"), 23, 20);
        shareMenu.createMenu("share.png", mainView.cv.langFileHM.get("Share"), 23, 20);
        syncSettngMenu.createMenu("Sync.png", mainView.cv.langFileHM.get("Sync setting"), 23, 23);

        // Clearing first lets menuList() run more than once without adding the same nodes twice,
        // which JavaFX rejects as duplicate children.
        getMenuList().getChildren().clear();

        // With any other value the sync menu is still created and still has its handler, but it is
        // not shown.
        if (mainView.cv.liveBook == 1) {
            getMenuList().getChildren().addAll(new Node[]{TOCMenu, gotoMenu, fontsizeMenu, shareMenu, syncSettngMenu});
        } else {
            getMenuList().getChildren().addAll(new Node[]{TOCMenu, gotoMenu, fontsizeMenu, shareMenu});
        }
        return buildLibMenus();
    }

    private VBox buildLibMenus() {
        getMenuListScrlPan().getChildren().clear();
        getMenuListScrlPan().setStyle("-fx-background-color:#434547;");
        getMenuListScrlPan().getChildren().add(getMenuList());
        getMenuListScrlPan().setPrefWidth(210);
        // -1 is Region.USE_COMPUTED_SIZE, so the height follows the content.
        getMenuListScrlPan().setPrefHeight(-1);
        // The Reader gets the same container that is returned, so both refer to one node.
        reader.setmenuVBox(getMenuListScrlPan());
        return getMenuListScrlPan();
    }

    public MainView getMainView() {
        return mainView;
    }

    public PdfReaderController getPdfreadcntrol() {
        return pdfControlr;
    }

    private void disposeReaderMenus() {
        if (TOCMenu != null) {
            TOCMenu.dispose();
        }
        if (fontsizeMenu != null) {
            fontsizeMenu.dispose();
        }
        if (shareMenu != null) {
            shareMenu.dispose();
        }
        if (gotoMenu != null) {
            gotoMenu.dispose();
        }
        if (syncSettngMenu != null) {
            syncSettngMenu.dispose();
        }
        TOCMenu = null;
        gotoMenu = null;
        fontsizeMenu = null;
        shareMenu = null;
        syncSettngMenu = null;
    }

    @Override
    public void dispose() {
        // The controller goes first because its removeMouseListener reads these menu fields, and
        // disposeReaderMenus sets them to null.
        mnuViwCntroler.dispose();
        disposeReaderMenus();
        TOCMenu = null;
        gotoMenu = null;
        fontsizeMenu = null;
        shareMenu = null;
        pdfControlr = null;
        reader = null;
        mnuViwCntroler = null;
        mainView = null;
    }
}
