package ael.readerview.EPUBreader.Normal_Layout;

import ael.customdesign.ListBox;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.booktextsearch.SearchBoxController;

public class EPUB_ReadController {
	private EPUBReaderView view;
	private ReadEPUBfile book;
	public EPUB_ReadController(EPUBReaderView view, ReadEPUBfile book) { this.view = view; this.book = book; }
	public MainView getMainVIewClass() { return book.getmainClass(); }
	public EPUBReaderView getEPUBReaderView() { return view; }
	public ReadEPUBfile getReadEPUB_Book() { return book; }
	public ListBox getListBox() { return null; }
	public SearchBoxController getSearchWindow() { return null; }
	public void webViewDragEvent() { }
	public void dispose() { }
}
