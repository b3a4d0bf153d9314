/*
 * Handles input for the GotoPage popup. A primary click on Go, or Enter released in the text
 * field, parses the field and checks it against the range 1 to cv.totPageNo. A valid number makes
 * PdfReaderController jump to that page, refreshes the bookmark icon and closes the popup. Any
 * other value shows a localized warning owned by the popup. Close clicks close the popup, and a
 * length listener strips non-digits as the user types. The constructor registers the handlers;
 * dispose removes the mouse handlers and is called from GotoPage.closePopup.
 */
package ael.readerview.PDFreader.gotopage;

import ael.readerview.PDFreader.PdfReaderController;
import ael.security.datasource.CommonVariables;
import ael.utilities.FXOptionPane;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class GotoPageController {
    
    /**
     * Holds the last parsed page number; both the click path and the Enter path write it.
     */
    private int  			   pageno;
    private MouseHandler       mh;
    private GotoPage   		   gotoPage;
    private PdfReaderController pdfReadcntr;
    private CommonVariables	   cv;
    
    public GotoPageController(GotoPage gotoPg, PdfReaderController pdf){
        gotoPage = gotoPg;
        pdfReadcntr = pdf;
        cv = pdfReadcntr.getMainVIewClass().cv;
        mh = new MouseHandler();
        addMouseListener(mh);
    }
    
    private void mouseHandler(MouseEvent me) {
           
        Object obj = me.getSource();
        if(obj == null) return;
        
        // Only primary-button clicks act; other buttons, and clicks on any other source, are
        // ignored.
        if(me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY){
            
            if(obj.equals(gotoPage.getGoBtn())){
                gotoPage();
                
            }else if(obj.equals(gotoPage.getCloseBtn())){
                closeWindow();
            }   
        }            
    }
    
    public void gotoPage(){
        try
        {
            // Empty text or a number too large for an int throws NumberFormatException and ends in
            // the warning. With totPageNo 120, "45" jumps to page 45, while "0" or "121" gives the
            // warning.
            pageno =  Integer.parseInt(gotoPage.getGotoTF().getText());

            if(pageno >= 1 && pageno <= cv.totPageNo){ 

                pdfReadcntr.goToPdfPage(pageno);
                pdfReadcntr.getPdfReaderView().setBookMarkImage();
                // closePopup disposes this controller and nulls gotoPage, so nothing after this
                // step may use gotoPage.
                gotoPage.closePopup();
            }
            else
                FXOptionPane.showMessageDialog(gotoPage.get_Stage(), cv.langFileHM.get("Please enter valid page number"), cv.langFileHM.get("Warning"), cv);
        }
        catch(Exception e)
        {
            FXOptionPane.showMessageDialog(gotoPage.get_Stage(), cv.langFileHM.get("Please enter valid page number"), cv.langFileHM.get("Warning"), cv);
        }	
    }
    
    public void closeWindow(){
        gotoPage.closePopup();
    }
    
    private void addMouseListener(EventHandler<MouseEvent> eh){
        
        gotoPage.getGoBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        gotoPage.getCloseBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        
        
        // Enter in the field repeats the same parse, range check and jump as gotoPage(), and it
        // fires on key release.
        gotoPage.getGotoTF().setOnKeyReleased(new EventHandler<KeyEvent>() {
        	
        	// A KeyCodeCombination with no modifiers given matches Enter only while no modifier
        	// key is held.
        	final KeyCombination combo =  new KeyCodeCombination(KeyCode.ENTER);
			@Override
			public void handle(KeyEvent t) {
				
			if(combo.match(t))	
				{
			 	   try
			       {
			          pageno =  Integer.parseInt(gotoPage.getGotoTF().getText());
					   if(pageno >= 1 && pageno <= cv.totPageNo){ 
						   
						   pdfReadcntr.goToPdfPage(pageno);
						   pdfReadcntr.getPdfReaderView().setBookMarkImage();
						   gotoPage.closePopup();
					   }
					   else
						  FXOptionPane.showMessageDialog(gotoPage.get_Stage(), cv.langFileHM.get("Please enter valid page number"), cv.langFileHM.get("Warning"), cv);
			       }
			       catch(Exception e){
			    	   FXOptionPane.showMessageDialog(gotoPage.get_Stage(), cv.langFileHM.get("Please enter valid page number"), cv.langFileHM.get("Warning"), cv);
			       }
			     }
			}
        }); 
        // drop a newly typed character that is not a digit
        gotoPage.getGotoTF().lengthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                // Only growing text is checked, so deletions pass untouched. Typing "12a" gives
                // length 3, which fails the digit check and is reset to "12". That shorter text
                // fires the listener again, but it does nothing this time. A pasted "1-2" becomes
                // "12".
                if(newValue.intValue() > oldValue.intValue()) {
                    String txt = gotoPage.getGotoTF().getText();
                    // Only the characters '0' to '9' are kept.
                    if( !txt.matches("[0-9]*") ) {
                        gotoPage.getGotoTF().setText(txt.replaceAll("[^0-9]", ""));
                    }
                } 
            }
        });
     
    }
    
    /**
     * The same handler instance that was registered must be passed here, which is why it is kept
     * in mh.
     */
    private void removeMouseListener(EventHandler<MouseEvent> eh){
        gotoPage.getGoBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        gotoPage.getCloseBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
    
    /**
     * One instance serves both buttons; it forwards each event to mouseHandler, which tells them
     * apart by source.
     */
    private class MouseHandler implements EventHandler<MouseEvent>{
        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }
    
    public void dispose(){
        removeMouseListener(mh);
        mh = null;
        cv = null;
        gotoPage = null;
        pdfReadcntr = null;
    }
}
