/*
 * Lays out a localized "Social media share" heading above a row of Facebook and Twitter icon
 * labels, as a BorderPane for embedding in a larger view. It handles no clicks itself. A caller
 * registers one handler with addMouseListener and compares the event source against getFacebook
 * and getTwitter to tell the two apart.
 */
package ael.socialmediashare;

import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * Description : Adding the facebook and twitter option in the popup window.
 */
public class SocialMediaShare extends BorderPane{
    private HBox mediaShareBox;
    private Label title,facebook,twitter;
    private CommonVariables cv;
    private TextSettings txtSettings;
    
     /**
     * Builds the share title and the facebook and twitter icons.
     *
     * @param cvs arguments containing all the variable and its value.
     */
    public SocialMediaShare(CommonVariables cvs){
    this.cv=cvs;
    mediaShareBox=new HBox();
    title=new Label();
    facebook=new Label();
    twitter=new Label();
    txtSettings=new TextSettings();
    createMediaShareBox();
    }
    
      private void setText() {
        // The English phrase is the key into the language map held by the shared variables.
        title.setText(cv.langFileHM.get("Social media share"));
    }

    private void setTextSize() {
        txtSettings.setLabelStyle(title, 15, "#003369", 2);
    } 
   
    /**
     * Icon images are loaded from the named files into the labels, which have no text.
     */
    private void setImageInLabel() {
        txtSettings.setImageInLabel(facebook, "Facebook.png", 32, 32, true);
        txtSettings.setImageInLabel(twitter, "Twitter.png", 32, 32, true);
    }
    
    private void createMediaShareBox(){
      setText();
      setTextSize();
      setImageInLabel();
      mediaShareBox.setPadding(new Insets(15, 0, 0, 0));
      mediaShareBox.setSpacing(20);
      // Clearing first keeps the row at exactly the two icons.
      mediaShareBox.getChildren().clear();
      mediaShareBox.getChildren().addAll(facebook,twitter);
      setTop(title);
      setCenter(mediaShareBox);
    }
        public Label getFacebook() {
        return facebook;
    }

    public Label getTwitter() {
        return twitter;
    }
    
        /**
         * Both labels share the one handler, so it must inspect the event source.
         */
        public void addMouseListener(EventHandler<MouseEvent> eh) {
        facebook.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        twitter.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
      public void removeMouseListener(EventHandler<MouseEvent> eh){
           facebook.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
           twitter.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
      
      /**
       * Remove handlers before calling this, because removeMouseListener afterwards dereferences
       * the nulled labels and throws NullPointerException.
       */
      public void dispose() {
        title = null;
        facebook = null;
        twitter = null;
        txtSettings = null;
        cv = null;
    }
}
