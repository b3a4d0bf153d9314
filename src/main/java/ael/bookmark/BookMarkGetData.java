/*
 * Answers whether the reader's current page carries a bookmark. The constructor first makes sure
 * the BOOK_MARK table exists.
 */
package ael.bookmark;

import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class BookMarkGetData {
	private String query;
	private Boolean flag;
	private ResultSet r;
	private DBConnection dbCon;
	public BookMarkGetData()
	{
		BookMarkTable uiSeting=new BookMarkTable();
		uiSeting.createBookmarkTableInDB();
		uiSeting.dispose();
	}
	
	public Boolean getBookMarkData(int curpage,int totpage,String bkid,int chap_indx)
	{
		dbCon = new DBConnection();
		flag=false;
		// select * returns columns in the order BookMarkTable creates them, so index 8 is
		// CURRENT_PAGE and index 9 is TOTAL_PAGE.
		query="select * from BOOK_MARK where  BOOK_ID='"+(bkid==null ? null : bkid.replace("'", "''"))+"' and CHAPTER_INDEX="+chap_indx;
		try 
		{
			r=dbCon.executeSelectQuery(query);
			if(r!=null)
			{
				while(r.next())
				{	int bkMktotpage=totpage;
					int bkcurpage=r.getInt(8);
					int bktotpage=r.getInt(9);
					// scale the stored page to the current page count
					int cp=((bkcurpage*bkMktotpage)/bktotpage);
					if(cp==curpage)
					{
						flag=true;
					}
				}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag;
	}
	
	public void Dispose()
	{
		query=null;
		r=null;
		dbCon=null;
		flag=null;
	}
}
