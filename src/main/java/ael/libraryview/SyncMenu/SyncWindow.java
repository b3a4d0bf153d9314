/*
 * Builds a popup that shows one localized message label, using the main view's text settings and
 * language map. The constructor captures those shared settings, and create_UI then sets text,
 * sizes and style, shows the popup, and only afterwards fills this VBox and applies the language
 * orientation. closePopup closes the popup, re-enables the main border pane and clears the held
 * references.
 */
package ael.libraryview.SyncMenu;

import ael.customdesign.Label_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class SyncWindow 
  extends VBox 
{
  private String content;
  private Label_1 lbl;
  private Button closeBTN;
  private HBox hbx;
  private MainView mv;
  private PopupWindow popup_window;
  private TextSettings txtSettings;
  
  public SyncWindow(MainView main, String titl, String msg){
    mv = main;
    closeBTN = new Button();
    lbl = new Label_1();
    hbx = new HBox();
    txtSettings = mv.txtSettings;
    content = msg;
    
    // The title argument is a key into langFileHM, not display text, and the popup is parented to
    // the main class's window.
    popup_window = new PopupWindow(mv.cv.langFileHM.get(titl), mv.getMainClass()
      .getParentWindow());
    hbx = new HBox();
    create_UI();
  }
  
  private void create_UI(){
    setText();
    setSize();
    setstyle();
    showWindow();
    // This runs after showWindow, so the label is added to this VBox while it is already the
    // popup's content.
    syncProperties();
  }
  
  private void setstyle(){
    txtSettings.setButtonStyle(closeBTN);
  }
  
  private void syncProperties(){
    hbx.getChildren().add(closeBTN);
    setPadding(new Insets(30.0D, 30.0D, 5.0D, 30.0D));
    setSpacing(15.0D);
    getChildren().addAll(new Node[] { lbl });
    // Layout direction follows the application's language setting.
    popup_window.setOrientations(mv.cv.appLanugSet);
  }
  
  private void setText(){
    lbl.setLblSize("Arial", 17);
    closeBTN.setText(mv.cv.langFileHM.get("Close"));
    // The message argument is also a language-map key, looked up here rather than shown as given.
    lbl.setLabeltext(mv.cv.langFileHM.get(content));
  }
  
  private void setSize(){
    closeBTN.setPrefSize(75.0D, 25.0D);
    popup_window.setSize(400, 150);
  }
  
  private void showWindow(){
    popup_window.showWindow(this);
  }
  
  /**
   * The main border pane is re-enabled here, and dispose then nulls popup_window, so a second call
   * would fail.
   */
  public void closePopup(){
    popup_window.close();
    mv.getMainClass().getParentBP().setDisable(false);
    dispose();
  }
  
  public void dispose(){
    popup_window = null;
    lbl = null;
    mv = null;
  }
}
