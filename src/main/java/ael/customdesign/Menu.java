/*
 * One row of a side menu. An icon and a text label sit side by side above a 1-pixel separator
 * line, and the row is 270 by 45 pixels. createMenu fills and lays out the row, and can be called
 * again to replace its content. setController separately adds hover handlers that darken the
 * background on enter and restore it on exit.
 */
package ael.customdesign;

import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;

public class Menu extends VBox {
    /**
     * Row size in pixels. These are separate from the icon size passed to createMenu.
     */
    private int w,h;
    private Label menuIcon,menuTxt;
    private Line menuLine;
    private HBox hbx;
    private TextSettings txtSetting;

    public Menu(TextSettings txtSettings){
        txtSetting=txtSettings;
        w=270;h=45;
        menuIcon=new Label();
        menuTxt=new Label();
        menuLine=new Line();
        hbx= new HBox();
    }

    private void setSize(){
        menuLine.setStartX(0);
        menuLine.setStartY(0);
        // The line ends at w-2, 268 pixels for the default width, so it stops just short of the
        // row's right edge.
        menuLine.setEndX(w-2);
        menuLine.setEndY(0);
        super.setPrefSize(w, h);
    }

    private void setCursor(){
        menuTxt.setCursor(Cursor.HAND);
        super.setCursor(Cursor.HAND);
    }

    /**
     * Each call adds another pair of handlers. setController is therefore meant to be called once
     * per row.
     */
    private void addMouseListener(){
        this.addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent me) {
                 // getMenu returns the outer instance. Inside the anonymous handler, this refers
                 // to the handler itself.
                 getMenu().setStyle("-fx-background-color:#2C2C2D;");
            }
        });

        this.addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent me) {
                 getMenu().setStyle("-fx-background-color:#434547;");
            }
        });
    }

    /**
     * The w and h parameters here size only the icon, and they shadow the row-size fields. The
     * setSize call below still uses the fields, giving 270 by 45.
     */
    public void createMenu(String imgNm, String txt,int w,int h){
        menuIcon.setGraphic(null);
        txtSetting.setImageInLabel(menuIcon,imgNm, w, h, true);
        menuTxt.setText(txt);
        txtSetting.setLabelStyle(menuTxt, 13, "#959798", 3);
        menuLine.setStyle("-fx-stroke:#303335; -fx-stroke-width:1px;");
        setSize();
        setCursor();
        hbx.setPadding(new Insets(5,0, +5, 10));
        hbx.setPrefSize(1023, 1023);
        hbx.setAlignment(Pos.CENTER_LEFT);
        hbx.setSpacing(10);
        hbx.getChildren().clear();
        hbx.getChildren().addAll(menuIcon,menuTxt);

        // Clearing first means repeated calls replace the row's content instead of stacking more
        // nodes.
        this.getChildren().clear();
        this.getChildren().addAll(hbx,menuLine);
    }

    public void setController(){
        addMouseListener();
    }

    public VBox getMenu(){
        return this;
    }

    public void dispose(){
        menuIcon=null;
        menuTxt=null;
        menuLine=null;
        hbx=null;
        txtSetting=null;
    }

}
