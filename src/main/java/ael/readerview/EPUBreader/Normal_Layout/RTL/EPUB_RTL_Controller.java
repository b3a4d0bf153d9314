/*
 * Handles the Apply and Cancel buttons of the right-to-left popup. On a primary-button click on
 * Apply, it reads the user data of the selected radio button ("1" or "0") and passes it to
 * fileTypeProcess. That method flips the reader footer and page label orientation, swaps the
 * navigation arrow image and sets the shared cv.isRTL flag, then closes the popup. Cancel only
 * closes the popup. The view builds this controller in its own constructor, so the buttons must
 * already exist when it runs.
 */
package ael.readerview.EPUBreader.Normal_Layout.RTL;

import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

import javafx.event.EventHandler;
import javafx.geometry.NodeOrientation;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * This Class is used to control pop window view to set
 * RTL ON or OFF
 *
 */
public class EPUB_RTL_Controller
{
	private EPUB_RTL_View RTL_View;
	private MouseHandler mh;
	private MainView mv;
	private EPUB_ReadController epubReadControl;
	
	/**
	 * A single handler is shared by both buttons; mouseHandler tells them apart by the event
	 * source.
	 */
	private class MouseHandler implements EventHandler<MouseEvent> 
	{
		@Override
		public void handle(MouseEvent me) 
		{
			mouseHandler(me);		
		}
	}
	public EPUB_RTL_Controller(EPUB_ReadController main,EPUB_RTL_View pg)
	{
		epubReadControl = main;
		mv=main.getMainVIewClass();
		RTL_View = pg;
		mh = new MouseHandler();
		// Registering here needs RTL_View's buttons to be non-null, which is why the view creates
		// them before building this controller.
		addMouseListener(mh);
	}
	private void mouseHandler(MouseEvent event) 
	{
		Object obj = event.getSource();
		
		if (obj == null) 
			return;
		
		 // Presses, releases and secondary-button clicks are ignored.
		 if ((event.getEventType() == MouseEvent.MOUSE_CLICKED) && event.getButton() == MouseButton.PRIMARY) 
		 {
			if (obj.equals(RTL_View.appButton_1())) 
			{
				if (RTL_View.gettoggle().getSelectedToggle() != null) 
				{	
					fileTypeProcess(RTL_View.gettoggle().getSelectedToggle().getUserData().toString());
				   
				}			
			}
			
			else if (obj.equals(RTL_View.canButton_1())) 
			{
				RTL_View.closePopup();
			}
		 }
	}
	
	/**
	 * This method applies the selected RTL setting
	 * @param val "1" for RTL on, "0" for RTL off
	 */
	
	public void fileTypeProcess(String val)
	{
		// Throws NumberFormatException on non-numeric data; the view only sets "1" and "0".
		int index=Integer.parseInt(val);
		
		// With no page loaded, nothing changes and the popup stays open.
		if(epubReadControl.getEPUBReaderView().getPage()!=null)
		{
			if(index==1)
			{
				epubReadControl.getEPUBReaderView().getReader().getFooter().nodeOrientationProperty().set(NodeOrientation.RIGHT_TO_LEFT);
				epubReadControl.getEPUBReaderView().getReader().getPageInfoLBL().nodeOrientationProperty().set(NodeOrientation.RIGHT_TO_LEFT);
				mv.txtSettings.setImageInLabel(epubReadControl.getReadEPUB_Book().getReader().getNavArrowLBL(), "reverse.png", 17, 11, false);
				// This shared flag is what EPUB_RTL_View.selectRDB reads to preselect On or Off
				// the next time the popup opens.
				mv.cv.isRTL=true;
			}
			else if(index==0)
			{
				epubReadControl.getEPUBReaderView().getReader().getFooter().nodeOrientationProperty().set(NodeOrientation.LEFT_TO_RIGHT);
				epubReadControl.getEPUBReaderView().getReader().getPageInfoLBL().nodeOrientationProperty().set(NodeOrientation.LEFT_TO_RIGHT);
				mv.txtSettings.setImageInLabel(epubReadControl.getReadEPUB_Book().getReader().getNavArrowLBL(), "forward.png", 17, 11, true);
				mv.cv.isRTL=false;
			}
			// Closing also runs the view's dispose, which nulls its buttons and popup.
			RTL_View.closePopup();
		}
		
		
	}
	
	/**
	 * This is used to add Listener
	 */
	private void addMouseListener(EventHandler<MouseEvent> eh) 
	{
		RTL_View.appButton_1().addMouseListener(eh);
		RTL_View.canButton_1().addMouseListener(eh);
	}
	
	/**
	 * This is used to remove Listener
	 */
	private void removeMouseListener(EventHandler<MouseEvent> eh) 
	{
		RTL_View.appButton_1().removeMouseListener(eh);
		RTL_View.canButton_1().removeMouseListener(eh);
	}
	
	public void dispose()
	{
	 // Listeners must be removed before RTL_View is nulled, because the removal goes through the
	 // view's button getters.
	 removeMouseListener(mh);
	 mh=null;
	 mv=null;
	 RTL_View=null;
	}
}
