/*
 * Holds one bookmark as received from the server, with every value kept as the raw string.
 * BookMarkDataSFS fills it from JSON and parses the chapter and page values only when writing to
 * the database.
 */
package ael.datasync.syncfromserver;

public class BookMarkNode_Sync {
	
	private String bookID;
	private String chapID;
	private String curPG,totPg;
	private String date;
	public void setBookID(String bkid)
	{
		bookID=bkid;
	}
	public String getDate()
	{
		return date;
	}
	public void setDate(String date)
	{
		this.date=date;
	}
	public void setChapterID(String chapid)
	{
		chapID=chapid;
	}
	
	
	public void setCurentPage(String curpg)
	{
		curPG=curpg;
	}
	public void setTotalPages(String pgs)
	{
		totPg=pgs;
	}
	public String getBookID()
	{
		return bookID;
	}
	public String getChapterID()
	{
		return chapID;
	}
	
	
	public String getCurentPage()
	{
		return curPG;
	}
	public String getTotalPages()
	{
		return totPg;
	}
}
