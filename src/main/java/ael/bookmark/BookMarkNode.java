/*
 * Carries one BOOK_MARK row from the query in BookMarkData to the list that displays it. Fields
 * are set one at a time after construction and stay null or zero until then.
 */
package ael.bookmark;

public class BookMarkNode
{
	private String bookMarkName, chapterName,url,date;
	private int bookMarkID,chapIndex,curPageNo,totpage;
	/**
	 * Read with getDouble even though the column is declared as text. For EPUB books the value is
	 * shown directly as a percentage.
	 */
	private double markedPortion;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public void setBookMarkID(int id)
	{
		this.bookMarkID=id;
	}
	
	public void setBookMarkName(String name)
	{
		this.bookMarkName=name;
	}
	
	public void setChapterName(String chapter)
	{
		this.chapterName=chapter;
	}

	public void setChapterIndex(int index)
	{
		this.chapIndex=index;
	}
	
	public void setUrl(String address)
	{
		this.url=address;
	}
	
	public void setMarkedPortion(double portion)
	{
		this.markedPortion=portion;
	}
	
	public void setCurrentPage(int page)
	{
		this.curPageNo=page;
	}
	
	/**
	 * Pairs with getTotalPage, despite the differing names.
	 */
	public void settotPage(int total)
	{
		this.totpage=total;
	}
	
	public int getBookMarkID()
	{
		return bookMarkID;
	}
	
	public String getBookMarkName()
	{
		return bookMarkName;
	}
	
	public String getChapterName()
	{
		return chapterName;
	}
	
	public int getChapterIndex()
	{
		return chapIndex;
	}
		
	/**
	 * Returns the value stored by setCurrentPage.
	 */
	public int getCurrentPage()
	{
		return curPageNo;
	}
	
	public int getTotalPage()
	{
		return totpage;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public double getMarkedPortion()
	{
		return markedPortion;
	}
	

}
