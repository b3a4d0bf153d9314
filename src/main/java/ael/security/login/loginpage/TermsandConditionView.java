/*
 * Shows terms text in a popup window: the HTML fragment is wrapped in a justified body, loaded
 * into a WebView inside a fit-to-size scroll pane, and placed above a single Close button. The
 * constructor must create the controls before it fills them, and setWindow adds the children and
 * shows the popup before it wires Close to closeWindow.
 */
package ael.security.login.loginpage;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

public class TermsandConditionView extends VBox {

    private HBox btnHBX;
    private PopupWindow popupWindow;
    private ScrollPane sp;
    private Button_1 cancelBTN;
    private MainView mv;
    private WebView webView;
    private WebEngine webEngine;
    private String tc;

    public TermsandConditionView(MainView main, String text) {
        mv = main;
        tc = text;
        popupWindow = new PopupWindow("Terms & Conditions", mv.getMainClass().getParentWindow());
        instanceCreation();
        createChkbxUI();
        setWindow();
    }

    private void createChkbxUI() {
        setDatatoWebView();
        cancelBTN.setButtonText("Close");

    }

    private void instanceCreation() {
        btnHBX = new HBox();
        sp = new ScrollPane();
        webView = new WebView();
        cancelBTN = new Button_1();

    }

    private void setDatatoWebView() {
        try {
            sp.setMinHeight(450);
            sp.setStyle("-fx-background:white;");
            sp.setFitToWidth(true);
            sp.setFitToHeight(true);
            // The text is inserted as-is inside the body, so any markup it contains is rendered,
            // not escaped.
            String text = new StringBuilder("<html><body style=\"text-align:justify\">").append(tc).append("</body></Html>").toString();
            webEngine = webView.getEngine();
            webEngine.loadContent(text);

            setSpacing(10);
            setPadding(new Insets(2, 2, 15, 2));
            sp.setContent(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is 500 by 550, and the scroll pane has a minimum height of 450 within it.
     */
    private void setWindow() {
        popupWindow.setSize(500, 550);
        btnHBX.setSpacing(15);
        btnHBX.setAlignment(Pos.BOTTOM_CENTER);
        cancelBTN.setCursor(Cursor.HAND);
        btnHBX.getChildren().addAll(new Node[]{cancelBTN});
        getChildren().addAll(new Node[]{sp, btnHBX});
        popupWindow.showWindow(this);

        cancelBTN.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                closeWindow();

            }
        });

    }

    public Button_1 getCancelBTN() {
        return cancelBTN;
    }

    public void closeWindow() {
        popupWindow.close();
    }

    /**
     * After this call popupWindow is null, so a later closeWindow throws a NullPointerException.
     */
    public void dispose() {
        btnHBX = null;
        mv = null;
        popupWindow = null;
    }

}
