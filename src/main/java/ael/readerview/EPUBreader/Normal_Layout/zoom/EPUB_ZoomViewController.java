/*
 * Handles clicks in the font-size popup. The plus and minus buttons of the Zoom control step the
 * page's font scale by 0.1, within limits. Each accepted step cancels the page-number task,
 * applies the new scale, and updates and saves the step counter mv.cv.fontIncrSize under
 * "FONT_SIZE". It then reloads the web view and refreshes the zoom indicator. Every click on plus
 * or minus also clears the search results list and mv.cv.searchedText.
 */
package ael.readerview.EPUBreader.Normal_Layout.zoom;

import ael.customdesign.Zoom;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class EPUB_ZoomViewController
{
	private Zoom zoom;
	private EPUB_ReadController epubreadntrl;
	private MainView mv;
	private EPUB_ZoomView zoomView;
	private MouseHandler mh;
	private Insert_App_Readr_Sett_Data appReaderSetting;
	
	public EPUB_ZoomViewController( EPUB_ZoomView zm, EPUB_ReadController control )
	{
		zoomView = zm;
		
		zoom = zoomView.getZoomClass();
		
		epubreadntrl = control;
		mv = epubreadntrl.getMainVIewClass();
		appReaderSetting = new Insert_App_Readr_Sett_Data();
	
		
		mh = new MouseHandler();
		addMouseListener( mh );
	}//constructor
	
	/**
	 * Only primary-button clicks act. Plus, minus and Close are told apart by comparing the event
	 * source.
	 */
	private void mouseHandler( MouseEvent me )
	{
		Object obj = me.getSource(); 
		 
		if( obj == null )
		{
			return;
		}
		
		if( me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY )
		{
			if( obj.equals(zoom.getZoomIncrBtn())  )
			{
				increzZoom();
			}//if
			else if( obj.equals( zoom.getZoomDecrBtn() ) )
			{
				decrezZoom();
			}//else if
			else if( obj.equals( zoomView.getCancelBtn() ) )
			{
				zoomView.closePopup();
			}
		}//if
	}//mouseHandler()
	
	//***************************************************************
	// Method to increase the zoom of the page 
	//***************************************************************
	private void increzZoom()
	{
		if(epubreadntrl.getEPUBReaderView().getPage() != null)
		{
			
			// The new size comes from the page's current scale, not from mv.cv.fontSize, which may
			// hold a rejected value from an earlier click.
			mv.cv.fontSize = epubreadntrl.getEPUBReaderView().getPage().getFontScale() + .1;
			
			// For example, 1.4 + 0.1 gives 1.5, which is accepted. 1.5 + 0.1 gives 1.6, which is
			// rejected. The 0.05 margin above 1.5 lets a sum such as 1.5000000000000004 still
			// pass.
			if(mv.cv.fontSize <= 1.55)
			{
				//Stop the all the page find related and page related thread
				epubreadntrl.getReadEPUB_Book().cancelPageNoFindTask( true );
				
				epubreadntrl.getEPUBReaderView().getPage().setFontScale(mv.cv.fontSize);
				//Increse fontIncrSize var for using in on zoom event.
				mv.cv.fontIncrSize = mv.cv.fontIncrSize +1;
				appReaderSetting.insertDate(mv.cv.bkIDS,"FONT_SIZE", Integer.toString(mv.cv.fontIncrSize));
				epubreadntrl.getReadEPUB_Book().reload_WebView();
				zoomView.getZoomClass().setZoomIndication(mv.cv.fontIncrSize);
			}//if
			else
			{
				// On a rejected step the page scale stays as it is; only mv.cv.fontSize is set
				// back to 1.5.
				mv.cv.fontSize = 1.5;
			}//else
		
		}//if
		
		// This runs even with no page or a rejected step, so any click on the button empties the
		// search results.
		epubreadntrl.getListBox().getItems().clear();
		mv.cv.searchedText = "";
	}//increzZoom()
	
	//***************************************************************
	// Method to decrease the zoom of the page 
	//***************************************************************
	private void decrezZoom()
	{
		if(epubreadntrl.getEPUBReaderView().getPage() != null)
		{
			mv.cv.fontSize = epubreadntrl.getEPUBReaderView().getPage().getFontScale() - .1;
			
			// For example, 0.7 - 0.1 gives 0.6, which is accepted. 0.6 - 0.1 gives 0.5, which is
			// below 0.55 and rejected.
			if(mv.cv.fontSize >= 0.55)
			{
				//Stop the all the page find related and page related thread
				epubreadntrl.getReadEPUB_Book().cancelPageNoFindTask( true );
				
				epubreadntrl.getEPUBReaderView().getPage().setFontScale(mv.cv.fontSize);
				//Decrise fontIncrSize fot using in zoom
				mv.cv.fontIncrSize = mv.cv.fontIncrSize -1;
				appReaderSetting.insertDate(mv.cv.bkIDS,"FONT_SIZE", Integer.toString(mv.cv.fontIncrSize));
				epubreadntrl.getReadEPUB_Book().reload_WebView();
				zoomView.getZoomClass().setZoomIndication(mv.cv.fontIncrSize);
			}//if
			else
			{
				// The rejected step leaves the page scale unchanged and resets mv.cv.fontSize to
				// 0.6.
				mv.cv.fontSize = 0.6;
			}//else
		}//if
		
		epubreadntrl.getListBox().getItems().clear();
		mv.cv.searchedText = "";
	}//decrezZoom()
	
	/**
	 * The Zoom control takes the handler through its own method. The Close button gets it only for
	 * MOUSE_CLICKED.
	 */
	private void addMouseListener( EventHandler<MouseEvent> eh )
	{
		zoom.addMouseListener( eh );
		zoomView.getCancelBtn().addEventHandler( MouseEvent.MOUSE_CLICKED,eh );
	}//addMouseListener()
	
	private void removeMouseListener( EventHandler<MouseEvent> eh )
	{
		zoom.removeMouseListener( eh );
		zoomView.getCancelBtn().removeEventHandler( MouseEvent.MOUSE_CLICKED, eh );
	}//removeMouseListener()
	
	/**
	 * The view's closePopup calls this before nulling its own fields. The listeners therefore come
	 * off while zoomView still exists.
	 */
	public void dispose()
	{
		removeMouseListener( mh );
		appReaderSetting.dispose();
		appReaderSetting = null;
		mh = null;
		zoom = null;
		zoomView = null;
		epubreadntrl = null;
	}//dispose()
	
	private class MouseHandler implements EventHandler<MouseEvent>
	{
		@Override
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}//handle()
	}//MouseHandler
}
