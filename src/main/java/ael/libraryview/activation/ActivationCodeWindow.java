/*
 * Lays out an activation popup in a GridPane: a text field for the activation code and a password
 * field for the pin, each beside its label, plus activate and close buttons. The constructor
 * creates every control, then create_UI sizes, labels and styles them, places them and shows the
 * grid, so the window is visible once construction returns. Getters expose the buttons, fields and
 * grid so a subclass can attach handlers and read input, and dispose closes the window and clears
 * references.
 */
package ael.libraryview.activation;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.TextField_1;
import ael.main.MainView;

import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class ActivationCodeWindow 
  extends PopupWindow 
{
  private GridPane gp;
  private Label lbl;
  private Label lbl2;
  private TextField_1 actcodeTF;
  private PasswordField pinField;
  private Button_1 activeBTN;
  private Button_1 closeBTN;
  private MainView mv;
  
  public ActivationCodeWindow(MainView MV)
  {
    // The super call must come first, so the title is looked up through the MV parameter before mv
    // is assigned.
    super(MV.cv.langFileHM.get("Activation"), MV.getMainClass().getParentWindow());
    mv = MV;
    gp = new GridPane();
    lbl = new Label();
    lbl2 = new Label();
    activeBTN = new Button_1();
    closeBTN = new Button_1();
    actcodeTF = new TextField_1();
    pinField = new PasswordField();
    create_UI();
  }
  
  private void create_UI(){
    setSize();
    setText();
    setStyle();
    gp.setHgap(10.0D);
    gp.setVgap(10.0D);
    
    VBox vb2 = new VBox();
    vb2.getChildren().addAll(new Node[] { lbl, lbl2 });
    vb2.setSpacing(30.0D);
    // The labels sit in column 1 and the fields in column 2 of the same row, each stacked in its
    // own VBox.
    gp.add(vb2, 1, 2);
    
    VBox vb1 = new VBox();
    vb1.getChildren().addAll(new Node[] { actcodeTF, pinField });
    vb1.setSpacing(15.0D);
    // The field column starts at column 2 and spans 10 columns and 1 row.
    gp.add(vb1, 2, 2, 10, 1);
    
    gp.add(activeBTN, 2, 3);
    gp.add(closeBTN, 3, 3, 1, 1);
    show_set_window();
  }
  
  private void setText(){
    // These prompts are fixed English text, while both button captions come from the language map.
    lbl.setText("Enter activation code:");
    lbl2.setText("Enter the pin:");
    activeBTN.setButtonText(mv.cv.langFileHM.get("Activation"));
    closeBTN.setButtonText(mv.cv.langFileHM.get("Close"));
  }
  
  private void setStyle(){
    mv.txtSettings.setLabelStyle(lbl, 12, "black", 1);
    mv.txtSettings.setLabelStyle(lbl2, 12, "black", 1);
    activeBTN.setCursor(Cursor.HAND);
    closeBTN.setCursor(Cursor.HAND);
  }
  
  private void setSize(){
    actcodeTF.setPrefSize(200.0D, 20.0D);
    pinField.setPrefSize(200.0D, 20.0D);
    activeBTN.setPrefSize(100.0D, 20.0D);
    closeBTN.setPrefSize(100.0D, 20.0D);
    // The popup itself is fixed at 450 by 200.
    super.setSize(450, 200);
  }
  
  private void show_set_window(){
    super.showWindow(gp);
  }
  
  public Button_1 getActiveBTN(){
    return activeBTN;
  }
  
  public Button_1 getCloseBTN(){
    return closeBTN;
  }
  
  public TextField_1 getActCodeTF(){
    return actcodeTF;
  }
  
  public PasswordField getPinField(){
    return pinField;
  }
  
  public MainView getMainViewObj(){
    return mv;
  }
  
  public GridPane getPane()
  {
    return gp;
  }
  
  /**
   * The popup is closed before the parent's cleanup, and the nulled fields make the getters return
   * null afterwards.
   */
  public void dispose(){
    super.close();
    super.dispose();
    activeBTN = null;
    closeBTN = null;
    gp = null;
    mv = null;
  }
}
