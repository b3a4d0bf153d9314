/*
 * A VBox holding a single localized message. It is shown inside a PopupWindow whose title is also
 * localized. Both the title and the message arrive as keys and are looked up in langFileHM. The
 * view shows itself during construction. closePopup closes it, re-enables the main BorderPane, and
 * releases references.
 */
package ael.customdesign;

import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.scene.layout.VBox;

public class LibSyncView extends VBox {
    private String content;
    private Label_1 lbl;
    private MainView mv;
    private PopupWindow popup_window;

    public LibSyncView(MainView main,String titl,String msg) {
        this.mv=main;
        lbl=new Label_1();
        content=msg;
        popup_window = new PopupWindow(mv.cv.langFileHM.get(titl),mv.getMainClass().getParentWindow());
        create_UI();
    }

    /**
     * The popup is shown before syncProperties adds the label and padding, so the content is
     * filled in after the box is already in the popup.
     */
    private void create_UI() {
        setText();
        setSize();
        showWindow();
        syncProperties();
    }

    private void syncProperties() {
        this.setPadding(new Insets(30,30,5,30));
        this.getChildren().add(lbl);
        // A language setting of 1 mirrors the box right to left. Any other value uses left to
        // right.
        if (mv.cv.appLanugSet == 1) {
          this.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
        } else {
          this.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
       }
    }

    private void setText() {
        lbl.setLblSize("Arial", 17);
        lbl.setLabeltext(mv.cv.langFileHM.get(content));
    }

    private void setSize(){
        popup_window.setSize(400,150);
    }

    private void showWindow() {
        popup_window.showWindow(this);
    }

    /**
     * After this call mv and popup_window are null, so it must be called only once.
     */
    public void closePopup(){
        popup_window.close();
        mv.getMainClass().getParentBP().setDisable(false);
        dispose();
    }

    public void dispose(){
        popup_window=null;
        lbl=null;
        mv=null;
    }

}
