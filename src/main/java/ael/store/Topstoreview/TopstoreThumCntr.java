/*
 * Adds click handling and image loading to the store thumbnail that TopstoreThumView builds. A
 * primary click on the logo label does one of two things. If the store's book count is the string
 * "0", it shows a "No book found" dialog; otherwise it opens a LibraryViewController on the shared
 * LibraryView. Topstoreview calls setCurBookImages when a store's image download ends. That method
 * swaps the label's progress indicator for the downloaded picture, or for a default cover if the
 * file does not load.
 */
package ael.store.Topstoreview;

import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;

import images.Images;

import javafx.event.EventHandler;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class TopstoreThumCntr extends TopstoreThumView
{
	private AddMouseHandler mh;
	private StoreThumbnailBean bean2;
	private LibraryViewController libViewCntr;
	private LibraryView LibView;
	private MainView mv;
	private String imgPath;
	private ResourcePath resrcPath;
	private DropShadow shadow;

	private class AddMouseHandler implements EventHandler<MouseEvent>
	{
		public void handle(MouseEvent me) {
			mouseEventHandler(me); 
		}
	}

	public TopstoreThumCntr(StoreThumbnailBean bean, Topstoreview topstoreview) 
	{
		super(bean, topstoreview);
		bean2=bean;
		LibView=topstoreview.getLibView();
		mh = new AddMouseHandler();
		resrcPath=new ResourcePath();
		shadow= new DropShadow();
		mv=topstoreview.getMv();
		// The handler is attached to the logo label only. dispose removes it using the same mh
		// instance, so mh must not be replaced.
		addMouseListener(mh);
	}
	private void mouseEventHandler(MouseEvent me) 
	{
		Object obj = me.getSource();
		if (obj == null)
			return;

		if (me.getButton() == MouseButton.PRIMARY && obj.equals(getLogo_imgLbl())) 
		{
			System.out.println("Top store label is clicked");
			String count=bean2.getStore_BkCount();
			// The count is compared as text, so only the exact string "0" shows the dialog. Any
			// other value opens the library view.
			if(count.equals("0"))
			{
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("No book found"),mv.cv.langFileHM.get("Alert"), mv.cv);
			}
			else
			{
				libViewCntr=new LibraryViewController(LibView); 
			}
		}

	}

	
	private void addMouseListener(EventHandler<MouseEvent> eh) {
		getLogo_imgLbl().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	
	private void removeMouseListener(EventHandler<MouseEvent> eh) {
		getLogo_imgLbl().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	
	
	public void dispose() 
	{
		removeMouseListener(mh);		
	}



	public void setCurBookImages(String bkurl)
	{
		String bkid=bkurl;
		bkurl=bkurl+".png";		
		imgPath="file:///"+resrcPath.getStoreBookThumbnailImagePath(bkid)+CommonValues.fSeprator+bkurl;

		Image image=new Image(imgPath);		
		ImageView imgView = new ImageView();
		imgView.setFitWidth(100);
		imgView.setFitHeight(130);
		// an image that failed to load has zero height; fall back to the default cover
		if(image.getHeight()>0)
		{
			imgView.setImage(image);
			// The graphic is cleared before the new one is set. The background turns white only
			// when a real image loaded; the fallback keeps the blue background set in
			// TopstoreThumView.
			super.getLogo_imgLbl().setGraphic(null);
			super.getLogo_imgLbl().setStyle("-fx-background-color: #FFFFFF;");
			super.getLogo_imgLbl().setGraphic(imgView);
		}
		else
		{			
			image=new Image(Images.getImageIcon("DefaultBook.png"));
			imgView.setImage(image);
			super.getLogo_imgLbl().setGraphic(null);
			super.getLogo_imgLbl().setGraphic(imgView);
		}
	}

}
