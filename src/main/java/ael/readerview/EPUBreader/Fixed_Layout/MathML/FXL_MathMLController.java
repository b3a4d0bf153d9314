/*
 * Handles the apply and cancel clicks of the MathML popup inherited from MathMLView. The
 * constructor attaches one shared handler to both buttons. A primary click on apply with an option
 * selected stores that option for the current book, sets the MathJax flag in the shared variables,
 * reloads the book's web view and closes the popup. Cancel only closes it, and dispose detaches
 * the handler.
 */
package ael.readerview.EPUBreader.Fixed_Layout.MathML;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.readerview.MathML.MathMLView;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_MathMLController extends MathMLView
{
	private Insert_App_Readr_Sett_Data appReaderSetting;
	private MouseHandler mh;
	private MainView mv;
	private FXL_EPUB_Read_Controller epub_control;

	private class MouseHandler implements EventHandler<MouseEvent>
	{
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}
	}

	public FXL_MathMLController(MainView main,FXL_EPUB_Read_Controller control)
	{
		super(main);
		this.mv=main;
		this.epub_control =control;
		appReaderSetting = new Insert_App_Readr_Sett_Data();
		mh = new MouseHandler();
		addMouseListener(mh);
	}

	/**
	 * Both buttons share this handler, so the event source decides the action; apply with no
	 * option selected does nothing.
	 */
	private void mouseHandler(MouseEvent event)
	{
		Object obj = event.getSource();
		if(obj==null)
			return;

		if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED) && event.getButton() == MouseButton.PRIMARY)
		{
			if (obj.equals(appButton_1()))
			{
				if (gettoggle().getSelectedToggle()!=null)
				{
					doFunction(gettoggle().getSelectedToggle().getUserData().toString());
				}
			}
			else if (obj.equals(canButton_1()))
				closePopup();
		}
	}

	private void doFunction(String val)
	{
		// Parsing comes first, so a non-numeric option throws before anything is stored. Only
		// index 0 turns MathJax on and any other number turns it off, while the raw string is what
		// gets saved.
		int index=Integer.parseInt(val);
		appReaderSetting.insertDate(mv.cv.bkIDS, "isMathML", val);
		if(index==0){
			mv.cv.isMathJaxFn = true;
		}else{
			mv.cv.isMathJaxFn = false;
		}
		epub_control.getReadEPUB_Book().reload_WebView();
		closePopup();
	}

	private void addMouseListener(EventHandler<MouseEvent> eh)
	{
		appButton_1().addMouseListener(eh);
		canButton_1().addMouseListener(eh);
	}

	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
		appButton_1().removeMouseListener(eh);
		canButton_1().removeMouseListener(eh);
	}
	
	public void dispose()
	{
		removeMouseListener(mh);
		appReaderSetting.dispose();
		appReaderSetting = null;
		mh = null;
	}
}
