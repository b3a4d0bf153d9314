/*
 * Handles mouse and key events from the library view and runs the actions behind its menu items:
 * search, sign-in and logout, sync with the server, store, help, version and feedback windows, and
 * importing local PDF and EPUB books. The constructor registers one mouse handler and one key
 * handler on the view's controls, and each handler forwards to a single dispatcher; dispose
 * removes both and clears the references. Many actions disable the parent border pane first and
 * re-enable it when they finish. Book import and sync run as JavaFX Tasks on their own threads.
 * Their completion handlers run on the application thread, start the next step and update the
 * view.
 */
package ael.libraryview;

import ael.Collections.Collection_Image;
import ael.Download.CancelDownload;
import ael.customdesign.AddBkInfoWndw;
import ael.customdesign.AkbkLoadingWndw;
import ael.datasync.librarysync.Synchronization;
import ael.extractor.DeleteDir;
import ael.extractor.ImportLocalBook;
import ael.libraryview.SyncMenu.SyncWindow;
import ael.libraryview.activation.ActivationCodeWindowControl;
import ael.libraryview.feedback.Feedback_controller;
import ael.libraryview.filetypemenu.LibFileTypeView;
import ael.libraryview.languagemenu.LibLangMenuView;
import ael.libraryview.librarybooks.LibBooksView;
import ael.libraryview.sortbymenu.LibBooksSortby;
import ael.libraryview.version.VersionMenu;
import ael.main.MainView;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.login.LoginStatus;
import ael.security.login.loginpage.DownloadImage;
import ael.security.login.loginpage.LoginPageView;
import ael.service.soap.SoapServices;
import ael.store.storeview.StoreController;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.DeleteBook;
import ael.utilities.FXOptionPane;
import ael.utilities.InsertLIbDatas;
import ael.utilities.SortType;
import ael.utilities.Utilities;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.FileChooser;

public class LibraryViewController {

	/**
	 * Tracks whether the library menu list is open. Clicks on the menu label toggle it, Escape on
	 * the header bar and signIn clear it, and setMenuFlag lets other code set it.
	 */
	private boolean menuFlag;
	/**
	 * Index into list used by the import sequence. addBooks increases it before its task finishes,
	 * so the task handlers find the current file at fileNo - 1.
	 */
	private int fileNo;
	/**
	 * Last text taken from the search box when Enter is released there.
	 */
	private String str;
	/**
	 * Files picked in the last multiple-file dialog, imported one after another in this order.
	 */
	private List<File> list;
	/**
	 * Entries for files that could not be added during the current import run; cleared when a run
	 * starts and reported when it ends.
	 */
	private ArrayList<BkFileStatusNode> failedList;
	/**
	 * Task for the file currently being imported; replaced for each file.
	 */
	private Task<Void> downloadingTask;

	private MainView mv;

	private KeyHandler keyh;
	private InsertLIbDatas ins;
	private LibraryView libView;
	private Library lib;
	private SyncWindow sync;
	private LoginStatus loginStatus;
	private DeleteBook logFunc;

	private AddBkInfoWndw adBkWindw;
	private AkbkLoadingWndw loadWndw;
	private Utilities utility;
	private ImportLocalBook importLocalBk;
	private AddMouseHandler mh;
	private Synchronization syncs;
	private Collection_Image imageUrl;

	private class AddMouseHandler implements EventHandler<MouseEvent> {
		public void handle(MouseEvent me) {
			mouseEventHandler(me);
		}
	}

	private class KeyHandler implements EventHandler<KeyEvent> {
		public void handle(KeyEvent ke) {
			keyHandler(ke);
		}
	}

	/**
	 * The handlers are registered last, after every field they use has been set.
	 */
	public LibraryViewController(LibraryView libview) {
		this.libView = libview;
		this.mv = libview.getmain();
		loginStatus = new LoginStatus();
		lib = new Library();
		loginStatus.setLoginStatus();
		logFunc = new DeleteBook(mv);
		failedList = new ArrayList<BkFileStatusNode>();
		menuFlag = false;
		utility = new Utilities();
		ins = new InsertLIbDatas();
		mh = new AddMouseHandler();
		addMouseListener(mh);

		keyh = new KeyHandler();
		addKeyListener(keyh);
	}

