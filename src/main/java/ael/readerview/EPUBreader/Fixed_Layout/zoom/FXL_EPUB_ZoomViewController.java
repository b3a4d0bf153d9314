/*
 * Adds behaviour to the zoom popup: moving the slider stores its value in the shared cv.fontSize
 * and applies it to the book's WebView as a CSS body zoom. Reset goes back to a factor of 1.0, and
 * Close shuts the popup and releases its references. The superclass constructor builds and shows
 * the popup first. Only after that does this constructor attach a single mouse handler to both
 * buttons and the slider, and a value listener to the slider. Each class declares a private
 * instance_Creation, so neither overrides the other and each constructor runs its own.
 */
package ael.readerview.EPUBreader.Fixed_Layout.zoom;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_EPUB_ZoomViewController extends FXL_EPUB_ZoomView {

	private FXL_EPUB_Read_Controller epubreadntrl;
	private MainView mv;
	private MouseHandler mh; 
	private Insert_App_Readr_Sett_Data appReaderSetting ;
	
//-------------------------------------------------------------------------------------------------------------------------------// 
	
	public FXL_EPUB_ZoomViewController( final FXL_EPUB_Read_Controller control) {
		super(control);
		
		epubreadntrl = control;
		instance_Creation();
		sliderEvent();
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void instance_Creation(){

		mv = epubreadntrl.getMainVIewClass();
		appReaderSetting = new Insert_App_Readr_Sett_Data(); 
		mh = new MouseHandler();
		// The handler instance is kept in mh so that Dispose can remove exactly the instance that
		// was added.
		addMouseListener(mh);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void sliderEvent() {

		getSlider().valueProperty().addListener(new ChangeListener<Number>() {
			
			public void changed(final ObservableValue<? extends Number> ov, final Number old_val,
					final Number new_val) {
				
				// Every value change, including one caused by setValue during Reset, goes through
				// zoom.
				zoom();
		   }
		});
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//
	
	private class MouseHandler implements EventHandler<MouseEvent>{

		@Override
		public void handle(final MouseEvent me) {
			
			mouseHandler(me);
		}	
	}
	
//-------------------------------------------------------------------------------------------------------------------------------//
	
	private void mouseHandler(final MouseEvent me) {

		final Object obj = me.getSource();

		if (obj == null) {
			return;
		}
		// Only primary-button events act. Slider release events also reach this handler but match
		// neither button, so they do nothing.
		if (me.getButton() == MouseButton.PRIMARY) {
			
			if (obj.equals(getCancelBtn())) {

				closePopup();
			}
			else if(obj.equals(getResetBtn())){

				// Reset goes back to 100%: the reload and the slider both use the reset factor.
				mv.cv.fontSize = 1.0;
				// The page is reloaded while fontSize is already 1.0. If the slider was elsewhere,
				// setValue then fires the listener and zoom applies 100%; if it was already at
				// 1.0, no change event fires.
				epubreadntrl.getReadEPUB_Book().reload_WebView();
				getSlider().setValue(mv.cv.fontSize);
			}
		}
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void zoom() {

		mv.cv.fontSize = (getSlider().getValue());
		
		// These bounds are slightly wider than the slider's 0.60–1.50 range, so every slider value
		// passes. For example, 1.5 yields the script document.body.style.zoom='150.0%'.
		if(mv.cv.fontSize <= 1.55 && mv.cv.fontSize >= 0.49)
		  {
		  epubreadntrl.getReadEPUB_Book().getWebEngine()
		  .executeScript("document.body.style.zoom='" +(mv.cv.fontSize * 100) + "%'");
		  epubreadntrl.getReadEPUB_Book().enableScroll(); 
		  }	
	}

//-------------------------------------------------------------------------------------------------------------------------------//
	private void addMouseListener(final EventHandler<MouseEvent> eh) {
		
		getCancelBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getResetBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSlider().addEventHandler(MouseEvent.MOUSE_RELEASED, eh);
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void removeMouseListener(final EventHandler<MouseEvent> eh) {
		
		getCancelBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getResetBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSlider().removeEventHandler(MouseEvent.MOUSE_RELEASED, eh);
	}

//-------------------------------------------------------------------------------------------------------------------------------//	
	private void closePopup() {
		
		getPpWindw().close();
		// Closing first hides the window; Dispose then drops the handler and the references.
		Dispose();
	}

//-------------------------------------------------------------------------------------------------------------------------------//

	private void Dispose() {

		// Handlers must be removed before viewDispose, because after it the getters used by
		// removeMouseListener return null.
		removeMouseListener(mh);
		viewDispose();
		appReaderSetting.dispose();
		appReaderSetting = null;
		mh = null;
		epubreadntrl = null;
	}

//-------------------------------------------------------------------------------------------------------------------------------//
}
