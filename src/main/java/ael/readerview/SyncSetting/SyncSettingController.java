/*
 * Handles the sync-setting popup. Apply takes the user data of the selected radio button ("1", "2"
 * or "3"), stores it as mv.cv.synSetting, saves it under SYNCSETTING and closes the popup, while
 * Cancel only closes it. One MouseHandler instance is attached to both buttons in the constructor
 * and detached in dispose.
 */
package ael.readerview.SyncSetting;

import ael.main.MainView;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class SyncSettingController {

    private SyncSettingView settngView;
    private MouseHandler mh;
    private MainView mv;
    private Insert_App_Readr_Sett_Data appReaderSetting;

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    public SyncSettingController(MainView main, SyncSettingView pg) {
        this.mv = main;
        this.settngView = pg;
        this.appReaderSetting = new Insert_App_Readr_Sett_Data();
        this.mh = new MouseHandler();
        addMouseListener(mh);
    }

    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if ((me.getEventType() == MouseEvent.MOUSE_CLICKED)
                && (me.getButton() == MouseButton.PRIMARY)) {
            // When no radio button is selected, Apply does nothing and the popup stays open.
            if (obj.equals(settngView.appButton_1())) {
                if (settngView.gettoggle().getSelectedToggle() != null) {
                    syncSettingProcess(settngView.gettoggle().getSelectedToggle().getUserData().toString());
                }
            } else if (obj.equals(settngView.canButton_1())) {
                settngView.closePopup();
            }
        }
    }

    /**
     * val must parse as an int, or parseInt throws NumberFormatException; for example, "3" sets
     * synSetting to 3 and stores '3' in SYNCSETTING.
     */
    public void syncSettingProcess(String val) {
        int index = Integer.parseInt(val);
        mv.cv.synSetting = index;
        appReaderSetting.insertDate(mv.cv.bkIDS, "SYNCSETTING",val);
        settngView.closePopup();
    }

    // MOUSE LISTENER
    private void addMouseListener(EventHandler<MouseEvent> eh) {
        settngView.appButton_1().addMouseListener(eh);
        settngView.canButton_1().addMouseListener(eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        settngView.appButton_1().removeMouseListener(eh);
        settngView.canButton_1().removeMouseListener(eh);
    }
    
    /**
     * The handler is removed before mh is nulled, because removal needs the same instance that was
     * added.
     */
    public void dispose(){
        removeMouseListener(mh);
        appReaderSetting.dispose();
        appReaderSetting = null;
        mh = null;
        mv = null;
        settngView = null;
    }
}