	/**
	 * Dispatches on the event source by comparing it with the view's controls. Only primary-button
	 * events trigger actions; other events fall through to the hover branches for the store label.
	 */
	private void mouseEventHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null) {
			return;
		}
		if (me.getButton() == MouseButton.PRIMARY) {
			// Clicking the menu label toggles the list open or closed and keeps menuFlag in step
			// with it.
			if (obj.equals(libView.getLibMenuLBL())) {
				if (!menuFlag) {
					menuFlag = true;
					libView.showLibMenuList();
				} else {
					menuFlag = false;
					libView.closeLibMenuList();
				}
			} else if (obj.equals(libView.myAcMenu)) {
				signIn();
			} else if (obj.equals(libView.activationMenu)) {
				activationMenu();
				System.out.println("activationMenu is clicked");

			} else if (obj.equals(libView.libMenu)) {
				LibMenu();
			} else if (obj.equals(libView.sortByMenu)) {
				sortByMenu();
			} else if (obj.equals(libView.fileTypeMenu)) {
				fileMenu();
			} else if (obj.equals(libView.languageMenu)) {
				LanguageMenu();
			} else if (obj.equals(libView.addBookMenu)) {
				addMultipleBooks();
			} else if (obj.equals(libView.syncMenu)) {
				syncMenu();
			} else if (obj.equals(libView.helpMenu)) {
				helpMenu();
			} else if (obj.equals(libView.logOutMenu)) {
				logout();
			} else if (obj.equals(libView.versionMenu)) {
				versionMenu();
			} else if (obj.equals(libView.feedBackMenu)) {
				System.out.println("Feed Back label is clicked");
				// Feedback needs the network; offline, a localized warning is shown instead.
				if (SoapServices.isInternetReachable()) {
					new Feedback_controller(mv);
				} else {
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Unable to connect to the Internet"), mv.cv.langFileHM.get("Warning"), mv.cv);
				}
			} else if (obj.equals(libView.getStoreLBL())) {

				storeMenu();

			} else if (obj.equals(libView.getsyncImageLbL())) {

				syncMenu();

			} else if (obj.equals(libView.getBackSrchLBL())) {
				// The back label clears the search text and searches with an empty string, which
				// brings back the unfiltered list.
				libView.getSearchBox().getTextField().clear();
				SearchLibraryViewbooks("");
			}
		} else if (me.getEventType() == MouseEvent.MOUSE_ENTERED) {
			if (obj.equals(libView.getStoreLBL())) {
				Tooltip.install(libView.getStoreLBL(), new Tooltip("Click to open Store"));
			}
		} else if (me.getEventType() == MouseEvent.MOUSE_EXITED) {
			if (obj.equals(libView.getStoreLBL())) {

				libView.getStoreLBL().setEffect(null);
			}
		}
	}

	/**
	 * Passed as-is to StoreController; nothing in this class ever assigns it, so it stays null.
	 */
	private StoreThumbnailBean bean = null;

	/**
	 * Clears the cached store images, marks the shared values as being in store view, then opens
	 * the store controller for the app store.
	 */
	public void openStore_App() {
		deleteStoreimages();
		boolean isAppStore = true;
		mv.cv.isStoreView = true;
		new StoreController(mv, libView, isAppStore, bean);
		System.out.println("open store view");

	}
	
	/**
	 * Builds the store image folder path under the application path and passes it to
	 * DeleteDir.deleteAll when it exists; a missing folder is left alone.
	 */
	private void deleteStoreimages() {
		StringBuffer sb = new StringBuffer();
		sb.append(AppPath.getAppPath() + CommonValues.fSeprator + CommonValues.StoreimgPath);
		File file = new File(sb.toString());
		if (file.exists()) {
			System.out.println("path=" + sb);
			DeleteDir del = new DeleteDir();
			del.deleteAll(file);
		}
	}

	/**
	 * Opens the help page in the default desktop browser when the internet is reachable. A failure
	 * to browse is only printed, and offline a localized warning is shown.
	 */
	private void helpMenu() {
		if (SoapServices.isInternetReachable()) {
			String url = "https://reader-shop.example/homes/faq/d2luZG93c19hcHA=";
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.browse(new URI(url));
			} catch (Exception e) {
				System.out.println(e + "During Help");
			}
		} else {
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Unable to connect to the Internet"), mv.cv.langFileHM.get("Warning"), mv.cv);
		}
	}

	private void storeMenu() {
		if (SoapServices.isInternetReachable()) {
			openStore_App();
		} else {

			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Unable to connect to the Internet"), mv.cv.langFileHM.get("Warning"), mv.cv);
		}
	}

	/**
	 * Handles key-released events from the search box and the header bar; any exception is caught
	 * and printed, so it does not propagate out of the handler.
	 */
	private void keyHandler(KeyEvent ke) {
		try {
			Object source = ke.getSource();
			KeyCode code = ke.getCode();
			if (source == null) {
				return;
			}
			// Enter in the search box runs the search with the current text, which is also saved
			// in str.
			if (source.equals(libView.getSearchBox()) && code == KeyCode.ENTER) {
				str = libView.getSearchBox().getTextField().getText();
				SearchLibraryViewbooks(str);
			}

			if (source.equals(libView.getLibHeaderBar())) {

				// Escape on the header bar closes the menu list only when it is open.
				if (code == KeyCode.ESCAPE) {
					if (menuFlag) {
						menuFlag = false;
						libView.closeLibMenuList();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the shared query in mv.cv.libBooksDispQuery from the sort, file type and library
	 * type clauses held by SortType plus the search text, then asks the view to show the library
	 * books. The parent pane is disabled while this runs and re-enabled on every exit path,
	 * including the rejected quote case.
	 */
	private void SearchLibraryViewbooks(String str) {
		mv.getMainClass().getParentBP().setDisable(true);
		String sortClause;
		String fileTypeClause;
		String libTypeClause;

		sortClause = SortType.getSortType();
		fileTypeClause = SortType.getFileType();
		libTypeClause = SortType.getLibType();

		// A null or empty search lists everything the filters allow.
		if (str == null || str.length() == 0) {

			// A signed-in user gets the library-type clause. Without a user id, the query instead
			// excludes rows whose LIVE_LOCAL_BOOK is 1.
			if ((CommonValues.userid != null) && (CommonValues.userid.length() != 0)) {
				mv.cv.libBooksDispQuery = "select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN " + "from LIBRARY_BOOKS where " + fileTypeClause + libTypeClause + " order by " + sortClause;
			} else {
				mv.cv.libBooksDispQuery = "select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN " + "from LIBRARY_BOOKS where " + fileTypeClause + " LIVE_LOCAL_BOOK !=1 order by " + sortClause;
			}

		} else if (str.contains("'")) {
			// the search text is placed inside quoted SQL literals, so quotes are rejected
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please remove the ' symbol"), mv.cv.langFileHM.get("Warning"), mv.cv);
			mv.getMainClass().getParentBP().setDisable(false);
			return;

		} else {
			// The text is matched as a substring of either BOOK_NAME or AUTHOR; for example "war"
			// matches a title containing "Postwar".
			if ((CommonValues.userid != null) && (CommonValues.userid.length() != 0)) {
				mv.cv.libBooksDispQuery = "select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where " + fileTypeClause + libTypeClause + " AND (BOOK_NAME like '%" + str + "%' OR AUTHOR like'%" + str + "%') " + " order by " + sortClause;
			} else {
				mv.cv.libBooksDispQuery = "select DISTINCT BOOK_ID,ORDER_ID,CATEGORY_ID,upper(BOOK_NAME),BOOK_URL,IMG_FILE_NAME,DOWNLOADED,FILE_TYPE,AUTHOR,LIVE_LOCAL_BOOK,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS where " + fileTypeClause + " LIVE_LOCAL_BOOK !=1 and (BOOK_NAME like '%" + str + "%' OR AUTHOR like'%" + str + "%') order by " + sortClause;

			}

		}

		
		libView.showLibraryBooks();
		mv.getMainClass().getParentBP().setDisable(false);
	}

	private void versionMenu() {
		VersionMenu help = new VersionMenu(mv);
		String txt;
		txt = CommonValues.appName + " Desktop Reader" + "\n" + "Version: " + CommonValues.appVersion + " \n \n\n" + CommonValues.copyRightData;
		help.showWindow(txt);
	}

	/**
	 * Starts an import run. It resets failedList and fileNo, then hands over to loadSingleFile,
	 * which walks the chosen files one at a time. A cancelled dialog returns null, and nothing
	 * further happens.
	 */
	private void addMultipleBooks() {
		FileChooser fileChooser = new FileChooser();
		configureFileChooser(fileChooser);
		list = fileChooser.showOpenMultipleDialog(null);
		failedList.clear();
		if (list != null) {
			fileNo = 0;
			loadSingleFile();
		}

	}

	/**
	 * Accepts only names ending in .pdf, .PDF, .epub or .EPUB. The test uses exact case, so
	 * "book.Pdf" is rejected.
	 */
	private boolean isValidFile(String str) {
		boolean isFlag = false;

		if (str.endsWith(".pdf") || str.endsWith(".PDF") || str.endsWith(".epub") || str.endsWith(".EPUB")) {
			isFlag = true;

		}

		return isFlag;
	}

	/**
	 * Sets the dialog title, starting folder and filters; the first filter shows both EPUB and PDF
	 * files.
	 */
	private static void configureFileChooser(final FileChooser fileChooser) {
		fileChooser.setTitle("View Pictures");
		// The starting folder is the Desktop folder under the user's home directory, where it exists.
		File desktop = new File(System.getProperty("user.home") + File.separator + "Desktop");
		if (desktop.isDirectory())
			fileChooser.setInitialDirectory(desktop);
		fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("Files", "*.epub", "*.pdf"), new FileChooser.ExtensionFilter("EPUB", "*.epub"), new FileChooser.ExtensionFilter("PDF", "*.pdf"));
	}

	/**
	 * Imports one file on a new thread. fileNo is increased first, so while the task runs, fileNo
	 * - 1 is this file's index. Each completion handler records any failure under that index and
	 * then calls loadSingleFile for the next file, which keeps the files strictly one after
	 * another.
	 */
	private void addBooks(File file) {

		fileNo = fileNo + 1;
		importLocalBk = new ImportLocalBook();

		downloadingTask = importLocalBk.importLocalDocumnet(file);

		Thread thread = new Thread(downloadingTask);
		thread.start();

		// On the first state change out of READY, shows the wait cursor and disables the parent
		// pane; defaultLoadProperty undoes both when the run ends.
		downloadingTask.stateProperty().addListener(new ChangeListener<Worker.State>() {
			@Override
			public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldValue, Worker.State newState) {
				if (oldValue == Worker.State.READY) {
					mv.getMainClass().getParentScene().setCursor(Cursor.WAIT);
					mv.getMainClass().getParentBP().setDisable(true);

				}
			}
		});

		downloadingTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent event) {
				String stt;
				// A task that succeeds can still report a failure result. Any result other than
				// "success", ignoring case, is recorded with that result as its status.
				if (!importLocalBk.getResult().equalsIgnoreCase("success")) {
					BkFileStatusNode node = new BkFileStatusNode();
					stt = list.get(fileNo - 1).getAbsolutePath();
					node.setFileNm(utility.getSubstrngofChar(stt, CommonValues.fSeprator, stt.length(), false));
					node.setStatus(importLocalBk.getResult());
					failedList.add(node);

				}
				loadSingleFile();
			}
		});

		// Failed and cancelled tasks are both recorded as invalid files, and the run goes on to
		// the next file.
		downloadingTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent event) {
				BkFileStatusNode node = new BkFileStatusNode();
				String stt;
				stt = list.get(fileNo - 1).getAbsolutePath();
				node.setFileNm(utility.getSubstrngofChar(stt, CommonValues.fSeprator, stt.length(), false));
				node.setStatus(mv.cv.langFileHM.get("Invalid file"));
				failedList.add(node);
				loadSingleFile();
			}
		});

		downloadingTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent event) {
				BkFileStatusNode node = new BkFileStatusNode();
				String stt;
				stt = list.get(fileNo - 1).getAbsolutePath();
				node.setFileNm(utility.getSubstrngofChar(stt, CommonValues.fSeprator, stt.length(), false));
				node.setStatus(mv.cv.langFileHM.get("Invalid file"));
				failedList.add(node);
				loadSingleFile();
			}
		});

	}

	/**
	 * Processes the file at fileNo, or ends the run once fileNo reaches the list size. Missing
	 * files and files with another extension are recorded and skipped by a direct recursive call;
	 * valid files go to addBooks, whose task handlers call back here. With three files where the
	 * second is a .txt: index 0 goes to addBooks (fileNo becomes 1), its handler calls back, index
	 * 1 is recorded as invalid (fileNo 2), index 2 goes to addBooks (fileNo 3), and the next call
	 * finds 3 is not below 3 and ends the run.
	 */
	private void loadSingleFile() {

		if (fileNo < list.size()) {
			// One loading window is created per run and reused for every file; defaultLoadProperty
			// disposes it and sets it back to null.
			if (loadWndw == null) {
				loadWndw = new AkbkLoadingWndw(mv);
			}

			if (list.get(fileNo).isFile()) {
				// A file of another type is listed as invalid and skipped, like a missing one.
				if (isValidFile(list.get(fileNo).getAbsolutePath())) {
						addBooks(list.get(fileNo));
					} else {
						BkFileStatusNode node = new BkFileStatusNode();
						String stt;
						stt = list.get(fileNo).getAbsolutePath();
						node.setFileNm(utility.getSubstrngofChar(stt, CommonValues.fSeprator, stt.length(), false));
						node.setStatus(mv.cv.langFileHM.get("Invalid file"));
						failedList.add(node);
						stt = null;
						fileNo = fileNo + 1;
						loadSingleFile();
					}

			} else {
				// A path that is not an existing regular file is recorded as not found.
				BkFileStatusNode node = new BkFileStatusNode();
				String stt;
				stt = list.get(fileNo).getAbsolutePath();
				node.setFileNm(utility.getSubstrngofChar(stt, CommonValues.fSeprator, stt.length(), false));
				node.setStatus(mv.cv.langFileHM.get("File not found"));
				failedList.add(node);
				fileNo = fileNo + 1;
				loadSingleFile();
			}

		} else {

			defaultLoadProperty();
		}
	}

	/**
	 * Ends an import run. It restores the cursor and the pane and closes the loading window. If
	 * any file failed, it shows a window listing each failure as "status : name" with a summary.
	 * It then refreshes the library books. For 3 files with 1 failure, the summary reads "2 / 3"
	 * followed by the localized Books and Added successfully texts; if every file failed, the
	 * localized No books Added text is used instead.
	 */
	private void defaultLoadProperty() {

		mv.getMainClass().getParentScene().setCursor(Cursor.DEFAULT);
		mv.getMainClass().getParentBP().setDisable(false);
		loadWndw.dispose();
		loadWndw = null;

		String str;
		String info;
		int numbr;
		if (failedList.size() != 0) {
			adBkWindw = new AddBkInfoWndw(mv);

			str = "";
			info = "";
			numbr = 0;
			for (int i = 0; i < failedList.size(); i++) {
				str = str + failedList.get(i).getStatus() + " : " + failedList.get(i).getFileNm() + "\n";

			}
			numbr = list.size() - failedList.size();
			if (numbr != 0) {
				info = (list.size() - failedList.size()) + " / " + list.size() + "  " + mv.cv.langFileHM.get("Books") + "  " + mv.cv.langFileHM.get("Added successfully");
			} else {
				info = mv.cv.langFileHM.get("No books Added");
			}
			adBkWindw.getContentLbl().setText(str);
			adBkWindw.getInfoLbl().setText(info);
		}

		libView.showLibraryBooks();
	}

	/**
	 * With a user id present, asks for confirmation and on yes deletes the live books through
	 * DeleteBook. Only a "success" result completes the logout by clearing the library query and
	 * showing the library view again; every other outcome re-enables the pane. Without a user id,
	 * the login page opens instead and the pane stays disabled.
	 */
	private void logout() {
		mv.getMainClass().getParentBP().setDisable(true);
		if ((CommonValues.userid != null) && (CommonValues.userid != "")) {
			FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Logging out msg"), mv.cv.langFileHM.get("Information"), mv.cv);
			if (result == FXOptionPane.Response.YES) {

				try {

					String s = logFunc.deleteLiveBooks();
					if (s.equalsIgnoreCase("success")) {
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("You have successfully logged out"), mv.cv.langFileHM.get("Information"), mv.cv);
						mv.getMainClass().getParentBP().setDisable(false);
						logFunc.dispose();
						mv.cv.libBooksDispQuery = null;
						mv.showLibraryView();
					} else {
						mv.getMainClass().getParentBP().setDisable(false);
					}
				} catch (Exception e) {
					mv.getMainClass().getParentBP().setDisable(false);
					System.out.println("error in LibraryView Controller.java: " + e);
				}

			} else {
				mv.getMainClass().getParentBP().setDisable(false);
			}

		} else {
			new LoginPageView(this);
		}

	}

	/**
	 * With an empty user id, closes the menu list and opens the login page, leaving the pane
	 * disabled; otherwise it re-enables the pane and shows the current account name.
	 */
	private void signIn() {
		mv.getMainClass().getParentBP().setDisable(true);
		if (CommonValues.userid.length() == 0) {
			menuFlag = false;
			libView.closeLibMenuList();
			new LoginPageView(this);
		} else {
			System.out.println("Already login");
			mv.getMainClass().getParentBP().setDisable(false);
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), "Account Id: " + CommonValues.username, mv.cv.langFileHM.get("Information"), mv.cv);
		}

	}

	private void activationMenu() {

		new ActivationCodeWindowControl(mv);

	}

	/**
	 * This and the next three menu handlers disable the parent pane and open their view with this
	 * controller; none of them re-enables the pane here.
	 */
	private void LibMenu() {
		mv.getMainClass().getParentBP().setDisable(true);
		new LibBooksView(this);
	}

	private void sortByMenu() {
		mv.getMainClass().getParentBP().setDisable(true);
		new LibBooksSortby(this);
	}

	private void fileMenu() {
		mv.getMainClass().getParentBP().setDisable(true);
		new LibFileTypeView(this);
	}

	private void LanguageMenu() {
		mv.getMainClass().getParentBP().setDisable(true);
		new LibLangMenuView(this);
	}

	/**
	 * Sync needs the network and a user id; without a user id, the login page opens. If downloads
	 * are in progress, the user must first agree to cancel them, and declining re-enables the
	 * pane. Offline, the localized connection result is shown.
	 */
	private void syncMenu() {
		if (SoapServices.isInternetReachable()) {
			mv.getMainClass().getParentBP().setDisable(true);
			if ((CommonValues.userid != "") && (CommonValues.userid != null) && (CommonValues.userid != "null")) {
				if (mv.cv.downloadingAL.size() > 0) {
					CancelDownload canceldownload = new CancelDownload(mv);
					canceldownload.showCancelDownloadDialog();
					if (canceldownload.getResponse() == FXOptionPane.Response.YES) {
						canceldownload.dispose();
						canceldownload = null;
						syncProcess();
					} else {
						canceldownload.dispose();
						mv.getMainClass().getParentBP().setDisable(false);
					}

				} else {
					syncProcess();
				}

			} else {
				new LoginPageView(this);
			}
		} else {
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
		}
	}

	/**
	 * Asks for confirmation, then shows a popup and runs Synchronization on a daemon thread. The
	 * syncs field is assigned inside the task, and the completion handlers, which run on the
	 * application thread, read its status and result. Declining only re-enables the pane.
	 */
	private void syncProcess() {
		FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Do you want to sync server data to device?"), mv.cv.langFileHM.get("Warning"), mv.cv);
		if (result == FXOptionPane.Response.YES) {
			// The current time, formatted as yyyy-MM-dd HH:mm, goes to setAppSyncDate before the
			// sync task starts, whatever the outcome of the sync.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String date = sdf.format(new Date());
			ins.setAppSyncDate(date, "SYNC_DATE");
			sync = new SyncWindow(mv, "Sync", "Loading from server, Please wait banner");
			Task<Void> syncTask = new Task<Void>() {
				@Override
				protected Void call() throws Exception {
					syncs = new Synchronization(mv);
					syncs.synch();
					syncs.dispose();
					return null;
				}
			};

			syncTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
				@Override
				public void handle(WorkerStateEvent ev) {
					sync.closePopup();
					// On success, starts downloading book images and collection images from the
					// URLs the sync gathered, both from index 0. It then shows the result, sets
					// chkRefundEnable, resets the library style and reloads the library view.
					if (syncs.getStatus()) {
						DownloadImage downloadC = new DownloadImage(syncs.getImgUrls(), mv);
						downloadC.startDownload(0);

						imageUrl = new Collection_Image(syncs.getColImgUrls(), mv);
						imageUrl.startColImageDownload(0);
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(syncs.getResult()), mv.cv.langFileHM.get("Information"), mv.cv);
						mv.cv.chkRefundEnable = true;
						mv.resetLibStyle();
						mv.getMainClass().getParentBP().setDisable(false);
						mv.showLibraryView();

					} else {
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(syncs.getResult()), mv.cv.langFileHM.get("Warning"), mv.cv);
						mv.getMainClass().getParentBP().setDisable(false);
					}

				}
			});

			// Cancelled and failed syncs both close the popup, show the localized result as a
			// warning, re-enable the pane and reload the library view.
			syncTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
				@Override
				public void handle(WorkerStateEvent ev) {
					System.out.println("c");
					sync.closePopup();
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(syncs.getResult()), mv.cv.langFileHM.get("Warning"), mv.cv);
					mv.getMainClass().getParentBP().setDisable(false);
					mv.showLibraryView();
				}
			});

			syncTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
				@Override
				public void handle(WorkerStateEvent ev) {
					System.out.println("f");
					sync.closePopup();
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(syncs.getResult()), mv.cv.langFileHM.get("Warning"), mv.cv);
					mv.getMainClass().getParentBP().setDisable(false);
					mv.showLibraryView();

				}
			});

			Thread syncThread = new Thread(syncTask);
			// A daemon thread, so a running sync does not keep the JVM alive when the application
			// exits.
			syncThread.setDaemon(true);
			syncThread.start();
		} else {
			mv.getMainClass().getParentBP().setDisable(false);
		}

	}

	/**
	 * Registers eh for clicks on every menu control and for mouse-entered on the store label.
	 * removeMouseListener mirrors these registrations one for one, so dispose detaches all of
	 * them.
	 */
	private void addMouseListener(EventHandler<MouseEvent> eh) {
		libView.getLibMenuLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.myAcMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.activationMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.addBookMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.libMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.sortByMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.fileTypeMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.languageMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.syncMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.helpMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.versionMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.logOutMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.feedBackMenu.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getsyncImageLbL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getStoreLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getStoreLBL().addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		libView.getBackSrchLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	private void removeMouseListener(EventHandler<MouseEvent> eh) {
		libView.getLibMenuLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.myAcMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.activationMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.addBookMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.libMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.sortByMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.fileTypeMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.languageMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.syncMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.helpMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.versionMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.logOutMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.feedBackMenu.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getsyncImageLbL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getStoreLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		libView.getStoreLBL().removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		libView.getBackSrchLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	/**
	 * The header bar is made focus traversable so that it can take focus and receive the Escape
	 * key.
	 */
	private void addKeyListener(EventHandler<KeyEvent> kh) {
		libView.getSearchBox().addEventHandler(KeyEvent.KEY_RELEASED, kh);
		libView.getLibHeaderBar().setFocusTraversable(true);
		libView.getLibHeaderBar().addEventHandler(KeyEvent.KEY_RELEASED, kh);
	}

	private void removeKeyListener(EventHandler<KeyEvent> kh) {
		libView.getSearchBox().removeEventHandler(KeyEvent.KEY_RELEASED, kh);
		libView.getLibHeaderBar().removeEventHandler(KeyEvent.KEY_RELEASED, kh);

	}

	public LibraryView getLib_View() {
		return libView;
	}

	/**
	 * Lets other code keep menuFlag in step with whether the menu list is actually open.
	 */
	public void setMenuFlag(boolean flag) {
		menuFlag = flag;
	}

	/**
	 * Detaches both handlers from the view controls, then drops the references. The controller
	 * must not be used afterwards, because mv and libView become null.
	 */
	public void dispose() {
		removeMouseListener(mh);
		removeKeyListener(keyh);
		utility = null;
		failedList = null;
		list = null;
		downloadingTask = null;
		syncs = null;
		importLocalBk = null;
		sync = null;
		mv = null;
		loginStatus = null;
		logFunc = null;
		mh = null;
		libView = null;

	}
}
