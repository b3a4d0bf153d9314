/*
 * Turns a related-book thumbnail view into an interactive control with hover feedback and a click
 * action. The superclass constructor builds the labels first. Then this constructor takes the
 * popup window, info label and MainView from the given description view and registers enter, exit
 * and click handlers. A primary-button click on the cover label starts a
 * StoreBookDescriptionContlr for the bean's book, passing the captured popup. setCurBookImages
 * later replaces the progress graphic with the cover image or a default one.
 */
package ael.store.reader;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.ResourcePath;

import images.Images;

import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class Rel_BkThumbnailController extends Rel_BkThumbnailView {
	private AddMouseHandler mh;
	private StoreThumbnailBean bean;
	private MainView mv;
	private String imgPath;
	private ResourcePath resrcPath;
	private PopupWindow old_popup;
	private DropShadow shadow;
	StoreBookDescriptionView bk_view;
	private Label bkinofolabel;
	/**
	 * A single instance is kept in mh, so dispose can remove the very handler that was added.
	 */
	private class AddMouseHandler implements EventHandler<MouseEvent>
	{

		@Override
		public void handle(MouseEvent me) {
			mouseEventHandler(me);

		}
	}
	public Rel_BkThumbnailController(StoreThumbnailBean beans,StoreBookDescriptionView bkView)
	{
		// Must run first: the superclass creates imgLbl and the name labels that the handler
		// registration below reaches through the getters.
		super(beans, bkView);
		bean = beans;
		bk_view = bkView;
		// Captured once, so a popup that bkView holds later is not passed on to clicks.
		old_popup = bkView.getPopupWindow();
		resrcPath = new ResourcePath();
		mh = new AddMouseHandler();
		bkinofolabel = bkView.getBkInfoLbl();
		mv = bkView.getMv();
		shadow = new DropShadow();
		addMouseEntered(mh);
		// Despite its name, this registers a MOUSE_EXITED handler that clears the drop shadow set
		// on entry.
		removeMouseEntered(mh);
		addMouseListener(mh);

	}

	private void mouseEventHandler(MouseEvent me)
	{
		Object obj = me.getSource();
		// Events without a source are ignored.
		if(obj == null)
			return;
		if(me.getButton() == MouseButton.PRIMARY)
		{

			// Only clicks on the cover label act; clicks on the name or author labels fall
			// through.
			if(obj.equals(getImgLbl()))
			{
				System.out.println("Related book label is clicked");
				boolean old = true;
				new StoreBookDescriptionContlr(bean.getBkID(),bean.getBkType(),mv,old_popup,old);
			}

		}
	}

	private void addMouseListener(EventHandler<MouseEvent> eh)
	{
		getImgLbl().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}
	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
		getImgLbl().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}
	private void addMouseEntered(EventHandler<MouseEvent> eh)
	{
		getVbx().addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() {
			@Override
            public void handle(MouseEvent e) {
                // New tooltips are installed on every entry from the current bean, so after
                // setBean the next hover shows the new names.
                Tooltip.install(getAuthorLbL(), new Tooltip(bean.getAuthorName()));
                Tooltip.install(getBkNameLBL(), new Tooltip(bean.getBkName()));
                getVbx().setEffect(shadow);
            }

        });
	}

	private void removeMouseEntered(EventHandler<MouseEvent> eh)
	{
		getVbx().addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent e) {
                getVbx().setEffect(null);
            }


        });
	}

	public void dispose()
	{
		// Removes only the click handler. The enter and exit handlers are anonymous and stay
		// attached.
		removeMouseListener(mh);
	}
	public MainView getMv() {
		return mv;
	}
	public StoreThumbnailBean getBean() {
		return bean;
	}
	public void setBean(StoreThumbnailBean bean) {
		this.bean = bean;
	}
	public void setCurBookImages(String bkurl)
	{
		String bkid = bkurl;
		bkurl = bkurl+ ".png";
		imgPath = "file:///" + resrcPath.getStoreBookThumbnailImagePath(bkid) + CommonValues.fSeprator + bkurl;
		Image image = new Image(imgPath);
		ImageView imgView = new ImageView();
		imgView.setFitWidth(100);
		imgView.setFitHeight(130);

		if(image.getHeight() > 0 )
		{// an image that failed to load has no height
			imgView.setImage(image);
			// Clearing and then setting the graphic replaces the ProgressIndicator placed by the
			// view.
			super.getImgLbl().setGraphic(null);
			super.getImgLbl().setGraphic(imgView);
		}
		else
		{
			Image img = new Image(Images.getImageIcon("DefaultBook.png"));
			imgView.setImage(img);
			super.getImgLbl().setGraphic(null);
			super.getImgLbl().setGraphic(imgView);

		}

	}


}
