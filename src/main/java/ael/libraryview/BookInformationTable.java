/*
 * Creates the BOOK_INFORMATION table for per-user reading state (chapter, last page, open count)
 * and empties it, with each call opening a fresh DBConnection.
 */
package ael.libraryview;

import ael.security.datasource.DBConnection;

public class BookInformationTable {
	private DBConnection dbCon;

	public int creatBookInformationTable() {
		dbCon = new DBConnection();
		String q = "create table if not exists BOOK_INFORMATION("
				+ "BOOK_INFORMATION_ID integer primary key autoincrement," + "BOOK_ID varchar2(50),"
				+ "USER_ID varchar2(50)," + "CHAPTER_INDEX integer," + "LAST_VISITED_PAGE integer,"
				+ "LAST_VISITED_VIEW_PORTION varchar2(50)," + "BOOK_ADDED_DT_TIME varchar2(30),"
				+ "NO_TIMES_OPENDED varchar2(10)," + "LAST_OPENED_DT_TIME varchar2(30)" + ");";
		// Returns execDMLQuery's result unchanged; because of if not exists, rerunning leaves an
		// existing table as it is.
		int flag = dbCon.execDMLQuery(q);
		dbCon = null;
		return flag;
	}

	public void deleteBookInformationTable() {

		String q = "delete from BOOK_INFORMATION;";
		// Failures are only printed.
		try {
			dbCon = new DBConnection();
			dbCon.deleteQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
