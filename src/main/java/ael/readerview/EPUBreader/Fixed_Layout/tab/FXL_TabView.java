package ael.readerview.EPUBreader.Fixed_Layout.tab;

import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;

public class FXL_TabView {
	public FXL_TabView(FXL_EPUB_Read_Controller control) { }
}
