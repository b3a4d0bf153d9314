package ael.pdf;

import ael.file.IO.WriteFile;
import ael.libraryview.LibraryBooksTable;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.utilities.BookInformationInsert;
import ael.utilities.FilePathDetails;
import ael.utilities.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.pdfbox.Loader;

/**
 * Adds a PDF from this computer to the library under a new book id: the file goes into the book's
 * download folder, where ExtractPdfBook.extractLocalPdfBook reads it. isFlag() turns true once the
 * import has run; getResult() is then "success" or the reason it was refused.
 */
public class ImportLocalPdfBook {
	private FilePathDetails fpd;
	private boolean flag;
	private String result, errorMsg, errorMsgType;

	public ImportLocalPdfBook(FilePathDetails fpd) {
		this.fpd = fpd;
	}

	public void importPdfDocument() {
		String title = fpd.getFileNameWithoutFType(CommonValues.fSeprator);
		DBConnection db = new DBConnection();
		try {
			new LibraryBooksTable().createLibraryBooksTableInDB();
			// A PDF already added from this computer under the same title is not added twice.
			ArrayList<Object> titles = db.selectFromTable("select BOOK_NAME from LIBRARY_BOOKS where FILE_TYPE='pdf' and LIVE_LOCAL_BOOK=0").get("GENERIC");
			if (titles != null && titles.contains(title)) {
				setError("Book is already available in the library", "Information");
			} else {
				Loader.loadPDF(new File(fpd.getFullPathWithFileName())).close();
				String id = "local_" + System.currentTimeMillis();
				WriteFile writeFile = new WriteFile();
				writeFile.writeFileContentFromFile(fpd.getFullPathWithFileName(), new ResourcePath().getDownloadBookPath(id) + CommonValues.fSeprator + id + ".pdf");
				if (!writeFile.getFileStatus())
					throw new Exception();
				ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
				// The library reads the cover name, cover URL and ISBN encrypted, as the store writes them.
				rows.add(new ArrayList<Object>(Arrays.asList(id, title, "", "pdf", EncryptDecryptD.encrypt("DefaultBook.png"), 0, 1, EncryptDecryptD.encrypt(""), EncryptDecryptD.encrypt(""))));
				db.insertIntoTable("insert into LIBRARY_BOOKS (BOOK_ID,BOOK_NAME,AUTHOR,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?)", rows);
				new BookInformationInsert().insertBookInfoDatas(id);
				result = "success";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			setError("Invalid file", "Warning");
		}
		flag = true;
	}

	private void setError(String msg, String type) {
		result = msg;
		errorMsg = msg;
		errorMsgType = type;
	}

	public boolean isFlag() { return flag; }

	public String getResult() { return result; }

	public String getErrorMsg() { return errorMsg; }

	public String getErrorMsgType() { return errorMsgType; }

	public void dispose() {
		fpd = null;
	}
}
