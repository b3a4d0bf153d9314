/*
 * Turns primary-button clicks on the zoom increase and decrease buttons and on the close button
 * into zoom changes for the PDF reader. Each step moves the shared level mv.cv.fontIncrSize within
 * 1 to 10 and the scale mv.cv.fontSize by 0.1, passes the scale to the reader controller, saves
 * the level under FONT_SIZE and refreshes the zoom indicator. One MouseHandler instance is
 * registered in the constructor and removed again in dispose, which ZoomView.closePopup calls.
 */
package ael.readerview.PDFreader.zoom;

import ael.customdesign.Zoom;
import ael.main.MainView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class ZoomViewController {

    private Zoom zoom;
    private PdfReaderController pdfreadCntrl;
    private MainView mv;
    private ZoomView zoomView;
    private MouseHandler mh;
    private int zoomLevel;
    private Insert_App_Readr_Sett_Data appReaderSetting;

    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }

    public ZoomViewController(ZoomView zm, PdfReaderController control) {
        this.zoomView = zm;
        this.zoom = zoomView.getZoomClass();
        this.pdfreadCntrl = control;
        this.mv = pdfreadCntrl.getMainVIewClass();
        this.appReaderSetting = new Insert_App_Readr_Sett_Data();
        this.mh = new MouseHandler();
        addMouseListener(mh);
    }

    /**
     * The source is compared against the three controls; other event types, other mouse buttons
     * and unmatched sources fall through and do nothing.
     */
    private void mouseHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if ((me.getEventType() == MouseEvent.MOUSE_CLICKED)
                && (me.getButton() == MouseButton.PRIMARY)) {
            if (obj.equals(zoom.getZoomIncrBtn())) {
                increzZoom();
            } else if (obj.equals(zoom.getZoomDecrBtn())) {
                decrezZoom();
            } else if (obj.equals(zoomView.getCancelBtn())) {
                zoomView.closePopup();
            }
        }
    }

    /**
     * For example, level 4 with fontSize 1.3 becomes level 5 with fontSize 1.4 and setZoom(1.4f);
     * at level 10 nothing changes, but the level is still saved and the indicator refreshed with
     * 10. Nothing happens unless the open document is a PDF.
     */
    private void increzZoom() {
        if (mv.cv.isPdf) {
            zoomLevel = mv.cv.fontIncrSize + 1;
            if (zoomLevel <= 10) {
                mv.cv.fontIncrSize = zoomLevel;
                mv.cv.fontSize = mv.cv.fontSize + 0.1;
                pdfreadCntrl.setZoom((float) mv.cv.fontSize);
            }
            appReaderSetting.insertDate(mv.cv.bkIDS, "FONT_SIZE", Integer.toString(mv.cv.fontIncrSize));
            zoomView.getZoomClass().setZoomIndication(mv.cv.fontIncrSize);
        }
    }

    /**
     * Mirrors increzZoom with a floor of 1: level 5 with fontSize 1.4 becomes level 4 with 1.3,
     * while at level 1 only the save and indicator refresh happen.
     */
    private void decrezZoom() {
        if (mv.cv.isPdf) {
            zoomLevel = mv.cv.fontIncrSize - 1;
            if (zoomLevel >= 1) {
                mv.cv.fontIncrSize = zoomLevel;
                mv.cv.fontSize = mv.cv.fontSize - 0.1;
                pdfreadCntrl.setZoom((float) mv.cv.fontSize);
            }
            appReaderSetting.insertDate(mv.cv.bkIDS, "FONT_SIZE", Integer.toString(mv.cv.fontIncrSize));
            zoomView.getZoomClass().setZoomIndication(mv.cv.fontIncrSize);
        }
    }

    // MOUSE LISTENER
    private void addMouseListener(EventHandler<MouseEvent> eh) {
        // The same handler is handed to Zoom and is attached to the close button for MOUSE_CLICKED
        // only, which is the one event type mouseHandler acts on.
        zoom.addMouseListener(eh);
        zoomView.getCancelBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        zoom.removeMouseListener(eh);
        zoomView.getCancelBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    public void dispose() {
        // The handler is removed before mh is nulled, because removal needs the same instance that
        // was added.
        removeMouseListener(mh);
        appReaderSetting.dispose();
        appReaderSetting = null;
        mh = null;
        zoom = null;
        zoomView = null;
        pdfreadCntrl = null;
    }
}
