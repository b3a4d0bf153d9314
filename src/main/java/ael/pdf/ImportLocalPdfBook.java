package ael.pdf;

import ael.utilities.FilePathDetails;

public class ImportLocalPdfBook {
	public ImportLocalPdfBook(FilePathDetails fpd) { }
	public void importPdfDocument() { }
	public boolean isFlag() { return false; }
	public String getResult() { return null; }
	public String getErrorMsg() { return null; }
	public String getErrorMsgType() { return null; }
	public void dispose() { }
}
