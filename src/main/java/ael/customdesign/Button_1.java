/*
 * Plain JavaFX button whose styling, a shared stylesheet plus the application colour as
 * background, is applied whenever its text is set. Helpers add and remove click handlers.
 */
package ael.customdesign;

import ael.security.datasource.CommonValues;

import css.Css;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

public class Button_1 extends Button{

    /**
     * When true, setButtonText changes the text but leaves the styling untouched.
     */
    public boolean flag=false;

     private void setStyle(){
        if(!flag){
        String cssStyle = Css.getCssPath("Button.css");
        setId("customButton");
        getStylesheets().add(cssStyle);
        // This inline style replaces any inline style set earlier on the button.
        setStyle(new StringBuilder(" -fx-background-color:").append(
        CommonValues.appColor).toString());
       }
     }

     public void setButtonText(String txt){
         setText(txt);
         setStyle();
     }

     public void setButtonSize(double w,double h){
         setPrefSize(w, h);
     }

     public void addMouseListener(EventHandler<MouseEvent> eh){
         addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
     }

     /**
      * Removes a handler only if it is the same instance that was passed to addMouseListener.
      */
     public void removeMouseListener(EventHandler<MouseEvent> eh){
         removeEventHandler(MouseEvent.MOUSE_CLICKED,eh);
     }

}
