package ael.readerview.PDFreader;

import ael.main.MainView;
import ael.reader.Reader;

public class PdfReaderController {
	private Reader reader;
	private PDFReaderView pdfReaderView;
	public PdfReaderController(Reader read) { reader = read; }
	public MainView getMainVIewClass() { return reader.getMainView(); }
	public PDFReaderView getPdfReaderView() { return pdfReaderView; }
	public void goToPdfPage(int page) { }
	public void setZoom(float scale) { }
	public String getBookName() { return null; }
	public void dispose() { }
}
