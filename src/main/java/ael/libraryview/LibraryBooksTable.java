/*
 * Creates and empties the LIBRARY_BOOKS table, whose book, order, user and download columns are
 * the ones Library's fields are named after. The query text is kept in the field q, which each
 * call overwrites.
 */
package ael.libraryview;

import ael.security.datasource.DBConnection;

public class LibraryBooksTable {
	private DBConnection db;
	private String q;

	public int createLibraryBooksTableInDB() {
		db = new DBConnection();
		// With if not exists, columns added here never reach a table that already exists.
		q = "create table if not exists LIBRARY_BOOKS("
				+ "LIBRARY_BOOK_ID integer primary key autoincrement," + "BOOK_ID varchar2(50)," + "ORDER_ID varchar2(50),"
				+ "CATEGORY_ID varchar2(50)," + "BOOK_NAME varchar2(100)," + "AUTHOR varchar2(50),"
				+ "BOOK_URL varchar2(100)," + "FILE_TYPE varchar2(10)," + "IMG_FILE_NAME varchar2(50),"
				+ "LIVE_LOCAL_BOOK integer," + "DOWNLOADED integer," + "USER_ID varchar2(50),"
				+ "SAMPLE_BOOK integer default 0," + "BOOKSHOW_TYPE integer default 0," + "DATE_ADDED date,"
				+ "REFUND_STATUS varchar2(20)," + "CANCEL_STATUS varchar2(20)," + "LAUNCH_DATE varchar2(20),"
				+ "VALID_TILL varchar2(20)," + "TIME_BOUND integer," + "BOOK_IMG_URL varchar2(50)," + "BOOK_ISBN varchar2(20)" + ");";
		int flag = db.execDMLQuery(q);
		db = null;
		return flag;
	}

	public void deleteLibraryBooksTable() {

		// Deletes all rows but keeps the table; exceptions are printed and swallowed.
		q = "delete from LIBRARY_BOOKS;";
		try {
			db = new DBConnection();
			db.deleteQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
