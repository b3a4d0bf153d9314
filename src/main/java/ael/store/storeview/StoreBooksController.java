/*
 * Adds click handling to a StoreBooksView row. The superclass constructor builds the row first, so
 * the "See All" label exists when the filter is attached. A primary click on that label asks the
 * StoreController to show every book of the row's category and to select that category by name.
 * dispose detaches the same handler instance.
 */
package ael.store.storeview;

import ael.libraryview.SyncMenu.SyncWindow;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class StoreBooksController extends StoreBooksView {
	private StoreController strcontroller;
	private AddMouseHandler mh;
	int bkInfoLbl_Num;
	@SuppressWarnings("unused")
	private SyncWindow sync;

	private class AddMouseHandler implements EventHandler<MouseEvent> {

		

		public void handle(MouseEvent me) {

			mouseEventHandler(me);

		}

	}

	public StoreBooksController(StoreController controller, int bkInfoLblNum) {
		super(controller, bkInfoLblNum);

		bkInfoLbl_Num = bkInfoLblNum;
		mh = new AddMouseHandler();
		strcontroller = controller;
		addMouseListener(mh);

	}

	private void mouseEventHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null) {
			return;
		}

		if (me.getButton() == MouseButton.PRIMARY && obj.equals(getSeeAlLBL())) {

			// bkInfoLbl_Num indexes this row's entry in the store details list, which supplies the
			// category id and name.
			String id = getStoreViewDetailsAl().get(bkInfoLbl_Num).getSliderDetail_Id();
			String name = getStoreViewDetailsAl().get(bkInfoLbl_Num).getSliderDetail_Name();

			strcontroller.getAllBooks(id, name);

			strcontroller.selectSelectdCategry(name);

		}

	}

	private void addMouseListener(EventHandler<MouseEvent> eh) {

		getSeeAlLBL().addEventFilter(MouseEvent.MOUSE_CLICKED, eh);
	}

	private void removeMouseListener(EventHandler<MouseEvent> eh) {

		getSeeAlLBL().removeEventFilter(MouseEvent.MOUSE_CLICKED, eh);
	}

	public void dispose() {
		removeMouseListener(mh);

	}

}
