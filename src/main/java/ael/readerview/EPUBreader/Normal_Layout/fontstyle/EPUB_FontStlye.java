package ael.readerview.EPUBreader.Normal_Layout.fontstyle;

import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

public class EPUB_FontStlye {
	public EPUB_FontStlye(EPUB_ReadController control) { }
}
