package ael.epub;

import ael.extractor.DeleteDir;
import ael.extractor.GetXMLElement;
import ael.extractor.TitleFileFinder;
import ael.extractor.UnZip;
import ael.file.IO.WriteFile;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.utilities.BookInformationInsert;
import ael.utilities.FilePathDetails;
import ael.utilities.ResourcePath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Adds an EPUB file from this computer to the library under a new book id: the file is copied to
 * the download folder and unzipped into the workspace, as a downloaded book is; title, author and
 * cover come from the OPF. The result is "success" or the message shown for the file.
 */
public class ImportLocalEpubBook {
	private FilePathDetails fileDetails;
	private String result, errorMsg, errorMsgType;
	private boolean flag;

	public ImportLocalEpubBook(FilePathDetails fpd) {
		fileDetails = fpd;
	}

	public void importEpubDocument() {
		String sep = CommonValues.fSeprator, bookId = "local_" + System.currentTimeMillis();
		ResourcePath path = new ResourcePath();
		String download = path.getDownloadBookPath(bookId), workspace = path.getBookWorkspacePath(bookId);
		String images = path.getBookThumbnailImagePath(bookId);
		try {
			WriteFile write = new WriteFile();
			write.writeFileContentFromFile(fileDetails.getFullPathWithFileName(), download + sep + bookId + ".epub");
			new UnZip(download + sep + bookId + ".epub", workspace);
			TitleFileFinder tff = new TitleFileFinder(workspace, workspace + sep + "META-INF" + sep + "container.xml");
			GetXMLElement opf = new GetXMLElement(tff.getOPF());
			if (!tff.getStatus() || !opf.isValidEpub())
				throw new IllegalArgumentException("no package file");
			HashMap<String, Object> info = opf.getMapValues();
			String title = info.get("Title").toString().trim();
			title = title.isEmpty() ? fileDetails.getFileNameWithoutFType(sep) : title;
			// A book already added from this computer under the same title is not added twice.
			if (new DBConnection().selectFromTable("select BOOK_NAME from LIBRARY_BOOKS where FILE_TYPE='epub' and LIVE_LOCAL_BOOK=0")
					.getOrDefault("GENERIC", new ArrayList<>()).contains(title)) {
				removeFolders(download, workspace);
				fail("Book is already available in the library");
				return;
			}
			String cover = info.get("CoverImgFileName").toString();
			write.writeFileContentFromFile(new File(tff.getOPFPath(), info.get("CoverImgPath").toString()).getPath(), images + sep + cover);
			if (!write.getFileStatus()) {
				cover = "DefaultBook.png";
				write.writeDefaultBookImage(bookId, images + sep + cover, cover, CommonValues.imgPath + "/");
			}
			ArrayList<Object> row = new ArrayList<Object>(Arrays.asList(bookId, "", "", title, info.get("Author"),
					EncryptDecryptD.encrypt(fileDetails.getFullPathWithFileName()), "epub", EncryptDecryptD.encrypt(cover), 0, 1,
					CommonValues.userid, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
					EncryptDecryptD.encrypt(""), EncryptDecryptD.encrypt("")));
			ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
			rows.add(row);
			new DBConnection().insertIntoTable("insert into LIBRARY_BOOKS (BOOK_ID,ORDER_ID,CATEGORY_ID,BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,"
					+ "IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,USER_ID,DATE_ADDED,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", rows);
			new BookInformationInsert().insertBookInfoDatas(bookId);
			result = "success";
			flag = true;
		} catch (Exception e) {
			// Not a zip, or no package file in it: nothing of it stays.
			removeFolders(download, workspace, images);
			fail("Invalid EPUB file");
		}
	}

	private void removeFolders(String... folders) {
		for (String folder : folders)
			new DeleteDir().deleteAll(new File(folder));
	}

	private void fail(String msg) {
		result = msg;
		errorMsg = msg;
		errorMsgType = "Warning";
		flag = false;
	}

	public boolean isFlag() { return flag; }
	public String getResult() { return result; }
	public String getErrorMsg() { return errorMsg; }
	public String getErrorMsgType() { return errorMsgType; }

	public void dispose() {
		fileDetails = null;
	}
}
