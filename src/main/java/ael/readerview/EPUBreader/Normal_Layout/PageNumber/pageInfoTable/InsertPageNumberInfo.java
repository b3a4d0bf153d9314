package ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable;

import ael.security.EncryptDecryptD;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This Class Will Used To Save BookInfo
 *Here Data Saved Based On BookId
 */
public class InsertPageNumberInfo
{
	private boolean isFlag;
	private String query;
	private String bookId;
	private DBConnection dbCon=new DBConnection();
	private ResultSet res;
	
	
	/**
	 * This Method is used to insert or update BookDetails in DB
	 */
	public void InsertOrUpdateDB(String bookDetails,String pageInfo,String bkId,double width,double height,int tpage)
	{
		bookId=bkId;
		// Any failure in checkDb counts as "not found", so a failed lookup leads to an insert.
		if(checkDb())
			updateDB(bookDetails, pageInfo, width, height, tpage);
		else
			insertIntoDB(bookDetails, pageInfo, width, height, tpage);
	}
	
	/**
	 * This Method is used to check Bookid Exists or not in DB
	 */
	private boolean checkDb()
	{
		isFlag=false;
		try
		{
			query="";
			query="select BOOK_ID from  BOOK_PAGE_INFO where BOOK_ID='"+escapeSql(bookId)+"'";
			res=dbCon.executeSelectQuery(query);
			if(res.next())
				isFlag=true;
		}
		catch(Exception e)
		{
		}
		return isFlag;
	}
	
	
	/**
	 * This Method is used to save BookDetails Into DB
	 */
	private void insertIntoDB(String bookDetails,String pageInfo,double width,double height,int tpage)
	{
		isFlag=false;
		try
		{
			query="";
			// WIDTH and HEIGHT are written as quoted text of the double (595.0 becomes '595.0')
			// and read back with getDouble; TOTALPAGES goes in unquoted as a number.
			query="insert into BOOK_PAGE_INFO(BOOKDETAILS,PAGEDETAILS,BOOK_ID,WIDTH,HEIGHT,TOTALPAGES) values "
					+"('"+escapeSql(bookDetails)+"','"+escapeSql(pageInfo)+"','"+escapeSql(bookId)+"','"+width+"','"+height+"',"+tpage+");";
			dbCon.insertQuery(query);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * This Method is used to update BookDetails Into DB
	 */
	private void updateDB(String bookDetails,String pageInfo,double width,double height,int tpage)
	{
		isFlag=false;
		try
		{
			query="update BOOK_PAGE_INFO set BOOKDETAILS='"+escapeSql(bookDetails)+"',PAGEDETAILS='"+escapeSql(pageInfo)+"',WIDTH='"+width+"',HEIGHT='"+height+"',TOTALPAGES="+tpage+" where BOOK_ID='"+escapeSql(bookId)+"';";
			dbCon.insertQuery(query);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * This Method is used to retrieve data from DB
	 */
	public BookInfoNode getDbData(String bkId)
	{
		BookInfoNode node=null;
		
		try
		{
			bookId=bkId; 
			query="select BOOKDETAILS,PAGEDETAILS,WIDTH,HEIGHT,TOTALPAGES from BOOK_PAGE_INFO where book_id='"+escapeSql(bookId)+"';";
			res=null;
			res=dbCon.executeSelectQuery(query);
			if(res.next())
			{
				node=new BookInfoNode();
				// Both detail columns go through EncryptDecryptD.decrypt, so the stored text must
				// be in the form it accepts, and the result must be "~~"-separated.
				node.setbKInfoList(convertIntoArrayList(EncryptDecryptD.decrypt(res.getString(1))));
				node.setPageIngoList(convertIntoIntArrayList(EncryptDecryptD.decrypt(res.getString(2))));
				node.setWidth(res.getDouble(3));
				node.setHeight(res.getDouble(4));
				node.setTotpage(res.getInt(5));
				node.setBkId(bookId);
			}
			else
			{
				// No matching row gives null, so callers must check for it.
				node=null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return node;
	}
	
	/**
	 * Escapes single quotes so a value can be placed inside a quoted SQL literal
	 */
	private String escapeSql(String value)
	{
		// Doubling quotes keeps a value inside its literal, e.g. O'Neil becomes O''Neil. A null
		// stays null and is then written by concatenation as the text null.
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * This Method is used to convert String into ArrayList<String>
	 */
	private ArrayList<String> convertIntoArrayList(String str)
	{
		// String.split drops trailing empty parts, so "a~~b~~" gives [a, b], while an empty string
		// gives one empty element.
		String []sArray=new String[str.split("~~").length];
		sArray=str.split("~~");
		
		return new ArrayList<String>(Arrays.asList(sArray));
	}
	
	/**
	 * This Method is used to convert String into ArrayList<Integer>
	 */
	private ArrayList<Integer> convertIntoIntArrayList(String str)
	{
		ArrayList<Integer> alst=new ArrayList<Integer>();
		
		String []sArray=new String[str.split("~~").length];
		sArray=str.split("~~");
		
		for(int i=0;i<sArray.length;i++)
		{
			// Every part must be a decimal integer; "3~~7" gives [3, 7], but any other text throws
			// NumberFormatException, which reaches the catch in getDbData.
			alst.add(Integer.parseInt(sArray[i]));
		}
		return alst;
	}
	
	/** This Method is used to delete all data from BookPageInfo table*/
	public void deleteAllDatas()
	{
		String q="delete from BOOK_PAGE_INFO;";
		try
		{
			dbCon.deleteQuery(q);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
