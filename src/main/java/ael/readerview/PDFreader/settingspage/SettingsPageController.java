/*
 * Handles clicks on the settings page. The zoom buttons step a zoom level kept in the shared
 * CommonVariables and push the new scale to the PDF controller. The Facebook and Twitter buttons
 * start a share using the book's title and ISBN. One handler instance is attached to the zoom and
 * share controls at construction and removed in dispose(). Because fontIncrSize and fontSize live
 * in cvs, any code reading that object sees the same level.
 */
package ael.readerview.PDFreader.settingspage;

import ael.readerview.PDFreader.PdfReaderController;
import ael.security.datasource.CommonVariables;
import ael.socialmediashare.FacebookShare;
import ael.socialmediashare.TwitterShare;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class SettingsPageController {

    /**
     * This holds a candidate level, which is written to cvs only when it passes the range check.
     */
    private int zoomLevel;
    private PdfReaderController pdfReaderControler;
    private SettingsPage settingPg;
    private CommonVariables cvs;
    private MouseHandler mh;

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    public SettingsPageController(SettingsPage setPg, PdfReaderController pdfreaderControl) {
        settingPg = setPg;
        pdfReaderControler = pdfreaderControl;
        cvs = pdfreaderControl.getPdfReaderView().getLektz_PC_ReaderClass().cv;
        mh = new MouseHandler();
        addMouseListener(mh);
    }

    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }

        // Only a primary-button click on one of the four known controls triggers an action.
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY) {
            if (obj.equals(settingPg.getZoom().getZoomIncrBtn())) {
                increzZoom();
            } else if (obj.equals(settingPg.getZoom().getZoomDecrBtn())) {
                decrezZoom();
            } else if (obj.equals(settingPg.getSocialMediaShare().getFacebook())) {
                String s = "Reading " + cvs.bkTitleS + " book BRU Reader";
                // The share object is created and disposed straight away, and no reference to it
                // is kept.
                FacebookShare fb = new FacebookShare(settingPg.getMv(), pdfReaderControler.getBookName(), s, cvs.bkImgUrl, cvs.bkISBN);
                fb.dispose();
            } else if (obj.equals(settingPg.getSocialMediaShare().getTwitter())) {
                String s = "Reading " + cvs.bkTitleS + " book on BRU Reader";
                TwitterShare twiter = new TwitterShare(settingPg.getMv(), s, cvs.bkISBN);
                twiter.dispose();
            }
        }
    }

    // Zoom steps between levels 1 and 10, 0.1 per step
    private void increzZoom() {
        // If the book is not a PDF, the click does nothing, and the indicator is not refreshed
        // either.
        if (cvs.isPdf) {
            zoomLevel = cvs.fontIncrSize + 1;
            // At level 10 the candidate 11 is rejected and fontSize is left alone. From level 3,
            // the level becomes 4, fontSize grows by 0.1, and setZoom receives it narrowed to
            // float.
            if (zoomLevel <= 10) {
                cvs.fontIncrSize = zoomLevel;
                cvs.fontSize = cvs.fontSize + 0.1;
                pdfReaderControler.setZoom((float) cvs.fontSize);
            }
            // This sits outside the range check, so the indicator shows the current level even
            // when a step is rejected.
            settingPg.getZoom().setZoomIndication(cvs.fontIncrSize);
        }
    }

    private void decrezZoom() {
        if (cvs.isPdf) {
            zoomLevel = cvs.fontIncrSize - 1;
            // At level 1, the decrease is rejected, mirroring the upper limit. Going from 4 to 3
            // subtracts 0.1 from fontSize.
            if (zoomLevel >= 1) {
                cvs.fontIncrSize = zoomLevel;
                cvs.fontSize = cvs.fontSize - 0.1;
                pdfReaderControler.setZoom((float) cvs.fontSize);
            }
            settingPg.getZoom().setZoomIndication(cvs.fontIncrSize);
        }
    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {
        settingPg.getZoom().addMouseListener(eh);
        settingPg.getSocialMediaShare().addMouseListener(eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        settingPg.getZoom().removeMouseListener(eh);
        settingPg.getSocialMediaShare().removeMouseListener(eh);
    }

    public void dispose() {
        // The handler is removed first, because removal reads the controls through settingPg,
        // which is set to null just after.
        removeMouseListener(mh);
        mh = null;
        cvs = null;
        settingPg = null;
        cvs = null;
        pdfReaderControler = null;
    }
}
