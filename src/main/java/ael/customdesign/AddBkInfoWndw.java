/*
 * Builds and immediately shows a small modal, undecorated message window. It has a coloured title
 * bar with a localized "Error" heading, a scrollable area with two stacked labels, and an OK
 * button. The constructor creates the controls, fills in default colours, sizes and texts, sets
 * the owner window, and then lays out and shows the stage. The stage is shown before the
 * constructor returns, so callers put text in through getContentLbl and getInfoLbl afterwards. The
 * labels belong to the open scene, so that text appears in the window. OK closes the window and
 * releases its layout references.
 */
package ael.customdesign;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class AddBkInfoWndw extends Stage{

    /**
     * Both are set to CommonValues.appColor. headerColor fills the title bar and marginColor draws
     * the 2px window border.
     */
    private String marginColor,headerColor;
    private Label contentLbl,infoLbl;
    private ScrollPane scrlPane;
    private Button_1 okBtn;
    private HBox btnHBx;
    /**
     * Scene size in pixels, set to 200 by 400 in setDefaultValues.
     */
    private int height,width;
    private BorderPane bp;
    private Label titlbl;
    private Scene scene;
    private HBox hbx;
    private VBox finalVBX,contentVBX;
    private Pos headerTxtAlign;
    private MainView mv;
    private TextSettings txtSettings;

    /**
     * Order matters here. instanceCreation must run before setDefaultValues, which writes into
     * okBtn and titlbl. initOwner must run before showWindow, because JavaFX only accepts an owner
     * before the stage is first shown.
     */
    public AddBkInfoWndw(MainView main) {
        mv=main;
        instanceCreation();
        setDefaultValues();
         this.initOwner(mv.getMainClass().getParentWindow());
        showWindow();
    }

    private void setDefaultValues()
    {
        marginColor = CommonValues.appColor;
        headerColor = CommonValues.appColor;
        headerTxtAlign = Pos.CENTER_LEFT;
        height = 200;
        width = 400;
        okBtn.setButtonText(mv.cv.langFileHM.get("Ok"));
        titlbl.setText(mv.cv.langFileHM.get("Error"));
    }

    private void instanceCreation() {
        infoLbl=new Label();
        contentLbl=new Label();
        scrlPane=new ScrollPane();
        bp=new BorderPane();
        titlbl=new Label();
        txtSettings=new TextSettings();
        okBtn=new Button_1();
        hbx= new HBox();
        btnHBx=new HBox();
        finalVBX=new VBox();
        contentVBX=new VBox();
    }

    /**
     * setStyles runs first because it calls initStyle and initModality. JavaFX throws if these are
     * called after the stage has been shown.
     */
    private void showWindow() {
        setStyles();
        hbx.setPadding(new Insets(5, 0, 5, 10));
        hbx.setAlignment(headerTxtAlign);
        hbx.getChildren().add(titlbl);

        btnHBx.getChildren().clear();
        btnHBx.getChildren().add(okBtn);

        contentVBX.getChildren().clear();
        contentVBX.getChildren().addAll(contentLbl,infoLbl);
        scrlPane.setContent(contentVBX);
        finalVBX.getChildren().addAll(hbx,scrlPane,btnHBx);
        finalVBX.setScaleShape(false);
        bp.setCenter(finalVBX);

         setOrientations(mv.cv.appLanugSet);

        actionEvent();
        scene=new Scene(bp,width,height);
        setScene(scene);
        show();
    }

    /**
     * The scroll pane stretches to the window width, and its preferred height of 175 leaves the
     * rest of the 200-pixel scene for the title bar and the button row.
     */
    private void setStyles() {
         contentVBX.setAlignment(Pos.CENTER);
        scrlPane.setFitToWidth(true);
        btnHBx.setAlignment(Pos.CENTER_RIGHT);
        btnHBx.setPadding(new Insets(5,5,5,5));
        contentVBX.setPadding(new Insets(5,0,0,0));
        contentVBX.setSpacing(10);
         scrlPane.setPrefHeight(175);

        txtSettings.setLabelStyle(titlbl, 20, "#fff", 2);
        txtSettings.setLabelStyle(contentLbl, 15, "black", 2);
        txtSettings.setLabelStyle(infoLbl, 15, "black", 2);

        hbx.setStyle(new StringBuilder("-fx-background-color:").append(headerColor).append(";").toString());
        bp.setStyle(new StringBuilder("-fx-border-color:").append(marginColor).append(";-fx-border-width:2px;").toString());
        // Transparent style removes the platform decorations. Application-modal blocks input to
        // the other windows of the application until this one closes.
        this.initStyle(StageStyle.TRANSPARENT);
        this.initModality(Modality.APPLICATION_MODAL);
        this.setResizable(false);
        this.sizeToScene();
        this.centerOnScreen();
    }

     /**
      * A value of 1 mirrors the layout right to left. Any other value uses left to right.
      */
     private void setOrientations(int appLanugSet) {
         if (appLanugSet == 1) {
            finalVBX.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
        } else {
             finalVBX.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
        }
    }

    /**
     * The window reacts to the button's mouse release rather than a click.
     */
    private void actionEvent() {
        okBtn.setOnMouseReleased(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                AddBkInfoWndw.this.close();
                dispose();
            }
        });
    }

    public Label getContentLbl(){
        return contentLbl;
    }

    public Label getInfoLbl(){
        return infoLbl;
    }

    /**
     * Clears only layout references and sizes. contentLbl, infoLbl and okBtn stay set.
     */
    public void dispose(){
        bp=null;
        titlbl=null;
        scene=null;
        hbx=null;
        height=0;
        width=0;
        finalVBX=null;
        txtSettings=null;
    }

}
