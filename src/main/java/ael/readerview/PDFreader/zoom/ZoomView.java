/*
 * Builds a small popup holding a zoom control above a right-aligned close button, and shows it as
 * soon as it is constructed. The constructor wires its controller after the Zoom and close button
 * exist, and UI_Design then lays out and opens the window. closePopup closes the window, has the
 * controller detach its mouse handler, then nulls every field, so an instance serves one popup
 * only.
 */
package ael.readerview.PDFreader.zoom;

import ael.customdesign.PopupWindow;
import ael.customdesign.Zoom;
import ael.main.MainView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ZoomView extends VBox {
    
    private Zoom zoom;
    private Button cancelBTN;
    private HBox hbx;
    private TextSettings txtSettings;
    private PopupWindow pp_window;
    private MainView mv;
    private PdfReaderController pdfreadntrl;
    private ZoomViewController zoomControl;

    public ZoomView(PdfReaderController control) {
        this.pdfreadntrl = control;
        this.mv = pdfreadntrl.getMainVIewClass();
        this.cancelBTN = new Button();
        this.txtSettings = new TextSettings();
        this.hbx = new HBox();
        this.zoom = new Zoom(mv.cv);
        // The controller calls getZoomClass() and getCancelBtn() in its own constructor, so this
        // line must stay after zoom and cancelBTN are assigned or it would receive nulls.
        this.zoomControl = new ZoomViewController(this, pdfreadntrl);
        // The popup title is looked up under "zoom" in the language map, and the window is
        // parented to the main application window.
        this.pp_window = new PopupWindow(mv.cv.langFileHM.get("zoom"),mv.getMainClass().getParentWindow());
        UI_Design();
    }
    
    private void UI_Design(){
        cancelBTN.setText(mv.cv.langFileHM.get("Close"));
        cancelBTN.setPrefSize(75,25);
        txtSettings.setButtonStyle(cancelBTN);
        
        hbx.layoutYProperty().add(100);
        hbx.setPadding(new Insets(5, 0, 0, 0));
        hbx.setAlignment(Pos.CENTER_RIGHT);
        hbx.getChildren().add(cancelBTN);
        
        setPadding(new Insets(10, 15, 10, 10));
        setSpacing(15);
        getChildren().addAll(new Node[]{zoom, hbx});
        
        setOrientations();
        
        pp_window.setSize(300, 150);
        // Showing the window is the last step, so the size and orientation are already applied
        // when it appears.
        pp_window.showWindow(this);
    }
    
    private void setOrientations() {
        pp_window.setOrientations(mv.cv.appLanugSet);
    }
    
    public Button getCancelBtn(){
        return cancelBTN;
    }
    
    public Zoom getZoomClass(){
        return zoom;
    }
    
    /**
     * Every field is null after this runs, so it must be called at most once; a second call would
     * fail on pp_window.
     */
    public void closePopup(){
        pp_window.close();
        // The controller is detached first, while the close button it listens on is still
        // reachable through this view.
        if (zoomControl != null) {
            zoomControl.dispose();
        }
        dispose();
    }
    
   public void dispose(){
       mv = null;
       hbx = null;
       zoom = null;
       txtSettings = null;
       zoomControl = null;
       pdfreadntrl = null;
       cancelBTN = null;
       pp_window = null;
   }
}
