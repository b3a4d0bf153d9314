/*
 * Compares the MAC address stored in CommonValues with the one read from this machine at
 * construction. On a mismatch it clears the application tables, deletes the application data
 * folder and shows a warning dialog. checkAuthentication returns true only when both addresses
 * match. When no address is stored it does nothing and returns the flag from any earlier call,
 * which is false on the first call. dispose clears the references it holds.
 */
package ael.security;

import ael.bookmark.BookMarkTable;
import ael.extractor.DeleteDir;
import ael.highlight.CreateHightlightTable;
import ael.libraryview.BookInformationTable;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.readerview.Readersetting.Create_APP_Reader_settingTable;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.login.GetMacAddress;
import ael.security.login.LoginTable;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;

import java.io.File;

public class LibBooksAuthentication {
	private GetMacAddress getmacAddr = new GetMacAddress();
	private ResourcePath resrcpath = new ResourcePath();
	private MainView reader;
	private String curSysMacAddrs;
	private boolean flag;

	public LibBooksAuthentication(MainView main) {
		reader = main;
		// The address is read only once, so a network adapter change after construction is not
		// seen by checkAuthentication.
		curSysMacAddrs = getmacAddr.getMacAddress();
	}

	/**
	 * Each of the six tables is cleared through its own helper class. Each helper is created, used
	 * once and then dropped.
	 */
	private void delteAllApplicationTableDatas() {

		// LIBRARY TABLE
		LibraryBooksTable libTable = new LibraryBooksTable();
		libTable.deleteLibraryBooksTable();
		libTable = null;
		// BOOKMARK TABLE
		BookMarkTable bkMarkObj = new BookMarkTable();
		bkMarkObj.deleteBookmarkTable();
		bkMarkObj = null;

		// HIGHLIGHT TABLE
		CreateHightlightTable addnotetable=new CreateHightlightTable();
		addnotetable.deleteHighLightTable();
		addnotetable = null;
		// BOOK INFORMATION TABLE
		BookInformationTable bkInfoTable = new BookInformationTable();
		bkInfoTable.deleteBookInformationTable();
		bkInfoTable = null;
		// LOGIN TABLE
		LoginTable login = new LoginTable();
		login.deleteLoginTable();
		login = null;
		// DELETE READER SETTINGS DATA
		Create_APP_Reader_settingTable settinTab=new Create_APP_Reader_settingTable();
		settinTab.deleteReaderSettings();
		settinTab = null;
	}

	private void deleteSourceFiles() {
		DeleteDir deletedir = new DeleteDir();
		// Removes everything under the per-user folder from AppPath, so files written there go
		// along with the table data.
		deletedir.deleteAll(new File(AppPath.getAppPath()));
		deletedir = null;
	}

	public boolean checkAuthentication() {
		// A null or empty stored address skips the whole check, leaving flag as it was.
		if ((CommonValues.macAddress == null)
				|| CommonValues.macAddress.length() == 0) {

		} else {
			if (CommonValues.macAddress.equals(curSysMacAddrs)) {
				flag = true;
			} else if (!CommonValues.macAddress.equals(curSysMacAddrs)) {
				flag = false;
				delteAllApplicationTableDatas();
				deleteSourceFiles();
				// PopUp
				FXOptionPane.showMessageDialog(
						reader.getMainClass().getParentWindow(),
						reader.cv.langFileHM.get("Database tampered, please redownload your purchased books"),
						reader.cv.langFileHM.get("Warning"),reader.cv);

			}
		}
		return flag;
	}

	public void dispose() {
		resrcpath.dispose();
		curSysMacAddrs = null;
		getmacAddr = null;
		resrcpath = null;
		reader = null;
	}
}
