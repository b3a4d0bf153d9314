/*
 * Builds and shows a small share popup: Facebook, Twitter and Mail labels with 25 by 25 icons,
 * plus a close button aligned bottom right. The constructor creates the controls first, then a
 * MediaShareController that attaches click handlers to them, then a PopupWindow titled from the
 * language map, and finally lays everything out and shows it. The controller calls back through
 * the getters and closePopup. closePopup closes the window, disposes the controller and then
 * clears this view's fields.
 */
package ael.readerview;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.utilities.TextSettings;

import images.Images;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class MediaShareView extends VBox
{
    private String shareText;
    private Label fbLBL;
    private Label twitLBL;
    private Label mailLBL;
    private HBox hbx1;
    private ImageView fbImageView;
    private ImageView twitImageView;
    private ImageView mailImageView;
    private Image fbImage,twitterImage,mailImage;
    private Button closeBTN;
    private MainView mv;
    private TextSettings txtSettings;
    private MediaShareController mediaControl;
   private PopupWindow popWindow;
   /**
    * txt is the text passed to every share action through getShareText.
    */
   public MediaShareView(MainView main, String txt)
   {
       this.mv=main;
       this.txtSettings = mv.txtSettings;
       shareText=txt;
       
       fbLBL= new Label();
       twitLBL=new Label();
       mailLBL=new Label();
       closeBTN=new Button();
        //Loading the Facebook icon
       fbImage=new Image(Images.getImageIcon("Facebook.png"));        
       //Loading the Twitter icon
       twitterImage=new Image(Images.getImageIcon("Twitter.png"));
       
       mailImage=new Image(Images.getImageIcon("mail.png"));
       
       fbImageView=new ImageView(fbImage);      
       twitImageView=new ImageView(twitterImage);
       mailImageView=new ImageView(mailImage);
       hbx1 = new HBox();
       
       // The controller registers handlers on the labels and close button in its constructor, so
       // these must already exist here; it also reads mv through getMianView.
       mediaControl = new MediaShareController(this);
        //Creating popup window for the share view
     popWindow = new PopupWindow(mv.cv.langFileHM.get("Share"),mv.getMainClass().getParentWindow());

       // Runs only after popWindow is created, since the layout steps set its orientation and size
       // and show it.
       ShowMenu();
   }

    /**
     * setDesign adds the controls to this VBox before setWindow shows it as the popup content; the
     * window is shown last so it opens with all of them in place.
     */
    private void ShowMenu()
    {
        SetText();
        SetSize();   
        setImageView();
        Orientation();
        setDesign();
        setWindow();
         
    }
    
    private void setImageView()
    {
        fbLBL.setGraphic(fbImageView);
        twitLBL.setGraphic(twitImageView);
        mailLBL.setGraphic(mailImageView);
    }
    //Setting the sizes and spacing for controls
    private void SetSize()
    {
        
        // Fixed sizes keep the three icons equal at 25 by 25 pixels, whatever the source images'
        // sizes.
        closeBTN.setPrefSize(75 , 25);
        
        fbImageView.setFitWidth(25);
        twitImageView.setFitWidth(25);
        mailImageView.setFitWidth(25);
        fbImageView.setFitHeight(25);
        twitImageView.setFitHeight(25);
        mailImageView.setFitHeight(25);
        
        // The close button's HBox sits at the bottom right with 5 pixels of padding on the right
        // and bottom.
        hbx1.setPadding(new Insets(0,5,5,0));
        hbx1.setAlignment( Pos.BOTTOM_RIGHT);
        
         //setting the padding for vbox
        setPadding(new Insets(20.0,10.0,20.0,20.0));
        setSpacing(15.0f);

    }
    
    //Setting the Text for Label
    private void SetText()
    {
       
        //Setting the text for Button
        closeBTN.setText(mv.cv.langFileHM.get("Close"));
        //Setting the text for Label
        fbLBL.setText("Facebook");
        twitLBL.setText("Twitter");
        mailLBL.setText("Mail");

    }
    
     //Setting the design for controls
    private void setDesign()
    {
        //Setting the Hand Cursor for Label
        fbLBL.setCursor(Cursor.HAND);
        twitLBL.setCursor(Cursor.HAND);
        mailLBL.setCursor(Cursor.HAND);
      
         //Setting the design for Button
        txtSettings.setButtonStyle(closeBTN);
        hbx1.getChildren().add(closeBTN);
        //Adding controls to vbox
        getChildren().addAll(new Node[]{fbLBL,twitLBL,mailLBL,hbx1});

    }
    
    //Setting the orientation for other than default language
    private void Orientation()
    {
        // appLanugSet from the shared settings decides the popup orientation.
        popWindow.setOrientations(mv.cv.appLanugSet);
        
    }
    
    private void setWindow()
    {
        //Setting the popup size
        popWindow.setSize(300, 220);
        // Passes this VBox as the window content.
        popWindow.showWindow(this);
    }
    public  Label getFBLBL()
   {
       return fbLBL;
   }
    
    public Label  getTwitLBL()
    {
        return twitLBL;
    }
    
    public Label  getMailLBL()
    {
        return mailLBL;
    }
      
    public Button getCLoseBTN()
    {
        return closeBTN;
    }
   public String  getShareText()
   {
       return shareText;
   }
   
   public MainView getMianView()
   {
       return mv;
   }
   
   /**
    * The window is closed first, then the controller removes its handlers while the controls are
    * still reachable, and only then are this view's fields cleared.
    */
   public void closePopup()
   {
       popWindow.close();
       if(mediaControl !=null)
       {
           mediaControl.dispose();
       }
       dispose();
   }
  
    
    //Dispose share popup
    public void dispose()
    {
        // Getters return null after this, so only closePopup should call it once the controller no
        // longer needs the controls.
        mv=null;
        fbLBL=null;
        twitLBL=null;
        hbx1=null;
        closeBTN=null;
        popWindow = null;
        txtSettings = null;
        fbImage = null;
        fbImageView=null;
        twitImageView = null;
        twitterImage = null;
        mediaControl = null;
            
    }
}
