/*
 * Checks whether a bookmark exists on the pages the fixed-layout reader is showing.
 * getBookMarkData returns true as soon as any matching row exists, and false when none match or
 * the query throws.
 */
package ael.bookmark;

import ael.readerview.EPUBreader.Fixed_Layout.FXL_ReadEPUBfile;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class checkFXL_BkMrkData 
{
	private String query;
	private Boolean flag;
	private ResultSet r;
	private DBConnection dbCon;
	private FXL_ReadEPUBfile readEpubFile;
	
	public checkFXL_BkMrkData(FXL_ReadEPUBfile readFile)
	{	readEpubFile=readFile;
		// getBookMarkData replaces this connection with a new DBConnection on each call.
		dbCon=readEpubFile.getMainViewClass().dbCon;
	}
	
	public Boolean getBookMarkData(int curpage,int totpage,String bkid,int chap_indx)
	{
		dbCon = new DBConnection();
		flag=false;
		bkid=(bkid==null ? null : bkid.replace("'", "''"));
		// a fixed-layout spread shows two pages, so the neighbouring chapter index is checked as well
		if(readEpubFile.isCoverImg())
		{
			query="select * from BOOK_MARK where  BOOK_ID='"+bkid+"' and CHAPTER_INDEX="+chap_indx;
		}
		else
		{
			// When the book has a cover image, a page pairs with the next index, e.g. 4 checks 4
			// and 5. Without one it pairs with the previous index, e.g. 4 checks 4 and 3. The
			// cover page itself is checked alone.
			if(readEpubFile.isContainCoverImg())
				query="select * from BOOK_MARK where  BOOK_ID='"+bkid+"' and (CHAPTER_INDEX="+chap_indx+" or CHAPTER_INDEX="+(chap_indx+1)+")";
			else
				query="select * from BOOK_MARK where  BOOK_ID='"+bkid+"' and (CHAPTER_INDEX="+chap_indx+" or CHAPTER_INDEX="+(chap_indx-1)+")";
		}
		try 
		{
			r=dbCon.executeSelectQuery(query);
			// One matching row of either chapter index is enough; the page columns are not
			// compared.
			if(r.next())
			{
				flag=true;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag;
	}
}
