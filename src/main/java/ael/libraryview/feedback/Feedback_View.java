/*
 * Builds and shows a feedback popup: a GridPane holding a VBox with an HBox, a prompt label and a
 * wrapping text area, with submit and close buttons below. As in the activation window, the
 * constructor creates the controls and create_UI sizes, labels, styles, places and shows them
 * before returning. Getters and setters expose the controls to other code, and dispose closes the
 * window and clears references.
 */
package ael.libraryview.feedback;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class Feedback_View 
  extends PopupWindow 
{
  private GridPane gp;
  private Label lbl;
  private Label lbl2;
  private Label lbl3;
  private Label lbl4;
  private TextArea fdTF;
  private PasswordField pinField;
  private ComboBox cmBx1;
  private ComboBox cmBx2;
  private HBox hbx;
  private Button_1 activeBTN;
  private Button_1 closeBTN;
  private MainView mv;
  
  public Feedback_View(MainView MV)
  {
    // The super call runs first, so the title is looked up under the "FeedBack" key through the MV
    // parameter before mv is assigned.
    super(MV.cv.langFileHM.get("FeedBack"), MV.getMainClass().getParentWindow());
    mv = MV;
    gp = new GridPane();
    lbl = new Label();
    lbl2 = new Label();
    lbl3 = new Label();
    lbl4 = new Label();
    activeBTN = new Button_1();
    closeBTN = new Button_1();
    fdTF = new TextArea();
    pinField = new PasswordField();
    cmBx1 = new ComboBox();
    cmBx2 = new ComboBox();
    hbx = new HBox();
    create_UI();
  }
  
  private void create_UI(){
    setSize();
    setText();
    setStyle();
    gp.setHgap(10.0D);
    gp.setVgap(10.0D);
    
    // The left padding is zero so the HBox lines up with the label and text area under it.
    hbx.setPadding(new Insets(10.0D, 10.0D, 10.0D, 0.0D));
    hbx.setSpacing(15.0D);
    
    VBox vb3 = new VBox();
    vb3.getChildren().addAll(new Node[] { hbx, lbl, fdTF });
    vb3.setSpacing(15.0D);
    // The VBox starts at column 1, row 3 and spans 10 columns and 1 row.
    gp.add(vb3, 1, 3, 10, 1);
    
    gp.add(activeBTN, 2, 4);
    // The buttons share row 4 at columns 2 and 4, so column 3 of that row stays empty.
    gp.add(closeBTN, 4, 4, 1, 1);
    show_set_window();
  }
  
  private void setText(){
    cmBx1.setPromptText("- Select Complaint -");
    cmBx2.setPromptText("- Select Complaint Type -");
    lbl3.setText("Nature of Complaint:");
    lbl4.setText("Type of Complaint:");
    lbl.setText("Enter Your FeedBack:");
    lbl2.setText("Enter the pin:");
    activeBTN.setButtonText(mv.cv.langFileHM.get("Submit"));
    closeBTN.setButtonText(mv.cv.langFileHM.get("Close"));
  }
  
  private void setStyle(){
    mv.txtSettings.setLabelStyle(lbl, 12, "black", 1);
    mv.txtSettings.setLabelStyle(lbl3, 12, "black", 1);
    mv.txtSettings.setLabelStyle(lbl4, 12, "black", 1);
    fdTF.setWrapText(true);
    activeBTN.setCursor(Cursor.HAND);
    closeBTN.setCursor(Cursor.HAND);
  }
  
  private void setSize(){
    // The 625-wide text area fits inside the 650 by 400 popup set below.
    fdTF.setPrefSize(625.0D, 175.0D);
    activeBTN.setPrefSize(100.0D, 20.0D);
    closeBTN.setPrefSize(100.0D, 20.0D);
    super.setSize(650, 400);
  }
  
  private void show_set_window(){
    super.showWindow(gp);
  }
  
  public Label getLbl3(){
    return lbl3;
  }
  
  /**
   * This setter and the others below replace only the field and do not change the nodes already in
   * the shown layout.
   */
  public void setLbl3(Label lbl3){
    this.lbl3 = lbl3;
  }
  
  public HBox getHbx(){
    return hbx;
  }
  
  public void setHbx(HBox hbx){
    this.hbx = hbx;
  }
  
  public Label getLbl4(){
    return lbl4;
  }
  
  public void setLbl4(Label lbl4){
    this.lbl4 = lbl4;
  }
  
  public ComboBox getCmBx1(){
    return cmBx1;
  }
  
  public void setCmBx1(ComboBox cmBx1){
    this.cmBx1 = cmBx1;
  }
  
  public ComboBox getCmBx2(){
    return cmBx2;
  }
  
  public void setCmBx2(ComboBox cmBx2){
    this.cmBx2 = cmBx2;
  }
  
  public Button_1 getActiveBTN(){
    return activeBTN;
  }
  
  public Button_1 getCloseBTN(){
    return closeBTN;
  }
  
  public TextArea getFdTF(){
    return fdTF;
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
   * The popup is closed before the parent's cleanup, and the nulled fields make the matching
   * getters return null afterwards.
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
