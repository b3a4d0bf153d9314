/*
 * Handles clicks in the language popup. A primary click on apply reads the selected radio's user
 * data as an integer language id and stores it through InsertLIbDatas. It then marks the main
 * view's shared values as found, reloads the main view's language and shows the library view. A
 * click on cancel only closes and tears down the popup. Listeners go onto both buttons in the
 * constructor and come off in dispose, which the view's disposeAll calls.
 */
package ael.libraryview.languagemenu;

import ael.main.MainView;
import ael.utilities.InsertLIbDatas;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class LibLangMenuController {

    private LibLangMenuView libLangMnuVw;
    private MouseHandler mh;
    private MainView mv;
    private InsertLIbDatas ins;

    public LibLangMenuController(MainView main, LibLangMenuView pg) {
        mv = main;
        libLangMnuVw = pg;
        ins = new InsertLIbDatas();
        mh = new MouseHandler();
        // The handler instance is kept in mh so that dispose can remove this same listener from
        // both buttons.
        addMouseListener(mh);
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
            if (obj.equals(libLangMnuVw.appButton_1())) {
                // With no radio selected, apply does nothing and the popup stays open.
                if (libLangMnuVw.gettoggle().getSelectedToggle() != null) {
                    setLanguage(libLangMnuVw.gettoggle().getSelectedToggle().getUserData().toString());
                }
            } else if (obj.equals(libLangMnuVw.canButton_1())) {
                libLangMnuVw.closeWindow();
                libLangMnuVw.disposeAll();
            }
        }
    }

    private void setLanguage(String lan) {

        // The view sets the user data to "0", "1" or "2". Any non-numeric text would make parseInt
        // throw NumberFormatException before anything is stored.
        int langId = Integer.parseInt(lan);
        ins.setAppLibrarylang(langId, "APP_ORIENTATION");
        mv.cv.isFound = true;
        mv.setLanguages();
        // The window is closed before showLibraryView, and disposal comes last because disposeAll
        // nulls the view fields that closeWindow uses.
        libLangMnuVw.closeWindow();

        mv.showLibraryView();
        libLangMnuVw.disposeAll();

    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {
        libLangMnuVw.appButton_1().addMouseListener(eh);
        libLangMnuVw.canButton_1().addMouseListener(eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        libLangMnuVw.appButton_1().removeMouseListener(eh);
        libLangMnuVw.canButton_1().removeMouseListener(eh);
    }

    public void dispose() {
        // The listener must come off while libLangMnuVw is still set, because removeMouseListener
        // reaches the buttons through it.
        removeMouseListener(mh);
        mh = null;
        mv = null;
        ins = null;
        libLangMnuVw = null;
    }
}
