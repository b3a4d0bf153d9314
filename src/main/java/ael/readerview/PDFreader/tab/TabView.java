package ael.readerview.PDFreader.tab;

import ael.readerview.PDFreader.PdfReaderController;

public class TabView {
	public TabView(PdfReaderController control) { }
}
