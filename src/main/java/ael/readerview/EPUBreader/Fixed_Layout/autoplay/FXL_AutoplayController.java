/*
 * Adds apply and cancel behaviour to the autoplay popup inherited from FXL_AutoPlayView. Once the
 * inherited constructor has built and shown the popup, one handler is attached to both buttons.
 * Apply with an option selected updates the shared autoplay flag, stores the value under AUTOPLAY
 * for the current book and closes the popup. Cancel only closes it.
 */
package ael.readerview.EPUBreader.Fixed_Layout.autoplay;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_AutoplayController extends FXL_AutoPlayView
{
	private MainView mv;
	private MouseHandler mh;
	private Insert_App_Readr_Sett_Data appReaderSetting;

	private class MouseHandler implements EventHandler<MouseEvent>
	{
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}
	}

	public FXL_AutoplayController(FXL_EPUB_Read_Controller cntrl)
	{
		super(cntrl);
		mv=cntrl.getMainVIewClass();
		appReaderSetting = new Insert_App_Readr_Sett_Data();
		mh = new MouseHandler();
		addMouseListener(mh);
	}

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

	public void doFunction(String val)
	{
		// "1" (Off) turns autoplay off and every other number turns it on; unlike the page-flip
		// setting, no reload follows.
		int index=Integer.parseInt(val);
		if(index==1)
		{
			mv.cv.isAutoPlay = false;
		}
		else
		{
			mv.cv.isAutoPlay = true;
		}
		appReaderSetting.insertDate(mv.cv.bkIDS, "AUTOPLAY", val);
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
	
	/**
	 * Overrides the view's dispose, so closePopup lands here and removes the listeners while the
	 * inherited buttons are still set.
	 */
	public void dispose()
	{
		removeMouseListener(mh);
		mh = null;
		mv = null;
	}
}
