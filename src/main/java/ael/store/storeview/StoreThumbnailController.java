/*
 * Builds the interactive side of a book tile on top of the tile layout it extends. The constructor
 * registers one click handler on the image label and enter/exit handlers on the whole panel. A
 * primary click on the cover opens a description popup for the bean's book id and type. The enter
 * handler adds a drop shadow and full-name tooltips, and the exit handler removes the shadow.
 * setCurBookImages swaps the default cover for a PNG from the local thumbnail folder, and dispose
 * detaches the click handler.
 */
package ael.store.storeview;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.store.reader.StoreBookDescriptionContlr;
import ael.utilities.ResourcePath;

import images.Images;

import javafx.event.EventHandler;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class StoreThumbnailController extends StoreThumbnailView 
{
    /**
     * The one click-handler instance; dispose removes this same object, because removeEventHandler
     * only detaches the exact instance that was added.
     */
    private AddMouseHandler mh;
    private StoreThumbnailBean bean;
    private StoreBooksView view;
    private MainView mv;
    private ResourcePath resrcPath ;
    private String imgPath;
    private StoreThumbnailView strThuView;
    /**
     * One shadow object serves the panel: the enter handler sets it as the effect and the exit
     * handler sets the effect back to null.
     */
    private DropShadow shadow;

    public StoreThumbnailView getStrThuView() 
    {
        return strThuView;
    }
    public void setStrThuView(StoreThumbnailView strThuView) 
    {
        this.strThuView = strThuView;
    }
    private class AddMouseHandler implements EventHandler<MouseEvent>
    {
        @Override
        public void handle(MouseEvent event)
        {
            mouseEventHandler(event);
        }
    }
    
    
    
    
    public StoreThumbnailController(StoreThumbnailBean beans,StoreBooksView bkView)
    {
        // The super constructor builds the labels and the default cover from the bean passed in,
        // before the fields below are assigned.
        super(beans,bkView);
        this.bean=beans;
        this.view=bkView;
        resrcPath = new ResourcePath();
        mh = new AddMouseHandler();
        shadow=  new DropShadow();
        // The main view is taken from the books view here; the click handler uses its main class
        // window as the owner of the description popup.
        mv=bkView.getMainView();
        addMouseListener(mh);
        addMouseEntered(mh);
        removeMouseEntered(mh);
    }

    private void mouseEventHandler(MouseEvent event) 
    {
        Object source = event.getSource();
        if(source == null)      return;
        // Only the primary button opens the description; other buttons fall through and do
        // nothing.
        if(event.getButton() == MouseButton.PRIMARY)
        {
            if(source.equals(getImgLbl()))
            {
                // The popup is handed to the description controller together with the book id and
                // type from the bean held at click time, so a later setBean changes which book
                // opens.
                PopupWindow des_pop = new PopupWindow("Book Description",mv.getMainClass().getParentWindow());
                new  StoreBookDescriptionContlr(bean.getBkID(),bean.getBkType(),mv,des_pop,false);
            }
        }
    }
    
    private void addMouseEntered(EventHandler<MouseEvent> eh)
    {
        getVbox().addEventHandler(MouseEvent.MOUSE_ENTERED, new EventHandler<MouseEvent>() 
        {
            @Override
            public void handle(MouseEvent e) 
            {
                // The tooltips carry the full names from the bean, while the labels may show the
                // shortened 24-character form.
                Tooltip.install(getAuthorLbL(), new Tooltip(bean.getAuthorName()));
                Tooltip.install(getBkNameLBL(), new Tooltip(bean.getBkName()));
                getVbox().setEffect(shadow);
            }
        });
    }
    
    private void removeMouseEntered(EventHandler<MouseEvent> eh)
    {
        // Registers the exit half of the hover effect: clearing the effect undoes the shadow set
        // on entry.
        getVbox().addEventHandler(MouseEvent.MOUSE_EXITED, new EventHandler<MouseEvent>() 
        {
            @Override
            public void handle(MouseEvent e) 
            {
                getVbox().setEffect(null);
            }
        });
    }
    private void addMouseListener(EventHandler<MouseEvent> eh)
    {
        getImgLbl().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
    
    private void removeMouseListener(EventHandler<MouseEvent> eh)
    {
        getImgLbl().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
    /**
     * Only the click handler is removed; the enter and exit handlers stay on the panel.
     */
    public void dispose()
    {
        removeMouseListener(mh);
    }

    public MainView getMv() {
        return mv;
    }

    public StoreThumbnailBean getBean()
    {
        return bean;
    }

    public void setBean(StoreThumbnailBean bean) 
    {
        this.bean = bean;
    }
    public void setCurBookImages(String bkurl)
    {
        String bkid = bkurl;
        bkurl = bkurl + ".png";
        imgPath =  "file:///" + resrcPath.getStoreBookThumbnailImagePath(bkid) + CommonValues.fSeprator + bkurl;
        Image image = new Image(imgPath, 90, 130, false, true);
        ImageView imgView=new ImageView();
        if(image.getHeight()>0)
        {
           imgView.setImage(image);
           super.getImgLbl().setGraphic(null);
           super.getImgLbl().setGraphic(imgView);
        }
        else
        {    
              // Image could not be loaded: fall back to the default book cover
              Image img = new Image(Images.getImageIcon("DefaultBook.png"));   
              imgView.setImage(img);
              super.getImgLbl().setGraphic(null);
              super.getImgLbl().setGraphic(imgView);
        }
    }
}
