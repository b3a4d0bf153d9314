/*
 * Adds click handling to the collection page view. Construction marks the library view as inactive
 * and attaches one handler to the back label for mouse clicks. A primary-button click on that
 * label clears the collection-view flag and asks the main view to show the library. dispose
 * removes the handler before the parent's dispose runs.
 */
package ael.Collections;

import ael.main.MainView;
import ael.security.login.AccountBookBean;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class Collection_Page_Controller extends Collection_Page_View 
{
	/*
	 * Sets the mouse click handler for the back label
	 */
	private AddMouseEventHandler mh;
	private MainView mv;
	
	/**
	 * One instance is kept in mh, so the same object that was added can later be removed from the
	 * back label.
	 */
	private class AddMouseEventHandler implements EventHandler<MouseEvent> {
		
		@Override
		public void handle(MouseEvent me) 
		{
			customMouseHandler(me);
		}
	}
	
	public Collection_Page_Controller(MainView main,AccountBookBean acBean) 
	{
		super(main,acBean);
		mv = main;
		mv.cv.isLibraryView=false;
		mh = new AddMouseEventHandler();
		setMouseListener(mh);
	}
	
	private  void customMouseHandler(MouseEvent me) 
	{
		Object obj = me.getSource();
		
		// An event with no source is ignored.
		if(obj == null)return;
		
		// Only primary-button clicks act. Other buttons reach this method but do nothing.
		if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY) 
		{
			if (obj.equals(getBackLBL())) 
			{
				mv.cv.isCollectionView = false;
				mv.showLibraryView();
			}
		}
	}

	@Override
	public void dispose() 
	{ 
		removeMouseListener(mh);
		super.dispose();
		mv=null;
	} 
	
	private void setMouseListener(EventHandler<MouseEvent> eh) 
	{
		getBackLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}
	
	private void removeMouseListener(EventHandler<MouseEvent> eh) 
	{
		getBackLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}
}
