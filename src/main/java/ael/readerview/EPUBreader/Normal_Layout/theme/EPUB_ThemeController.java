/*
 * Applies the reader theme chosen in the theme popup. The constructor hooks one MouseHandler to
 * the popup's Apply and Cancel buttons. A primary click on Apply passes the selected radio
 * button's user data to fileTypeProcess, which does four things: it stores the theme colour and
 * index in mv.cv, reloads the book's web view, recolours the reader panes, and saves the choice
 * under "THEME" for the current book. Cancel just closes the popup.
 */
package ael.readerview.EPUBreader.Normal_Layout.theme;

import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class EPUB_ThemeController
{
	private EPUB_ThemeView fontStlye_View;
	private MouseHandler mh;
	private MainView mv;
	private EPUB_ReadController epubReadControl;
	private Insert_App_Readr_Sett_Data appReaderSetting;
	
	/**
	 * EPUB_ThemeView builds this controller from its own constructor, after its buttons and toggle
	 * group exist. Listeners are attached here, so the buttons respond as soon as the popup is
	 * shown.
	 */
	public EPUB_ThemeController( EPUB_ReadController main, EPUB_ThemeView pg )
	{
		epubReadControl = main;
		mv = main.getMainVIewClass();
		fontStlye_View = pg;
		appReaderSetting = new Insert_App_Readr_Sett_Data();
		mh = new MouseHandler();
		addMouseListener( mh );
	}//constructor
	
	/**
	 * Only primary-button clicks do anything. Any other event type or button that reaches the
	 * handler is ignored.
	 */
	private void mouseHandler( MouseEvent me )
	{
		Object obj = me.getSource(); 
		 
		if( obj == null )
		{
			return;
		}
		
		if ( me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY )
		{
			if( obj.equals(fontStlye_View.appButton_1()))
			{
				// With no radio button selected, Apply does nothing and the popup stays open.
				if(fontStlye_View.gettoggle().getSelectedToggle() != null)
				{
					 fileTypeProcess(fontStlye_View.gettoggle().getSelectedToggle().getUserData().toString());
				}//if	
			}//if
			else if(obj.equals(fontStlye_View.canButton_1()))
			{
				fontStlye_View.closePopup();
			}//else if
		}//if
	}//mouseHandler()
	
	/**
	 * Applies the theme selected in the theme view
	 * 
	 * @param val user data of the selected theme radio button
	 */
	public void fileTypeProcess(String val)
	{
		// The view sets the user data to "1", "2" or "3". Any non-numeric value makes parseInt
		// throw NumberFormatException.
		int index = Integer.parseInt(val);
		// Without a loaded page, nothing is changed or saved and the popup stays open.
		if(epubReadControl.getEPUBReaderView().getPage() != null)
		{
			// Every branch assigns mv.cv.theme before calling reload_WebView. It then gives the
			// renderer pane, note pane, previous-page pane and page the same background colour.
			if(index == 1)
			{
				mv.cv.theme = "fff";
				mv.cv.themeIndex = index;
				epubReadControl.getReadEPUB_Book().reload_WebView();
				epubReadControl.getEPUBReaderView().getReader().getRendrerPane().setStyle("-fx-background-color:#fff;");
				appReaderSetting.insertDate(mv.cv.bkIDS,"THEME", "1");
				epubReadControl.getEPUBReaderView().getReader().getbk_addNoteBP().setStyle("-fx-background-color:#fff;");
				epubReadControl.getEPUBReaderView().getReader().getprevpagePane().setStyle("-fx-background-color:#fff;");
				epubReadControl.getEPUBReaderView().getPage().setStyle("-fx-background-color:#fff;");
			}//if
			else if(index == 2)
			{
				mv.cv.theme = "f5efdc";
				epubReadControl.getReadEPUB_Book().reload_WebView();
				mv.cv.themeIndex = index;
				appReaderSetting.insertDate(mv.cv.bkIDS,"THEME", "2");
				epubReadControl.getEPUBReaderView().getReader().getRendrerPane().setStyle("-fx-background-color:#f5efdc;");
				epubReadControl.getEPUBReaderView().getReader().getbk_addNoteBP().setStyle("-fx-background-color:#f5efdc;");
				epubReadControl.getEPUBReaderView().getReader().getprevpagePane().setStyle("-fx-background-color:#f5efdc;");
				epubReadControl.getEPUBReaderView().getPage().setStyle("-fx-background-color:#f5efdc;");
			}//if
			else if(index == 3)
			{
				mv.cv.theme = "000000";
				appReaderSetting.insertDate(mv.cv.bkIDS,"THEME", "3");
				epubReadControl.getReadEPUB_Book().reload_WebView();
				mv.cv.themeIndex = index;
				epubReadControl.getEPUBReaderView().getReader().getRendrerPane().setStyle("-fx-background-color:#000000;");
				epubReadControl.getEPUBReaderView().getReader().getbk_addNoteBP().setStyle("-fx-background-color:#000000;");
				epubReadControl.getEPUBReaderView().getReader().getprevpagePane().setStyle("-fx-background-color:#000000;");
				epubReadControl.getEPUBReaderView().getPage().setStyle("-fx-background-color:#000000;");
			}//if
		    
			// The popup closes here for any index, including one outside 1 to 3, which leaves the
			// theme unchanged.
			fontStlye_View.closePopup();
		}//if
	}//fileTypeProcess()
	
	private void addMouseListener( EventHandler<MouseEvent> eh )
	{
		fontStlye_View.appButton_1().addMouseListener( eh );
		fontStlye_View.canButton_1().addMouseListener( eh );
	}//addMouseListener()
	
	private void removeMouseListener( EventHandler<MouseEvent> eh )
	{
		fontStlye_View.appButton_1().removeMouseListener( eh );
		fontStlye_View.canButton_1().removeMouseListener( eh );
	}//removeMouseListener()
	
	/**
	 * Detaches the shared handler from both buttons before releasing the settings writer and
	 * dropping the references.
	 */
	public void dispose()
	{
		removeMouseListener( mh );
		appReaderSetting.dispose();
		appReaderSetting = null;
		mh = null;
		mv = null;
		fontStlye_View = null;
	}//dispose()
	
	/**
	 * Wraps mouseHandler in a single named instance, so that exactly this object can later be
	 * removed from the buttons.
	 */
	private class MouseHandler implements EventHandler<MouseEvent>
	{
		@Override
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}//handle()
	}//MouseHandler
}
