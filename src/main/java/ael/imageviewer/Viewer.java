/*
 * Shows one image in a popup window with a zoom slider, a reset button and a close button.
 * showViewer loads the layout from ViewerFxml.fxml, looks up the controls by id, sets their text,
 * style and size, loads the image into a scroll pane and wires the listeners, all before the
 * window is shown. zoom rescales the image view from the image's own pixel size times the slider
 * value. The handle method serves both buttons, and dispose unhooks them and drops the held
 * references.
 */
package ael.imageviewer;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;

import css.Css;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Slider;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class Viewer extends PopupWindow implements EventHandler<MouseEvent> {
    
    private VBox entireVBx;
    private Slider slider;
    private ScrollPane scrp;
    private ImageView imgView;
    private Image img;
    private Button resetBtn;
    private Button closeBtn;
    private double windH; // window height
    private double windW; // window width
    
    private String imgPath; // path of the image to be viewed
    
    private MainView mv;
    private CommonVariables cvs;
    
    public Viewer(MainView MV, String path) {
        // The window starts with an empty title, which is replaced from the language map two lines
        // below.
        super("", MV.getMainClass().getParentWindow());

        mv = MV;
        cvs = mv.cv;
        getTitleLbl().setText(cvs.langFileHM.get("Image viewer"));
        imgPath = path;
        imgView = new ImageView();
        // The window is half the application size in each direction, e.g. an application height of
        // 800 gives a window height of 400.
        windH = cvs.appHight / 2.0; // height and width of the window
        windW = cvs.appWidth / 2.0;
    }
    
    public void showViewer() {
        try {
            // Every later step reads controls out of this loaded layout, so it must come first; an
            // IOException is printed and the window is then not shown.
            entireVBx = FXMLLoader.load(getClass().getResource("ViewerFxml.fxml"));
            
            // setFxID must run before the steps that use the controls, and set_image must run
            // before the fit sizes below, which read img.
            setFxID();
            set_Text();
            set_style();
            set_size();
            set_image();
            addEventListener();
            sliderEvent();
            
            // The view starts at the image's natural pixel size before the window opens.
            imgView.setFitWidth(img.getWidth());
            imgView.setFitHeight(img.getHeight());
            
           // The cast drops any fraction, e.g. a width of 400.5 becomes 400.
           super.setSize((int)windW, (int)windH);
            super.setOrientations(cvs.appLanugSet);
            super.setStyles();
            super.show_And_Wait(entireVBx);
            
        } catch (IOException e) {e.printStackTrace();}
        
    }
    
    private void sliderEvent() {
        slider.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> ov, Number old_val, Number new_val) {
                zoom();
            }
        });
    }
    
    private void zoom() {
        // Resetting to the natural size first makes the scale absolute rather than cumulative: an
        // 800x600 image at slider value 1.5 becomes 1200x900 however many times zoom runs.
        imgView.setFitWidth(img.getWidth());
        imgView.setFitHeight(img.getHeight());
        imgView.setFitWidth(imgView.getFitWidth() * slider.getValue());
        imgView.setFitHeight(imgView.getFitHeight() * slider.getValue());
    }

    @Override
    public void handle(MouseEvent event) {
        Object obj = event.getSource();
        
        // Only primary-button clicks act; other buttons are ignored.
        if (event.getButton() == MouseButton.PRIMARY) {
            if (obj.equals(closeBtn)) {
                close();
                dispose();
            }else if (obj.equals(resetBtn)) {
                // Setting the value fires the slider listener only if the value changes, so the
                // explicit zoom call covers the case where it is already 1.
                slider.setValue(1);
                zoom();
            }
        }
    }
    
    private void setFxID() {
        // Lookups match the ids in the FXML; a missing id yields null here.
        slider = (Slider) entireVBx.lookup("#slider");
        scrp = (ScrollPane) entireVBx.lookup("#scrpane");
        closeBtn = (Button) entireVBx.lookup("#closeBtn");
        resetBtn = (Button) entireVBx.lookup("#resetBtn");
    }
    
    private void set_Text() {
        closeBtn.setText(cvs.langFileHM.get("Close"));
        resetBtn.setText(cvs.langFileHM.get("Reset"));
    }
    
    private void set_style() {
        String cssStyle = Css.getCssPath("Button.css");
        
        closeBtn.setId("customButton");
        closeBtn.getStylesheets().add(cssStyle);
        // The inline style sets the background to the application colour on top of the shared
        // stylesheet.
        closeBtn.setStyle(" -fx-background-color:" + CommonValues.appColor );
        
        resetBtn.setId("customButton");
        resetBtn.getStylesheets().add(cssStyle);
        resetBtn.setStyle(" -fx-background-color:" + CommonValues.appColor );
    }
    
    private void set_size() {
        // With a 600x400 window the scroll pane is 590x325 and the slider 350 wide.
        scrp.setPrefSize(windW - 10, windH - 75);
        slider.setPrefWidth(windW - 250);
    }
    
    private void set_image() {
        // imgPath is passed to Image as its URL string.
        img = new Image(imgPath);
        imgView.setImage(img);
        scrp.setContent(imgView);
    }
    
    private void addEventListener() {
        // The same handler serves both buttons; handle tells them apart by event source.
        closeBtn.addEventHandler(MouseEvent.MOUSE_CLICKED, this);
        resetBtn.addEventHandler(MouseEvent.MOUSE_CLICKED, this);
    }
    
    private void removeEventListener() {
        closeBtn.removeEventHandler(MouseEvent.MOUSE_CLICKED, this);
        resetBtn.removeEventHandler(MouseEvent.MOUSE_CLICKED, this);
    }
    
    @Override
    public void dispose(){
        // Handlers are removed first, while the button fields still refer to the buttons.
        removeEventListener();
        super.dispose();
        imgPath = null;
        imgView = null;
        img = null;
        scrp = null;
        closeBtn = null;
        mv = null;
        cvs = null;
    }
    
}
