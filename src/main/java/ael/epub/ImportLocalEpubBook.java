package ael.epub;

import ael.utilities.FilePathDetails;

public class ImportLocalEpubBook {
	public ImportLocalEpubBook(FilePathDetails fpd) { }
	public void importEpubDocument() { }
	public boolean isFlag() { return false; }
	public String getResult() { return null; }
	public String getErrorMsg() { return null; }
	public String getErrorMsgType() { return null; }
	public void dispose() { }
}
