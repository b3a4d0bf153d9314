/*
 * Shows a popup titled with the localized "Importing books" text. It holds an indeterminate
 * spinner above a wrapped, localized "It will take some time" message. The constructor builds and
 * shows it at once. The caller closes it with dispose.
 */
package ael.customdesign;

import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

public class AkbkLoadingWndw {

    private Label_1 infoLBL;
    private LoadingWindow loadWndw;
    private VBox vbx;
    private MainView mv;
    private PopupWindow popupWndw;

    public AkbkLoadingWndw(MainView main) {
        mv=main;
        instanceCreation();
        create_UI();
    }

    private void create_UI() {
        set_Text();
        set_Styles();
        set_Contents();
    }

    private void set_Text() {
        infoLBL.setLabeltext(mv.cv.langFileHM.get("It will take some time"));
    }

    /**
     * Clears the box before adding, so the spinner and label appear only once. Styles, orientation
     * and size are already applied by the time the popup is shown.
     */
    private void set_Contents() {
       vbx.getChildren().clear();
       vbx.getChildren().addAll(loadWndw,infoLBL);
       popupWndw.showWindow(vbx);
    }

    private void set_Styles() {
        infoLBL.setLblSize("Arial", 17);
        infoLBL.setWrapText(true);
        vbx.setAlignment(Pos.CENTER);
        vbx.setSpacing(15);
        vbx.setPadding(new Insets(10,0,0,0));
        popupWndw.setOrientations(mv.cv.appLanugSet);
        // The popup is 350 pixels wide and 180 high.
        popupWndw.setSize(350, 180);
    }

    private void instanceCreation() {
        vbx=new VBox();
        infoLBL=new Label_1();
        loadWndw=new LoadingWindow();
        popupWndw=new PopupWindow(mv.cv.langFileHM.get("Importing books"),mv.getMainClass().getParentWindow());
    }

    /**
     * Closes the popup and then drops every reference. The object cannot be reused afterwards.
     */
    public void dispose(){
        popupWndw.close();
        infoLBL=null;
        loadWndw=null;
        vbx=null;
        mv=null;
        popupWndw=null;
    }

}
