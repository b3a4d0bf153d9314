/*
 * Reacts to the page-flip popup built by FXL_EPUB_PageFlip_View, which creates this controller in
 * its own constructor once its buttons exist. A primary click on apply passes the selected radio
 * button's user data to fileTypeProcess. That method sets the single-page flag in the shared
 * variables, stores the value under SINGLEPAGE for the current book, reloads the web view and
 * closes the popup. Cancel just closes it.
 */
package ael.readerview.EPUBreader.Fixed_Layout.PageFlip;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.readerview.Readersetting.Insert_App_Readr_Sett_Data;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class FXL_EPUB_PageFlip_Controller
{

	private FXL_EPUB_PageFlip_View RTL_View;
	private MouseHandler mh;
	private MainView mv;
	private  FXL_EPUB_Read_Controller epubReadControl;
	private Insert_App_Readr_Sett_Data appReaderSetting;

	private class MouseHandler implements EventHandler<MouseEvent>
	{
		public void handle(MouseEvent me)
		{
			mouseHandler(me);
		}
	}

	public FXL_EPUB_PageFlip_Controller(FXL_EPUB_Read_Controller main, FXL_EPUB_PageFlip_View pg)
	{
		epubReadControl=main;
		mv = main.getMainVIewClass();
		RTL_View = pg;
		appReaderSetting=new Insert_App_Readr_Sett_Data();
		mh = new MouseHandler();
		addMouseListener(mh);
	}

	private void mouseHandler(MouseEvent event)
	{
		Object obj = event.getSource();
		if(obj==null)
			return;

		if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED) && event.getButton() == MouseButton.PRIMARY)
		{
			if (obj.equals(RTL_View.appButton_1()))
			{
				if (RTL_View.gettoggle().getSelectedToggle()!=null)
				{
					fileTypeProcess(RTL_View.gettoggle().getSelectedToggle().getUserData().toString());
				}
			}
			else if (obj.equals(RTL_View.canButton_1()))
				RTL_View.closePopup();
		}
	}

	/**
	 * The view tags Single with "0" and Double with "1", so "1" gives double pages and every other
	 * number gives single pages.
	 */
	public void fileTypeProcess(String val)
	{
		int index=Integer.parseInt(val);
		System.out.println(index);
		if(index==1)
		{
			mv.cv.isSinglePage=false;
		}
		else
		{
			mv.cv.isSinglePage=true;
		}
		appReaderSetting.insertDate(mv.cv.bkIDS, "SINGLEPAGE", val);
		epubReadControl.getReadEPUB_Book().reload_WebView();
		RTL_View.closePopup();
	}

	private void addMouseListener(EventHandler<MouseEvent> eh)
	{
		RTL_View.appButton_1().addMouseListener(eh);
		RTL_View.canButton_1().addMouseListener(eh);
	}

	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
		RTL_View.appButton_1().removeMouseListener(eh);
		RTL_View.canButton_1().removeMouseListener(eh);
	}
	
	/**
	 * Reaches the buttons through the view, so it must run before the view's own dispose nulls
	 * them, or removeMouseListener fails on a null button.
	 */
	public void dispose()
	{
		removeMouseListener(mh);
		mh = null;
		mv = null;
		RTL_View = null;
	}
}
