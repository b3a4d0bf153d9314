package ael.readerview.EPUBreader.Fixed_Layout;

import ael.main.MainView;
import ael.reader.Reader;

import javafx.scene.web.WebEngine;

public class FXL_ReadEPUBfile {
	private Reader reader;
	public FXL_ReadEPUBfile(Reader read) { reader = read; }
	public MainView getMainViewClass() { return reader.getMainView(); }
	public boolean isCoverImg() { return false; }
	public boolean isContainCoverImg() { return false; }
	public void setBookPage(String href) { }
	public void loadIntoBrowser(String href) { }
	public void reload_WebView() { }
	public WebEngine getWebEngine() { return null; }
	public void enableScroll() { }
	public void setSearchFn(boolean flag) { }
	public void setSearchTxt(String txt) { }
	public boolean isMediaOvrLayAvailable(int index) { return false; }
}
