/*
 * Creates the local COLLECTION_BOOKS table if it is missing and can delete every row in it. Each
 * call opens its own DBConnection.
 */
package ael.Collections;

import ael.security.datasource.DBConnection;

public class CollectonBookTable {

	private DBConnection db;
	private String q;

	/**
	 * Returns the result of execDMLQuery and then drops the connection, so db is null afterwards.
	 */
	public int createCollectonBookTableInDB() {
		db = new DBConnection();
		q = "create table if not exists COLLECTION_BOOKS(LIBRARY_BOOK_ID integer primary key autoincrement,"
				+ "BOOK_ID varchar2(50)," + "COLLECTION_ID varchar2(50)," + "ORDER_ID varchar2(50),"
				+ "CATEGORY_ID varchar2(50)," + "BOOK_NAME varchar2(100)," + "AUTHOR varchar2(50),"
				+ "BOOK_URL varchar2(100)," + "FILE_TYPE varchar2(10)," + "IMG_FILE_NAME varchar2(50),"
				+ "LIVE_LOCAL_BOOK integer," + "DOWNLOADED integer," + "USER_ID varchar2(50)," + "SAMPLE_BOOK integer default 0,"
				+ "DATE_ADDED date," + "REFUND_STATUS varchar2(20),"+ "CANCEL_STATUS varchar2(20)," + "LAUNCH_DATE varchar2(20)," + "BOOK_IMG_URL varchar2(50), BOOK_ISBN varchar2(20));";
		int flag = db.execDMLQuery(q);
		db = null;
		return flag;
	}

	/**
	 * Removes all rows but keeps the table; because creation nulls db, a new connection is usually
	 * opened here.
	 */
	public void deleteCollectionBooksTable() {
		q = "delete from COLLECTION_BOOKS;";
		try {
			if (db == null) {
				db = new DBConnection();
			}
			db.deleteQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
