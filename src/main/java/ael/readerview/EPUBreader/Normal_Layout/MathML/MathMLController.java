/*
 * Runs the popup where the reader picks how MathML is rendered. The apply and cancel buttons share
 * one mouse handler. Apply stores the selected toggle's value as the book's "isMathML" setting,
 * updates the MathJax flag and reloads the web view. Cancel only closes the popup.
 */
package ael.readerview.EPUBreader.Normal_Layout.MathML;

import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.MathML.MathMLView;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class MathMLController extends MathMLView {

	//Implementing MouseEvent															
	private class MouseHandler implements EventHandler<MouseEvent>{	
		MouseHandler(){}
		public void handle(MouseEvent e){
			mouseHandler(e);
		}
	}

	private Insert_App_Readr_Sett_Data appReaderSetting;
	private EPUB_ReadController epub_control;
	private MouseHandler mh;
	private MainView mv;
	
	public MathMLController(MainView mainv, EPUB_ReadController controller) {
		super(mainv);
		mv = mainv;
		epub_control = controller;
		appReaderSetting = new Insert_App_Readr_Sett_Data();
		mh = new MouseHandler();
		addMouseListener(mh);
	}
	
	/**
	 * call the method based on action other node. 
	**/
	private void mouseHandler(MouseEvent event){
		Object obj = event.getSource();
		if(obj == null) return;
		
		// Only primary-button clicks act; other event types and buttons are ignored.
		if(event.getEventType() == MouseEvent.MOUSE_CLICKED) {
			if(event.getButton() == MouseButton.PRIMARY) {
				if(obj.equals(appButton_1())){
					// With no toggle selected, apply does nothing and the popup stays open.
					if(gettoggle().getSelectedToggle() != null) {
						doFUnction(gettoggle().getSelectedToggle().getUserData().toString());
					}
				} else if(obj.equals(canButton_1()))
					closePopup();
			}
		}
	}
	
	public void doFUnction(String val){
		// val must be an integer string, or parseInt throws before anything is stored. For
		// example, "0" turns the MathJax flag on and "1" turns it off.
		int index = Integer.parseInt(val);
		appReaderSetting.insertDate(mv.cv.bkIDS, "isMathML", val);
		if(index == 0) mv.cv.isMathJaxFn = true;
		else mv.cv.isMathJaxFn = false;
		
		// The running page-number task is cancelled before the reload.
		epub_control.getReadEPUB_Book().cancelPageNoFindTask(true);
		epub_control.getReadEPUB_Book().reload_WebView();
		closePopup();
	}
	
	// Mouse Event
	private void addMouseListener(EventHandler<MouseEvent> eh){
		appButton_1().addMouseListener(eh);
		canButton_1().addMouseListener(eh);
	}
	
	private void removeMouseListener(EventHandler<MouseEvent> eh){
		appButton_1().removeMouseListener(eh);
		canButton_1().removeMouseListener(eh);
	}
	
	@Override
	public void dispose() {
		// The listener is removed with the same handler instance, so this must run before mh is
		// set to null.
		removeMouseListener(mh);
		appReaderSetting.dispose();
		appReaderSetting = null;
		mh = null;
	}
}
