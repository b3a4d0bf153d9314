package ael.readerview.EPUBreader.Normal_Layout.tab;

import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

public class TabView {
	public TabView(EPUB_ReadController control) { }
}
