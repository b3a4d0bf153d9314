package ael.highlight;

import ael.security.datasource.DBConnection;

/**
 *	This is used to create the HIGHLIGHT table
 */
public class CreateHightlightTable
{
	private DBConnection db = new DBConnection();

	public boolean createHightlightTable()
	{
		String q="create table if not exists HIGHLIGHT"
					+"(HIGHLIGHT_ID integer primary key autoincrement,"
					+"USER_ID varchar2(50),"
					+"BOOK_ID varchar2(50),"
					+"CHAPTER_ID int,"
					+"START_POS int,"
					+"END_POS int,"
					+"SELECTED_TEXT varchar2(10000),"
					+"ADDNOTE_TEXT varchar2(10000),"
					+"DATE varchar2(50),"
					+"SPAN_ID varchar2(100),"
					+"color varchar2(20),"
					+"IS_ADDNOTE varchar2(10)"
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
		return flag;
	}

	/** This is used to delete all rows from the HighLight Table**/
	public void deleteHighLightTable()
	{
		try
		{
			db.deleteQuery("delete from HIGHLIGHT;");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
