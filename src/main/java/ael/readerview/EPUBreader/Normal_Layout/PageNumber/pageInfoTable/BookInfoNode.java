/*
 * Holds one book's saved page-layout record: its id, page width and height, total page count, a
 * list of text entries and a list of integer page values. getDbData in InsertPageNumberInfo fills
 * it from one BOOK_PAGE_INFO row, and callers read it back through the getters.
 */
package ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable;

import java.util.ArrayList;

/**
 *	This class holds the data retrieved from the BOOK_PAGE_INFO table
 **/
public class BookInfoNode
{
	private int totpage;
	private double width,height;
	private String bkId;
	
	/**
	 * Set from the BOOKDETAILS column after decryption, split on "~~"; the setter stores the given
	 * list itself rather than a copy.
	 */
	private ArrayList<String> bKInfoList;
	/**
	 * Set from the PAGEDETAILS column split on "~~", with each piece parsed as an int.
	 */
	private ArrayList<Integer> pageIngoList;
		
	/**
	 * Leaves both lists null and the numbers at zero until the setters run.
	 */
	public BookInfoNode()
	{
		
	}

	public int getTotpage()
	{
		return totpage;
	}

	public void setTotpage(int totpage)
	{
		this.totpage = totpage;
	}

	public double getWidth()
	{
		return width;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public double getHeight()
	{
		return height;
	}

	public void setHeight(double height)
	{
		this.height = height;
	}

	public String getBkId()
	{
		return bkId;
	}

	public void setBkId(String bkId)
	{
		this.bkId = bkId;
	}

	public ArrayList<String> getbKInfoList()
	{
		return bKInfoList;
	}

	public void setbKInfoList(ArrayList<String> bKInfoList)
	{
		this.bKInfoList = bKInfoList;
	}

	public ArrayList<Integer> getPageIngoList()
	{
		return pageIngoList;
	}

	public void setPageIngoList(ArrayList<Integer> pageIngoList)
	{
		this.pageIngoList = pageIngoList;
	}
}
