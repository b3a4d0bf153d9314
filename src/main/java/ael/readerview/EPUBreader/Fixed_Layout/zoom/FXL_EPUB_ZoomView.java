/*
 * Builds a zoom popup whose content is this VBox: a row holding a minus label, a slider from 0.60
 * to 1.50 and a plus label, above a right-aligned row with Reset and Close buttons. The
 * constructor takes the main view from the reader controller and creates every control and the
 * popup. It then sets text, sizes, style and orientation, and finally adds the rows and shows the
 * popup. No event handling is attached here; the controller subclass reaches the buttons, slider
 * and popup through the getters and calls viewDispose when it closes.
 */
package ael.readerview.EPUBreader.Fixed_Layout.zoom;

import ael.customdesign.Button_1;
import ael.customdesign.Label_1;
import ael.customdesign.PopupWindow;
import ael.customdesign.SliderWindow;
import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class FXL_EPUB_ZoomView extends VBox {

	private SliderWindow slider;
	private Label_1 plusLBL, minusLBL;
	private Button_1 cancelBTN,resetBTN;
	private HBox hbx,viewHbx;
	private TextSettings txtSettings;
	private PopupWindow pp_window;
	private MainView mv;
	private FXL_EPUB_Read_Controller epubreadntrl;

//-------------------------------------------------------------------------------------------------------------------------------//

	public FXL_EPUB_ZoomView(final FXL_EPUB_Read_Controller control) {

		epubreadntrl = control;
		mv = epubreadntrl.getMainVIewClass();

		// Creation has to come first because every UI_Design step uses the controls and the popup,
		// which stay null until instance_Creation runs. It also needs mv, which is why the
		// constructor reads the main view before this call.
		instance_Creation();
		UI_Design();
	}


//-------------------------------------------------------------------------------------------------------------------------------//

	private void instance_Creation(){
		
		slider = new SliderWindow(260);
		plusLBL = new Label_1();
		minusLBL = new Label_1();
		cancelBTN = new Button_1();
		resetBTN = new Button_1();

		txtSettings = new TextSettings();
		viewHbx = new HBox();
		hbx = new HBox();

		// The popup's title is the localized "zoom" string, and its owner is the main class's
		// parent window.
		pp_window = new PopupWindow(mv.cv.langFileHM.get("zoom"),
				mv.getMainClass().getParentWindow());
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void UI_Design() {

		set_Text();
		set_size();
		set_Style();
		// set_contents runs last because it shows the popup, so all text, sizes, style and
		// orientation are applied before the window appears.
		setOrientations();
		set_contents();
	}

//-------------------------------------------------------------------------------------------------------------------------------//
	
	private void set_Text() {

		cancelBTN.setButtonText(mv.cv.langFileHM.get("Close"));
		resetBTN.setButtonText(mv.cv.langFileHM.get("Reset"));

		plusLBL.setLabeltext("+");
		minusLBL.setLabeltext("-");
		
		// The range 0.60–1.50 is a zoom factor, which the controller multiplies by 100 to get a
		// CSS percentage.
		slider.setMax(1.50);
		slider.setMin(0.60);
		slider.setBlockIncrement(0.1);
		// The slider starts at the shared cv.fontSize, so reopening the popup shows the zoom that
		// was last applied. The tick and block step of 0.1 moves the factor by ten points, for
		// example from 1.0 to 1.1.
		slider.setValue(mv.cv.fontSize);
		slider.setMajorTickUnit(0.1);
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//
	
	private void set_size() {

		cancelBTN.setButtonSize(60, 25);
		resetBTN.setButtonSize(60, 25);
	
		pp_window.setSize(300,120);
		plusLBL.setLblSize("Arial", 18);
		minusLBL.setLblSize("Arial", 18);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void set_contents() {

		hbx.layoutYProperty().add(100);
		hbx.getChildren().addAll(resetBTN,cancelBTN);
		viewHbx.getChildren().addAll(minusLBL, slider, plusLBL);
		getChildren().addAll(viewHbx, hbx);
		
		// Showing the popup here means construction itself opens the window, before any subclass
		// constructor body runs.
		pp_window.showWindow(this);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void set_Style() {

		txtSettings.setButtonStyle(cancelBTN);

		hbx.setPadding(new Insets(5, 0, 0, 0));
		hbx.setAlignment(Pos.CENTER_RIGHT);
		hbx.setSpacing(10);
		
		setPadding(new Insets(10, 15, 10, 10));
		setSpacing(15);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void setOrientations() {
		
		pp_window.setOrientations(mv.cv.appLanugSet);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public Button_1 getCancelBtn() {
		return cancelBTN;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public Button_1 getResetBtn() {
		return resetBTN;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public SliderWindow getSlider() {
		return slider;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public PopupWindow getPpWindw() {
		return pp_window;
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	public void viewDispose(){
		
		// After this every getter returns null, so handlers registered through the getters must be
		// removed before this call.
		slider = null;
		plusLBL = null;
		minusLBL = null;
		resetBTN = null;
		mv = null;
		hbx = null;
		viewHbx = null;
		txtSettings = null;
		epubreadntrl = null;
		cancelBTN = null;
		pp_window = null;
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//
	
}
