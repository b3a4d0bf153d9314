/*
 * Holds the application's shared state and runs the startup sequence. The constructor creates
 * CommonVariables, the database connection and the table helpers, creates the tables, loads login
 * and language data, checks authentication and resets stored library settings. It then wires the
 * window handlers, checks the Java runtime and imports default books. Other classes receive this
 * instance and use its public fields such as cv. It also switches between library and collection
 * views and supplies date strings: server time when available, and valid-until times computed from
 * a given time.
 */
package ael.main;

import ael.Collections.Collection_Page_Controller;
import ael.Collections.CollectonBookTable;
import ael.DB_Backup.RestoreDb;
import ael.DefaultBook.DefaultBookImport;
import ael.app.settings.App_Lib_SettingsTable;
import ael.bookmark.BookMarkTable;
import ael.highlight.CreateHightlightTable;
import ael.languagefiles.ArabicLanguageFile;
import ael.languagefiles.EnglishLanguageFile;
import ael.languagefiles.PerstionLanguageFile;
import ael.libraryview.BookInformationTable;
import ael.libraryview.LibraryBooksTable;
import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable.CreateBookPageInfoTable;
import ael.readerview.Readersetting.Create_APP_Reader_settingTable;
import ael.security.CheckVersion;
import ael.security.LibBooksAuthentication;
import ael.security.UnzipmathML;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.security.datasource.DBConnection;
import ael.security.login.LoginStatus;
import ael.security.login.LoginTable;
import ael.service.soap.SoapServices;
import ael.utilities.CheckInternet;
import ael.utilities.CheckJavaVersion;
import ael.utilities.FXOptionPane;
import ael.utilities.InsertLIbDatas;
import ael.utilities.TextSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class MainView {
	public CommonVariables cv;
	public LoginStatus loginStatus;
	public DBConnection dbCon;
	public TextSettings txtSettings;
	public SimpleDateFormat sf;
	private InsertLIbDatas appLang;
	private LibraryView libView;
	private BookInformationTable bookInfoTBL;
	private BookMarkTable bkMarkTBL;
	private App_Lib_SettingsTable appLibSettngTBL;
	private LoginTable loginTBL;
	private LibraryBooksTable libBooksTBL;
	private CollectonBookTable colBookTBL;
	private Create_APP_Reader_settingTable appreadrSetgTBL;
	private CreateHightlightTable highlightTBL;
	private CreateBookPageInfoTable bookPgInfoTBL;
	private LibraryViewController libViewCntlr;
	private LibBooksAuthentication authendicate;
	private CheckJavaVersion checkJavaVersion;
	private Main main;
	private MainViewController mvControler;
	public String str;

	public MainView(Main main) {
		this.main = main;
		try {
			// Order matters: instanceCreation creates cv, dbCon, the table helpers and
			// authendicate used by later steps. setLanguages must precede checkJDKVersion because
			// the alert texts come from cv.langFileHM, and defaultVariableSetup needs the size
			// Main stored before building this view. Any exception stops the remaining steps and
			// is only printed.
			instanceCreation();
			new CheckVersion(getMainViewClass());
			createTables();
			setOtherData();

			loginStatus.setLoginStatus();
			setLanguages();
			authendicate.checkAuthentication();
			defaultVariableSetup();
			resetLibStyle();
			mvControler = new MainViewController(getMainClass(),
					getMainViewClass());
			// Attaches the resize and close handlers to the stage; they write into cv, so cv must
			// already exist.
			mvControler.eventHandler();

			checkJDKVersion();
			// unzipping the MathML files
			UnzipmathML.unZipMathMLFiles();
			addDefaultBooks();// adding default books to library view
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Checks the Java runtime version; on Windows XP shows a compatibility
	 * warning instead
	 */
	private void checkJDKVersion() {
		// On systems other than XP, an outdated runtime opens versionAlertWndw, whose buttons also
		// close the main window; on XP the runtime check is skipped and only a message dialog is
		// shown.
		if (!CommonValues.osName.contains("XP")) {
			if (!checkJavaVersion.checkJavaVersion()) {
				@SuppressWarnings("unused")
				versionAlertWndw vrsnALerWdw = new versionAlertWndw(
						getMainViewClass(),
						cv.langFileHM
								.get("You Java Runtime version is not up-to-date"));

			}
		} else {
			FXOptionPane
					.showMessageDialog(
							main.getParentWindow(),
							cv.langFileHM
									.get("Windows XP is not fully compatible with Lektz Reader"),
							cv.langFileHM.get("Alert"), cv);
		}
	}

	/**
	 * Restores the database if a backup exists, otherwise checks the app
	 * version
	 */
	@SuppressWarnings("unused")
	private void backUpDB() {
		File file = null;
		file = new File(RestoreDb.getDesDbpath());

		if (file.exists()) {
			new RestoreDb(getMainViewClass());
		} else {
			new CheckAppVersion(getMainViewClass());
		}
	}

	/**
	 * adding the default books to library view
	 * 
	 */
	public void addDefaultBooks() {
		// Without an internet connection the importer is disposed without importing anything.
		DefaultBookImport defltBkImprt = new DefaultBookImport(
				getMainViewClass());
		if (CheckInternet.isInternetConnection()) {
			defltBkImprt.doDefaultBooksFunction();
		} else {
			defltBkImprt.dispose();
		}
		defltBkImprt = null;
	}

	private void instanceCreation() {
		cv = new CommonVariables();
		loginStatus = new LoginStatus();
		dbCon = new DBConnection();
		txtSettings = new TextSettings();
		authendicate = new LibBooksAuthentication(getMainViewClass());
		sf = new SimpleDateFormat("yyyy-MM-dd");
		checkJavaVersion = new CheckJavaVersion();
		appLang = new InsertLIbDatas();
		bookInfoTBL = new BookInformationTable();
		bkMarkTBL = new BookMarkTable();
		appLibSettngTBL = new App_Lib_SettingsTable();
		loginTBL = new LoginTable();
		libBooksTBL = new LibraryBooksTable();
		colBookTBL = new CollectonBookTable();
		appreadrSetgTBL = new Create_APP_Reader_settingTable();
		highlightTBL = new CreateHightlightTable();
		bookPgInfoTBL = new CreateBookPageInfoTable();

	}

	private void setOtherData() {
		// Fills CommonValues.key, value and bKey from Base64 literals; this runs in the
		// constructor before login status and authentication are set up.
		CommonValues.key = new String(Base64.decodeBase64(new String("QUVT").getBytes()));
		CommonValues.value = new String(Base64.decodeBase64(new String("c2FtcGxlREFUQTY1NDMyMQ==")));
		CommonValues.bKey = new String(Base64.decodeBase64(new String("ZmVkY2JhOTg3NjU0MzIxMA==")));
	}

	@SuppressWarnings("static-access")
	private void defaultVariableSetup() {
		// Copies the size Main took from the screen's visual bounds, which MainViewController
		// later keeps current on resize, and resets the found flag and counter.
		cv.appHight = main.getWindowHight();
		cv.appWidth = main.getWindowWidth();
		cv.isFound = false;
		cv.totBooksFound = 0;
	}

	@SuppressWarnings({ "unused" })
	private void create_Error_Log() {
		AppPath apppath = new AppPath();
		String logF = apppath.getExeLocation() + "/" + "log.txt";
		String timeStamp = txtSettings.getCurrentTimeStamp().toString();
		try {

			System.setOut(new PrintStream(new File(logF)).append(" Time="
					+ timeStamp));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		apppath = null;
	}

	/**
	 * setting the language specific strings and the language selected
	 */
	@SuppressWarnings("static-access")
	public void setLanguages() {
		// appLanugName picks the string table: 1 English, 2 Arabic, 3 PerstionLanguageFile; for
		// any other value langFileHM stays cleared, so no text lookup finds an entry.
		cv.appLanugSet = appLang.getAppLanguage(cv);
		cv.appLanugName = appLang.getAppLanguageName(cv);
		cv.langFileHM.clear();
		if (cv.appLanugName == 1) {
			EnglishLanguageFile eng_langF = new EnglishLanguageFile();
			cv.langFileHM = eng_langF.getLanguageFile();
			eng_langF = null;
		} else if (cv.appLanugName == 2) {
			ArabicLanguageFile arb_langF = new ArabicLanguageFile();
			cv.langFileHM = arb_langF.getLanguageFile();
			arb_langF = null;
		}else if( cv.appLanugName == 3){
			PerstionLanguageFile perstion_langF=new PerstionLanguageFile();
			cv.langFileHM=perstion_langF.getLanguageFile();
			perstion_langF=null;
		}
	}

	/**
	 * showing library view
	 */
	public void showLibraryView() {
		// The collection page opens only when collection view is set and cv.colBkBean is not null;
		// otherwise the default library view is loaded.
		if (cv.isCollectionView) {
			if(cv.colBkBean != null){
				new Collection_Page_Controller(getMainViewClass(),cv.colBkBean);
			}else{
				loadDefaultView();
			}
		} else {
			loadDefaultView();
		}
	}

	public void resetLibStyle() {
		// With no WHERE clause, every row's view, sort and file-type choices are set to null each
		// time the constructor runs; a failure is only printed.
		String query = "update APP_LIB_SETTINGS set LIB_VIEWBOOKS =null ,LIB_SORTBY=null ,LIB_FILETYPE=null";
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// open default view
	private void loadDefaultView() {

		// The previous LibraryView is disposed before its replacement is built, so only one is
		// kept here.
		if (libView != null) {
			libView.dispose();
		}
		libView = null;
		libView = new LibraryView(getMainViewClass());
		libView.showLibraryBooks();
	}

	@SuppressWarnings("unused")
	public void showStoreView() {
		libView = null;
		libView = new LibraryView(getMainViewClass());
		libView.showStore();
	}

	public Main getMainClass() {
		return main;
	}

	public MainView getMainViewClass() {
		return this;
	}

	/**
	 * creating the database tables
	 */
	private void createTables() {
		loginTBL.createLoginTable();
		appLibSettngTBL.createAppLibSettingTable();
		libBooksTBL.createLibraryBooksTableInDB();
		colBookTBL.createCollectonBookTableInDB();
		bookInfoTBL.creatBookInformationTable();
		bkMarkTBL.createBookmarkTableInDB();
		appreadrSetgTBL.createAppReaderSettingTable();
		highlightTBL.createHightlightTable();
		bookPgInfoTBL.createBookInfoTable();
	}

	public LibraryView getLibraryView() {
		return libView;
	}

	/**
	 * @param libView
	 *            the libView to set
	 */
	public void setLibView(LibraryView libView) {
		this.libView = libView;
	}

	public InsertLIbDatas getAppLibdata() {
		return appLang;
	}

	public String getLocal_Date() {
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, the same form Timestamp.valueOf
		// parses in getValidTill.
		Date date = new Date();
		Timestamp ts2 = new Timestamp(date.getTime());
		return ts2.toString();
	}

	/**
	 * getting server time, or the local time if it is not available
	 */
	public String getServerDate() {
		// Returns Output.Server.Time only when Output.Result.Status equals success, ignoring case;
		// an unreachable service, a null reply, another status or any JSON error falls back to
		// getLocal_Date.
		String ser_time = "";
		SoapServices soapServices = new SoapServices();
		if (SoapServices.isInternetReachable()) {
			try {
				String jsonOut = soapServices.getServerTime();
				System.out.println("jsonOut=" + jsonOut);
				if (jsonOut != null) {
					JSONObject jsonObj = new JSONObject(jsonOut);
					if (jsonObj != null) {
						JSONObject outputJsonObj = jsonObj
								.getJSONObject("Output");
						JSONObject stateObj = outputJsonObj
								.getJSONObject("Result");
						if (stateObj.getString("Status").equalsIgnoreCase("success")) {
							JSONObject timeObj = outputJsonObj
									.getJSONObject("Server");
							ser_time = timeObj.getString("Time");
							return ser_time;
						} else {
							return getLocal_Date();
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return getLocal_Date();
		}
		return getLocal_Date();
	}

	// here 1day = 86400000 milliseconds
	public String getValidTill(String servreTime, int Days) {
		String validTime = "";
		long oneday = 86400000;
		long new_time = 0;

		// servreTime must be in Timestamp.valueOf form, such as getLocal_Date's output; otherwise
		// an IllegalArgumentException is thrown.
		Timestamp  ts = Timestamp.valueOf(servreTime);
		if (Days != 0) {			
			// Days is widened to long when multiplied by oneday, so large counts do not overflow;
			// for example, Days=30 adds 30 x 86400000 = 2592000000 ms, and a negative Days moves
			// the time back.
			new_time = ts.getTime() + Days * oneday;
			ts = new Timestamp(new_time);
			validTime = ts.toString();
			return validTime;
		} else {
			// Zero days yields an empty string rather than the input time.
			return validTime;
		}
	}

	public void dispose() {
		// Clears Main's references too; cv becomes null, so nothing may use this view or its cv
		// afterwards.
		appLang.dispose();
		main.dispose();
		appLang = null;
		cv = null;
		loginStatus = null;
		libView = null;
		mvControler = null;
		dbCon = null;
		txtSettings = null;
		loginTBL = null;
		libBooksTBL = null;
		appLibSettngTBL = null;
		bookInfoTBL = null;
		bkMarkTBL = null;

	}
}
