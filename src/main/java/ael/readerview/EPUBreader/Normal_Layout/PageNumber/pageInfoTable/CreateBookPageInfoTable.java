package ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable;

import ael.security.datasource.DBConnection;

/**
 *	This is used to create the BOOK_PAGE_INFO table
 */
public class CreateBookPageInfoTable
{
	private DBConnection db;
	
	/**
	 * 	Create BOOK_PAGE_INFO Table
	 */
	
	public boolean createBookInfoTable() 
	{
		db=new DBConnection();
		// "if not exists" lets this run on every start without failing once the table is there.
		String q="create table if not exists BOOK_PAGE_INFO"
					+"(INFO_ID integer primary key autoincrement," //autoincrement
					+"BOOK_ID varchar2(50),"
					+"BOOKDETAILS varchar2(10000),"
					+"WIDTH varchar2(20),"
					+"HEIGHT varchar2(20),"
					+"TOTALPAGES varchar2(20),"
					+"PAGEDETAILS varchar2(10000)"
					+");";
		
		boolean flag=false;
		
		try
		{
			flag=db.insertQuery(q);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// False both when insertQuery reports failure and when it throws.
		return flag;
	}
	
	/** This is used to delete all rows from the HighLight Table**/
	public void deleteHighLightTable()
	{
		String q="delete from HIGHLIGHT;";
		if(db==null)
			db=new DBConnection();
		
		try
		{
			db.deleteQuery(q);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This Method Is Used To Release All Objects
	 */
	public void Dispose()
	{
		db=null;
	}
}
