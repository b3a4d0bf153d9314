/*
 * Opens Twitter's tweet composer in the system browser with the popup's edited text and a link to
 * the book, reusing ShareDialog for the popup. The constructor keeps the ISBN and attaches one
 * click handler to both buttons. A primary click on Share builds and opens the intent URL and
 * closes the popup, while Cancel only closes it.
 */
package ael.socialmediashare;

import ael.main.MainView;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/*
 * Description : Shares the book to your twitter account.
 */
public class TwitterShare extends ShareDialog {
    private Desktop desktop;
    private String encodeTitle;
    private String bkISBN,url;
    private AddMouseHandler mh;
    
        private class AddMouseHandler implements EventHandler<MouseEvent> {
        public void handle(MouseEvent me) {
            mouseEventHandler(me);
        }
    }
    
    public TwitterShare(MainView main, String cusTxt,String bookIsbn) {
        super(main, cusTxt);
        bkISBN=bookIsbn;
        mh = new AddMouseHandler();
        addMouseListener(mh);
      
    }

    private void shareTwitter() {
        try {
            String link;
            // A null, empty or "Default" ISBN, in any case, links to the site root instead of a
            // book search.
            if((bkISBN==null||bkISBN.equalsIgnoreCase("Default")||bkISBN.length()==0))
                link="http://www.bookstore.example";
            else
                link="http://www.bookstore.example/homes/search?q="+bkISBN;
            // Text and link are sent as one encoded parameter joined by a space, so "Good book"
            // becomes "Good+book+" followed by the encoded link.
            encodeTitle = URLEncoder.encode(getShareTA().getText().toString() + " " + link, "UTF-8");
            url = "https://twitter.com/intent/tweet?text=" + encodeTitle;
            URI uri = new URI(url);
            desktop = Desktop.getDesktop();
            // Both branches open the same URI, so the encoded length does not change the outcome.
            if (url.length() < 140) {
                desktop.browse(uri);
            } else {
                desktop.browse(uri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
        private void mouseEventHandler(MouseEvent me) {
    
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
            if (me.getButton() == MouseButton.PRIMARY) {
            if(obj.equals(getShareBTN())){
                shareTwitter();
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
           url=null;
           encodeTitle=null;
       }
}
