package ael.readerview.EPUBreader.Normal_Layout;

import ael.main.MainView;
import ael.reader.Reader;

import java.util.ArrayList;

import javafx.scene.web.WebEngine;

public class ReadEPUBfile {
	private Reader reader;
	private EPUBReaderView readerView;
	public ReadEPUBfile(Reader read) { reader = read; }
	public MainView getmainClass() { return reader.getMainView(); }
	public Reader getReader() { return reader; }
	public EPUBReaderView getreaderview() { return readerView; }
	public WebEngine getWebEngine() { return null; }
	public void reload_WebView() { }
	public void cancelPageNoFindTask(boolean flag) { }
	public void setSlider(ArrayList<String> chapters, ArrayList<Integer> pages, int total) { }
	public void setReloadFn(boolean flag) { }
	public void setDbCurPageNo(int page) { }
	public void setBookPage(String href) { }
	public void setSearchFn(boolean flag) { }
	public void setfindpageNoFN(boolean flag) { }
	public void setSearchTxt(String txt) { }
	public void loadIntoBrowser(String href) { }
}
