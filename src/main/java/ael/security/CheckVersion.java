package ael.security;

import ael.main.MainView;

import java.util.ArrayList;

public class CheckVersion {
	private boolean isFlag;
	private MainView mv;
	private String query;

	public CheckVersion(MainView main) {
		mv = main;
		checkDBVersion();

	}

	// FOR CHECK and SYNC OF DATABASE TABLES
	private void checkDBVersion() {
		isFlag = false;
		// A true result means the stored App_version differs from CommonValues.appVersion or that
		// column is missing. Only then are all eight tables dropped and deleteResources
		// constructed.
		isFlag = countAppLibrary();
		if (isFlag) {
			deleteTable();
			new deleteResources();
		}
	}

	// IF DATABASE NOT MATCH WITH APPLICATION VERSION THE DROP ALL THE TABLES

	private void deleteTable() {
		ArrayList<String> tableList = new ArrayList<String>();
		tableList.add("APP_LIB_SETTINGS");
		tableList.add("LOGIN_TABLE");
		tableList.add("LIBRARY_BOOKS");
		tableList.add("BOOK_INFORMATION");
		tableList.add("BOOK_MARK");
		tableList.add("HIGHLIGHT");
		tableList.add("APP_READER_SETTINGS");
		tableList.add("BOOK_PAGE_INFO");
		for (int i = 0; i < tableList.size(); i++) {
			query = "";
			// A failed drop only prints its error, and the loop still tries the remaining tables.
			query = "DROP TABLE IF EXISTS " + tableList.get(i);
			try {
				mv.dbCon.deleteQuery(query);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// CHECK APPLICATION_VERSION AND DATABASE_VERSION IF NOT MATCH DELTE
	// ALL TABLES AND DATA
	private boolean countAppLibrary() {
		isFlag = false;
		query = "select App_version from APP_LIB_SETTINGS";
		try {
			isFlag = mv.dbCon.checkColumnExists(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFlag;
	}
}
