/*
 * Creates the BOOK_MARK table if it does not exist and can empty it. The column order set here
 * fixes the positions that select * readers use by index, e.g. CURRENT_PAGE is column 8 and
 * TOTAL_PAGE is column 9.
 */
package ael.bookmark;

import ael.security.datasource.DBConnection;

public class BookMarkTable
{
	private DBConnection db;
	private String q;
	public int createBookmarkTableInDB()
	{
		db=new DBConnection();
		q="create table if not exists BOOK_MARK(BOOK_MARK_ID integer primary key autoincrement,USER_ID varchar2(50),BOOK_ID varchar2(50),BOOK_MARK_NAME varchar2(100),"+
			 "CHAPTER_URL varchar2(1000),CHAPTER_NAME varchar2(100),CHAPTER_INDEX integer,CURRENT_PAGE integer,TOTAL_PAGE integer,MARKED_PORTION varchar2(10),DATE varchar2(200));";
		// Returns whatever execDMLQuery reports for this DDL statement.
		int flag=db.execDMLQuery(q);
		return flag;
	}
	
	public BookMarkTable getThis()
	{
		return this;
	}
	
	public void deleteBookmarkTable()
	{
		// Deletes every row for all books and users.
		q = "delete from BOOK_MARK;";
		try {
			// A fresh connection is made here, so this works without a prior
			// createBookmarkTableInDB call.
			db = new DBConnection();
			db.deleteQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dispose()
	{
		db=null;
		BookMarkTable objClass = getThis();
		objClass.hashCode();
		objClass = null;
	}
}
