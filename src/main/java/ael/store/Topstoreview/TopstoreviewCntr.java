/*
 * A subclass of Topstoreview that creates a mouse handler without attaching it anywhere. Its
 * addMouseListener and removeMouseListener bodies are empty, and primary clicks lead to no action.
 */
package ael.store.Topstoreview;

import ael.store.storeview.StoreController;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class TopstoreviewCntr extends Topstoreview 
{
	private StoreController strcontroller;
	private AddMouseHandler mh = new AddMouseHandler();
	int bkInfoLbl_Num;

	private class AddMouseHandler implements EventHandler<MouseEvent>
	{
		public void handle(MouseEvent me) {
			mouseEventHandler(me); 
		}
	}

	public TopstoreviewCntr(StoreController controller) {
		super(controller);
		strcontroller=controller;		
		addMouseListener(mh);
	}


	private void mouseEventHandler(MouseEvent me) 
	{
		Object obj = me.getSource();
		if (obj == null)
			return;
		if (me.getButton() == MouseButton.PRIMARY) 
		{
			// primary clicks have no action here
		}

	}



	private void addMouseListener(EventHandler<MouseEvent> eh) {


	}


	private void removeMouseListener(EventHandler<MouseEvent> eh) {

	}

	/**
	 * Replaces Topstoreview.dispose without calling it, so the parent's MainView reference is not
	 * cleared by this call.
	 */
	@Override
	public void dispose() 
	{	
		removeMouseListener(mh);
	}

}
