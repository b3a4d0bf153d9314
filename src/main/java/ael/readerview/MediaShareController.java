/*
 * Wires the four controls of a share popup to one click handler and routes each primary click to a
 * share action or to closing the popup. The constructor takes the view, gets the main view from it
 * and registers the handler on the Facebook, Twitter and Mail labels and the close button. Share
 * actions build a share object from the popup text and book fields in mv.cv. Closing the popup
 * calls back into dispose, which unregisters the handler and drops the view reference.
 */
package ael.readerview;

import ael.main.MainView;
import ael.socialmediashare.FacebookShare;
import ael.socialmediashare.MailShare;
import ael.socialmediashare.TwitterShare;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class MediaShareController
{
    //Controlling the mouse event
    private class MouseHandler implements EventHandler<MouseEvent> 
    {
        @Override
        public void handle(MouseEvent me) 
        {
            mouseHandler(me);
        }
    }

    /**
     * Finds which control was clicked by comparing the event source with each control the view
     * returns.
     */
    private void mouseHandler(MouseEvent me) 
    {
        Object obj = me.getSource();
        if (obj == null)
        {
            return;
        }
        // Right or middle clicks do nothing.
        if ((me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY))
        {
            //Sharing with Facebook
            if (obj.equals(mediaView.getFBLBL())) 
            {
                fb_Share();
                // closePopup also disposes this controller and sets mediaView to null, so nothing
                // in this branch may use mediaView after this call.
                mediaView.closePopup();
            }
            //Sharing with Twitter
            else if (obj.equals(mediaView.getTwitLBL())) 
            {
                twit_Share();
                mediaView.closePopup();
            }
            
            //Closing the popup
            else if (obj.equals(mediaView.getCLoseBTN())) {
                mediaView.closePopup();
                
            }
            //Sharing with Mail
            else if (obj.equals(mediaView.getMailLBL())) {
                // Unlike the other share branches, this one does not close the popup.
                mail_Share();
            }          
        }       
    }

    
    

    private MediaShareView mediaView;
    private MouseHandler mh;
    private MainView mv;
    //Constructors
    public MediaShareController(MediaShareView view) 
    {
        mediaView = view;
        mv=mediaView.getMianView();
        mh = new MouseHandler();
        addMouseListener(mh);

    }

    //Action to share the data to Facebook
    private void fb_Share() 
    {
         
        // The Facebook share gets the book title, the popup text, the cover image URL and the
        // ISBN; the object is disposed right after it is built.
        FacebookShare fb = new FacebookShare(mv,mv.cv.bkTitleS, mediaView.getShareText(), mv.cv.bkImgUrl, mv.cv.bkISBN);
        fb.dispose();

    }

    //Action to share the data to Twitter
    private void twit_Share() 
    {
       
        TwitterShare twiter=new TwitterShare(mv,mediaView.getShareText(),mv.cv.bkISBN);
        twiter.dispose();
    }

    //Action to share the data to Mail
     private void mail_Share() 
     {
         
        // Any exception from the mail share is printed and swallowed, so the popup stays open and
        // usable.
        try
        {
            MailShare mail = new MailShare(mediaView.getShareText());
            mail.dispose();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
     }

    /**
     * The same four controls and event type must be used in removeMouseListener, or the handler
     * stays attached after dispose.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh) 
    {
        mediaView.getFBLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getTwitLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getMailLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getCLoseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) 
    {
        mediaView.getFBLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getTwitLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getMailLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        mediaView.getCLoseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
       
    }


    //dispose
    public void dispose() 
    {
        // Handlers are removed while mediaView is still set, because the getters are needed to
        // reach the controls.
        removeMouseListener(mh);
        mh = null;
        mediaView = null;

    }
}
