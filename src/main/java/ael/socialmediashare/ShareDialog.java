/*
 * Builds and at once shows a fixed-size popup holding an editable text area, prefilled with the
 * caller's text, plus Share and Cancel buttons. It attaches no click handling itself. Subclasses
 * fetch the buttons through the getters and add their own handlers after the super constructor
 * returns, then read the edited text from getShareTA when sharing.
 */
package ael.socialmediashare;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/*
 * Description: Shows the basic dialog when user wants to share the book in facebook or twitter.
 */
public class ShareDialog {

    private TextArea shareTA;
    private Button_1 cancelBTN, shareBTN;
    private HBox btnHBX;
    private VBox txtVBX;
    private PopupWindow popupWindow;
    private MainView mv;
    private String shareTxt;

    /**
     * dialog() runs here, so the popup is already on screen before any subclass field or handler
     * is set.
     */
    public ShareDialog(MainView main, String customTxt) {
        this.mv = main;
        this.shareTxt = customTxt;
        dialog();
    }

    private void dialog() {
        popupWindow = new PopupWindow("Share", mv.getMainClass().getParentWindow());

        shareTA = new TextArea();
        cancelBTN = new Button_1();
        shareBTN = new Button_1();
        btnHBX = new HBox();

        txtVBX = new VBox();
        shareTA.setText(shareTxt);
        popupWindow.setSize(400, 375);
        btnHBX.setSpacing(20);
        txtVBX.setSpacing(20);
        btnHBX.setAlignment(Pos.BOTTOM_CENTER);
        shareTA.setWrapText(true);
        shareTA.setPrefSize(1023, 1023);

        shareTA.setStyle("-fx-font:normal 12pt Roboto;-fx-focus-color: #b3b3b3;-fx-faint-focus-color:transparent");

        txtVBX.setPadding(new Insets(20, 5, 10, 5));

        cancelBTN.setButtonText("Cancel");
        shareBTN.setButtonText("Share");

        cancelBTN.setCursor(Cursor.HAND);
        shareBTN.setCursor(Cursor.HAND);

        btnHBX.getChildren().addAll(shareBTN, cancelBTN);
        txtVBX.getChildren().addAll(shareTA, btnHBX);

        popupWindow.showWindow(txtVBX);
    }

    public void closePopup() {
        popupWindow.close();
    }

    public TextArea getShareTA() {
        return shareTA;
    }

    /**
     * Replaces only the field: the text area already laid out in the popup stays on screen, and
     * getShareTA then returns the new one. The button setters behave the same way.
     */
    public void setShareTA(TextArea shareTA) {
        this.shareTA = shareTA;
    }

    public Button_1 getCancelBTN() {
        return cancelBTN;
    }

    public void setCancelBTN(Button_1 cancelBTN) {
        this.cancelBTN = cancelBTN;
    }

    public Button_1 getShareBTN() {
        return shareBTN;
    }

    public void setShareBTN(Button_1 shareBTN) {
        this.shareBTN = shareBTN;
    }
}
