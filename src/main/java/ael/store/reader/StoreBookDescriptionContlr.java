/*
 * Drives the store book description popup: one shared mouse handler listens on the close, buy and
 * read-sample controls and acts only on primary clicks. A read-sample click takes the first
 * description bean from getAl() and looks for an existing LIBRARY_BOOKS row under a "Sample_" id.
 * If one exists it asks before overwriting, then runs a PDF or EPUB download Task on a new thread.
 * On success the task callback copies the cover image, replaces the library row and reports; on
 * failure it only closes the loading window and warns. The fields bookID, fType and bookUrl are
 * filled by downloadSampleBook and read later by those callbacks, so they must be set before
 * downloadBook runs.
 */
package ael.store.reader;

import ael.customdesign.AkbkLoadingWndw;
import ael.customdesign.PopupWindow;
import ael.extractor.UnZip;
import ael.file.IO.WriteFile;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.store.ReadSample.DownloadSampleEPUB;
import ael.store.ReadSample.DownloadSamplePDF;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;

import java.awt.Desktop;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class StoreBookDescriptionContlr extends StoreBookDescriptionView {

	private MainView mv = null;
	/**
	 * The same handler instance is added and removed, because removeEventHandler only detaches the
	 * exact object that was registered.
	 */
	private AddMouseHandler mh = new AddMouseHandler();
	private PopupWindow pop_up = null;
	private String bookID, fSeprator, query, fType, bookUrl;
	private int count;
	private DBConnection dbCon = null;
	private Task<Void> downloadingTask;
	private DownloadSampleEPUB downldEpub;
	private DownloadSamplePDF downldPdf;
	private ResourcePath resrcPath = null;
	private WriteFile writeFile = null;
	private UnZip unzip;
	
	/**
	 * Created lazily when a download starts and disposed and nulled by either task callback, so
	 * the next download builds a fresh one.
	 */
	private AkbkLoadingWndw loadWndw = null;

	private class AddMouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseEventHandler(me);
		}
	}

	/**
	 * The superclass builds the view first, so the close, buy and sample controls exist before
	 * handlers are attached to them.
	 */
	public StoreBookDescriptionContlr(String bk_Id, String bk_Type, MainView main,PopupWindow old_popup,boolean old) {
		super(bk_Id, bk_Type, main, old_popup,old);
		mv = main;
		addMouseListener(mh);
		dbCon = new DBConnection();
		writeFile = new WriteFile();
		resrcPath = new ResourcePath();
		fSeprator = mv.cv.fSeprator;
	}

	private void mouseEventHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null) return;
		
		// Other mouse buttons are ignored, and the source is matched against each control in turn.
		if (me.getButton() == MouseButton.PRIMARY) {
			if (obj.equals(getCloseBtn())) {
				closePop_Up();
			} else if (obj.equals(getBuyBtn())) {
				// Asks for confirmation and then opens a fixed store address in the desktop
				// browser; any browse error is only printed.
				FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(),
						"Are you sure wants to Redirect the Default Browser?", mv.cv.langFileHM.get("Information"), mv.cv);
				if (result == FXOptionPane.Response.YES) {
					System.out.println("Redircted to browser");
					String url = "http://store.example/";
					Desktop desktop = Desktop.getDesktop();
					try {
						desktop.browse(new URI(url));
					} catch (Exception e) {
						System.out.println(e + "During Help");
					}
				}
			} else if (obj.equals(getReadSamLbl())) {
				System.out.println("Sample book"+getAl().get(0).getDes_Author());
				downloadSampleBook();
			}
		}
	}
	
	private void downloadSampleBook(){
		// The description id gets a prefix, so id 42 is stored as Sample_42.
		bookID = "Sample_"+getAl().get(0).getDes_id();
		fType = getAl().get(0).getDes_FileType();
		bookUrl = getAl().get(0).getDes_SamFilePath();
		
		int check = checkDuplicateFile();
		// A count of 0 downloads at once; any other value, including the -1 that
		// checkDuplicateFile returns when no count could be read, goes through the overwrite
		// prompt.
		if(check==0){
			downloadBook();
		}else{
			FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(),
					"Sample Book Already Downloaded! Do you Want to Overwite it?", mv.cv.langFileHM.get("Information"), mv.cv);
			if (result == FXOptionPane.Response.YES) {
				downloadBook();
			}
		}
	}
	
	private void downloadBook(){
		// The downloader is chosen by file type, ignoring case, and each one returns a Task that
		// is started on its own thread.
		if(fType.equalsIgnoreCase("pdf")){
			if(loadWndw == null)
				loadWndw = new AkbkLoadingWndw(mv);
			downldPdf = new DownloadSamplePDF(mv,bookID, bookUrl);
			downloadingTask = downldPdf.downloadPdfBook();
			Thread thread = new Thread(downloadingTask);
			thread.start();
			
		}else if(fType.equalsIgnoreCase("epub")){
			if(loadWndw==null)
				loadWndw = new AkbkLoadingWndw(mv);
			downldEpub = new DownloadSampleEPUB(mv, bookID, bookUrl);
			downloadingTask = downldEpub.downloadEpubBook();
			Thread thread = new Thread(downloadingTask);
			thread.start();
		}
		
		// This runs on the FX thread and Task reports its state there, so these callbacks are in
		// place before a finished task is handled.
		downloadingTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(WorkerStateEvent event) {
				// The cover is written before the row is inserted; copy errors are only printed,
				// so the insert still happens.
				copyCoverImage();
				// Any old row is removed first so insertIntoDB does not add a second row with the
				// same BOOK_ID.
				deleteSampleBook(bookID);
				insertIntoDB();
				if (loadWndw != null) {
					loadWndw.dispose();
					loadWndw = null;
				}
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
						"Sample Book Successfully Added to Library", mv.cv.langFileHM.get("Information"), mv.cv);
			}
		});
		
		downloadingTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(WorkerStateEvent event) {
				if (loadWndw != null) {
					loadWndw.dispose();
					loadWndw = null;
				}
				FXOptionPane.showMessageDialog(StoreBookDescriptionContlr.this.mv.getMainClass().getParentWindow(),
						"Failed to Download Sample Book", mv.cv.langFileHM.get("Warning"), mv.cv);
			}
		});
	}
	
	/**
	 * Takes the text after the last slash of the thumbnail URL. If that is empty, for example a
	 * URL ending in "/", the default image is written; otherwise the URL is downloaded to
	 * <thumbnail folder>/<bookID>.png, e.g. ".../covers/a.jpg" is saved as Sample_42.png.
	 */
	private void copyCoverImage() {
		StringBuffer imgPath = new StringBuffer();
		StringBuffer baseFolder = new StringBuffer();
		StringBuffer filename = new StringBuffer();
		String imgUrl = getAl().get(0).getDes_ThumUrl();
		URL url = null;
		try {
			String img = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
			baseFolder.append(resrcPath.getBookThumbnailImagePath(bookID));
			File f = new File(baseFolder.toString());
			// Creates the folder and any missing parents.
			if (!f.isDirectory()) {
				f.mkdirs();
			}
			if (img.length() == 0) {
				filename.append("DefaultBook.png");
				imgPath.append(baseFolder + CommonValues.fSeprator + filename);
				writeFile.writeDefaultBookImage(bookID, imgPath.toString(), "DefaultBook.png", CommonValues.imgPath + "/");
			} else {
				url = new URL(imgUrl);
				filename.append(bookID + ".png");
				imgPath.append(baseFolder + fSeprator + filename);
				writeFile.writeFileContentFromURL(url, imgPath.toString());
			}

			img = imgPath.substring(imgPath.lastIndexOf("/") + 1);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			filename = null;
		} catch (Exception ex) {
			ex.printStackTrace();
			filename = null;
		}
	}
	
	private void deleteSampleBook(String bookID) {
		try {
			// Single quotes are doubled so the id stays inside the SQL string literal, e.g. O'B
			// becomes O''B.
			String q = "delete from LIBRARY_BOOKS where BOOK_ID ='" + bookID.replace("'", "''") + "'";
			mv.dbCon.execDMLQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one row whose ten values follow the column order of the insert. bookID fills both
	 * BOOK_ID and ORDER_ID, and the encrypted image name matches the <bookID>.png written by
	 * copyCoverImage. LIVE_LOCAL_BOOK is 0, and DOWNLOADED and SAMPLE_BOOK are 1. A result other
	 * than one inserted row is only printed, so the success dialog still appears.
	 */
	private void insertIntoDB(){
		ArrayList<ArrayList<Object>> libInfoAL = new ArrayList<ArrayList<Object>>();
		try {
			ArrayList<Object> al = new ArrayList<Object>();
			al.add(bookID);
			al.add(bookID);
			al.add(getAl().get(0).getDes_Bkname());
			al.add(getAl().get(0).getDes_Author());
			al.add(fType.toLowerCase());
			al.add(EncryptDecryptD.encrypt(bookID+".png"));
			al.add(0);
			al.add(1);
			al.add(CommonValues.userid);
			al.add(1);
			libInfoAL.add(al);
			query = "insert into LIBRARY_BOOKS (BOOK_ID,ORDER_ID,BOOK_NAME,AUTHOR,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,USER_ID,SAMPLE_BOOK) values (?,?,?,?,?,?,?,?,?,?)";

			int flag_1 = dbCon.insertIntoTable(query, libInfoAL);
			if (flag_1 != 1) {
				throw new Exception();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Calls createLibraryBooksTableInDB before counting rows whose BOOK_ID equals bookID. The
	 * count is read from the first value under the "GENERIC" key.
	 */
	private int checkDuplicateFile() {
		try {
			LibraryBooksTable libTable = new LibraryBooksTable();
			libTable.createLibraryBooksTableInDB();
			libTable = null;
			query = "select count(BOOK_ID) from LIBRARY_BOOKS where BOOK_ID='" + bookID.replace("'", "''") + "'";
			HashMap<String, ArrayList<Object>> hm = dbCon.selectFromTable(query);
			// Reset before parsing, so an empty result returns -1 rather than a count left from an
			// earlier call.
			this.count = -1;
			if (hm != null && hm.size() > 0) {
				ArrayList<Object> alst1 = hm.get("GENERIC");
				if (alst1 != null && alst1.size() > 0)
					count = Integer.parseInt(alst1.get(0).toString());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Detaches the handlers before closing the popup window and drops the handler reference.
	 */
	public void closePop_Up() {
		removeMouseListener(mh);
		mh = null;
		getPopupWindow().close();
	}

	private void addMouseListener(EventHandler<MouseEvent> eh) {
		getCloseBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBuyBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getReadSamLbl().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	private void removeMouseListener(EventHandler<MouseEvent> eh) {
		getCloseBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBuyBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getReadSamLbl().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	@Override
	public void dispose(){
		removeMouseListener(mh);
	}
}
