package ael.readerview.EPUBreader.Fixed_Layout;

import ael.customdesign.ListBox;
import ael.main.MainView;
import ael.mediaOverlay.playAudio;
import ael.readerview.EPUBreader.Fixed_Layout.booktextsearch.FXL_SearchBoxController;

public class FXL_EPUB_Read_Controller {
	private FXL_EPUBReaderView view;
	private FXL_ReadEPUBfile book;
	public FXL_EPUB_Read_Controller(FXL_EPUBReaderView view, FXL_ReadEPUBfile book) { this.view = view; this.book = book; }
	public MainView getMainVIewClass() { return book.getMainViewClass(); }
	public FXL_EPUBReaderView getEPUBReaderView() { return view; }
	public FXL_ReadEPUBfile getReadEPUB_Book() { return book; }
	public FXL_ReadEPUBfile getReader() { return book; }
	public ListBox getListBox() { return null; }
	public FXL_SearchBoxController getSearchWindow() { return null; }
	public boolean isMenuShowing() { return false; }
	public void disableMenus() { }
	public void webViewEvent() { }
	public void webViewDragEvent() { }
	public void setMediaListStIndx(int index) { }
	public playAudio getPlayAudioClass() { return null; }
	public void dispose() { }
}
