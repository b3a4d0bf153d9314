package ael.readerview.EPUBreader.Normal_Layout.textalignment;

import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;

public class EPUB_TextAlignView {
	public EPUB_TextAlignView(EPUB_ReadController control) { }
}
