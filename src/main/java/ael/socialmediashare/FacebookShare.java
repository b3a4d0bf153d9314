/*
 * Opens Facebook's feed dialog in the system browser to share a book, on top of the text popup
 * that ShareDialog builds and shows. The constructor passes the prefilled text to the parent,
 * keeps the book name, image address and ISBN, then attaches one click handler to both popup
 * buttons. A primary click on Share builds the dialog URL from the edited text and book details,
 * opens it and closes the popup. Cancel only closes it.
 */
package ael.socialmediashare;

import ael.main.MainView;
import ael.security.datasource.CommonValues;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/*
 * Description : Creates the facebook share dialog which follows the ShareDialog class.
 */
public class FacebookShare extends ShareDialog{
    private Desktop desktop; 
    private String url,bkImgUrl,bkNm;
    private String bookImgUrl,bkISBN,bkName;
    private  AddMouseHandler mh;
    private class AddMouseHandler implements EventHandler<MouseEvent>{
       public void handle(MouseEvent me) {
           mouseEventHandler(me);
        }
    }
    
    public FacebookShare(MainView main,String bookNm,String title,String ImgUrl, String bookIsbn){
        super(main,title);
        this.bookImgUrl=ImgUrl;
        this.bkISBN=bookIsbn;
        this.bkName=bookNm;
        mh=new AddMouseHandler();
        addMouseListener(mh);
    }
    
    private void shareFB(){
       desktop=Desktop.getDesktop(); 
       try{
       String caption=URLEncoder.encode("www.bookstore.example (Using "+CommonValues.appName+" PC Reader)","UTF-8");
       String descrp=URLEncoder.encode(getShareTA().getText().toString(),"UTF-8");
       // A null, empty or "Default" image address, in any case, is replaced by a fixed fallback
       // picture before encoding.
       if(bookImgUrl==null||bookImgUrl.equalsIgnoreCase("Default")||bookImgUrl.length()==0)
              bookImgUrl="https://fbcdn-photos-e-a.akamaihd.net/hphotos-ak-xaf1/t39.2081-0/p128x128/12057006_1114188445281698_779345898_n.png";
       String link;
       // The same test on the ISBN picks either a search link for the book or the bare site link.
       if((bkISBN==null||bkISBN.equalsIgnoreCase("Default")||bkISBN.length()==0))
             link=URLEncoder.encode("www.bookstore.example","UTF-8");
       else
             link=URLEncoder.encode("www.bookstore.example/homes/search?q="+bkISBN,"UTF-8");
       // A null bkName makes encode throw. The catch below prints it and no browser opens, but the
       // click handler still closes the popup.
       bkNm=URLEncoder.encode(bkName, "UTF-8");
       bkImgUrl=URLEncoder.encode(bookImgUrl,"UTF-8");
       url="https://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&caption="+caption+"&description="+descrp+"&link="+link+"&picture="+bkImgUrl+"&name="+bkNm+"&action=link&redirect_uri=https://www.facebook.com";
       desktop.browse(new URI(url));
      }catch(Exception ex){
             ex.printStackTrace();   
         }
    }
    
    private void mouseEventHandler(MouseEvent me) {
    
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
            // Secondary and middle clicks are ignored; the popup closes after sharing even when
            // shareFB failed.
            if (me.getButton() == MouseButton.PRIMARY) {
            if(obj.equals(getShareBTN())){
                shareFB();
                closePopup();
            }else if(obj.equals(getCancelBTN())){
                closePopup();
            }
        }
    }
    
    private void removeMouseListener(EventHandler<MouseEvent> eh){
           getCancelBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
           getShareBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED,eh);
    }
    
     private void addMouseListener(EventHandler<MouseEvent> eh){
           getCancelBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
           getShareBTN().addEventHandler(MouseEvent.MOUSE_CLICKED,eh);
    }
    
    public void dispose(){
        desktop=null;
        url=null;
    }
}
