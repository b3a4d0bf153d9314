/*
 * Reads and records per-book reading state in the local database, using the CommonVariables held
 * by the MainView passed in. getAndSetBookInforamtion loads the saved chapter and page into cv and
 * counts the opening; updateLastVisitedPage later writes cv's current chapter and page back.
 * getBookDownloadStatus reads the DOWNLOADED flag from LIBRARY_BOOKS. String values are spliced
 * into SQL through sqlText. After dispose the fields are null, so no other method may be called.
 */
package ael.utilities;

import ael.libraryview.BookInformationTable;
import ael.main.MainView;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.security.datasource.DBConnection;

import java.io.File;
import java.io.FileFilter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class UtilityFunctions 
{
	private MainView mv;
	private CommonVariables cv;
	private DBConnection dbCon = new DBConnection();
	public UtilityFunctions(MainView mainView)
	{
		mv=mainView;
		cv=mv.cv;
	}
	
	//escape single quotes for use inside an SQL string literal
	private static String sqlText(String s)
	{
		// Doubling each quote keeps the value inside the literal, so it's becomes it''s; null
		// stays null.
		return s==null ? null : s.replace("'", "''");
	}
	
	/**
	 * Counts files whose names end in .pdf, in any letter case, inside workspace/<cv.bkIDS> under
	 * the app path; the folder comes from cv rather than bkID and must exist, because listFiles
	 * returns null otherwise.
	 */
	public int getTotalPdfPages(String bkID) {
		int tot = 0;
		String destPath = AppPath.getAppPath() + cv.fSeprator + "workspace" + cv.fSeprator + cv.bkIDS;
		File dir = new File(destPath);
	           
	    FileFilter pdfFilter = new FileFilter() 
	    {
	        @Override
	        public boolean accept(File file) {
	            String s= file.getName().toLowerCase();
	            return (s.endsWith(".pdf"));
	        }
	    };
	        
	    File[] pdfFiles = dir.listFiles(pdfFilter);
	    tot = pdfFiles.length;
		return tot;
	}
	
	public void getAndSetBookInforamtion(String bkID) 
	{
		String q=null;
		// count stays -1 when the query yields no usable row, and then nothing is inserted or
		// updated.
		int count = -1;
		int noOftimeOpended = 0;
		
		//check whether the books information is already available in database or not
		BookInformationTable bkInfoTable=new BookInformationTable();
		// Called before the query so the table is set up first.
		bkInfoTable.creatBookInformationTable();
		bkInfoTable=null;
		if(CommonValues.userid.length()>0)
			q="select count(BOOK_ID),NO_TIMES_OPENDED,CHAPTER_INDEX,LAST_VISITED_PAGE from BOOK_INFORMATION where BOOK_ID='" + sqlText(bkID) + "' and USER_ID='" + sqlText(CommonValues.userid) + "'";
		else
			q="select count(BOOK_ID),NO_TIMES_OPENDED,CHAPTER_INDEX,LAST_VISITED_PAGE from BOOK_INFORMATION where BOOK_ID='" + sqlText(bkID) + "'";
		
		HashMap<String,ArrayList<Object>> resultMap=dbCon.selectFromTable(q);
		if(resultMap!=null && resultMap.size()>0)
		{
			// The result map keys columns as GENERIC.1 to GENERIC.4 in select order: count, times
			// opened, chapter and page.
			ArrayList<Object> countList=resultMap.get("GENERIC.1");
			ArrayList<Object> openedList=resultMap.get("GENERIC.2");
			ArrayList<Object> chapterList=resultMap.get("GENERIC.3");
			ArrayList<Object> pageList=resultMap.get("GENERIC.4");
			if(countList!=null && countList.size()>0)
			{
				count=Integer.parseInt(countList.get(0).toString());
				// The opened count is read as a String; null or empty leaves it at 0.
				String openedStr=(String) openedList.get(0);
				if(openedStr!=null && !openedStr.equals(""))
					noOftimeOpended=Integer.valueOf(openedStr);
				// With a count of 0 the other columns come back null, which resets to chapter 0,
				// page 1.
				if(chapterList.get(0)==null)
				{
					cv.lastVisitedChapter=0;
					cv.lastVistedPg=1;
				}else
				{
					cv.lastVisitedChapter=Integer.parseInt(chapterList.get(0).toString());	
					cv.lastVistedPg=Integer.parseInt(pageList.get(0).toString());
				}
			}
		}else
		{
			//No stored information: start from the first chapter and page
			cv.lastVisitedChapter=0;
			cv.lastVistedPg=1;
		}
		
		//Get the current date and time
		String dtTime=new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Calendar.getInstance().getTime());
		
		//Book Information insertion or updation
		if(count!=-1)
		{
			// On the first opening, inserts chapter 0, page 1 and an opened count of "1".
			if(count==0)
			{
				//It will be entered only for the first time the book is opened
				q="insert into BOOK_INFORMATION (BOOK_ID,USER_ID,CHAPTER_INDEX,LAST_VISITED_PAGE,BOOK_ADDED_DT_TIME,NO_TIMES_OPENDED) values (?,?,?,?,?,?)";
				ArrayList<Object> row=new ArrayList<Object>();
				row.add(bkID);row.add(CommonValues.userid);row.add(0);row.add(1);row.add(dtTime);row.add("1");
				ArrayList<ArrayList<Object>> rows=new ArrayList<ArrayList<Object>>();
				rows.add(row);
				dbCon.insertIntoTable(q, rows);				
			}else if(count>0)
			{
				//Update the number of times this book opened times and last opened time
				String newCount=String.valueOf((noOftimeOpended+1));
				q="update BOOK_INFORMATION set NO_TIMES_OPENDED='" + newCount + "',LAST_OPENED_DT_TIME='" + dtTime + "' where BOOK_ID='" + sqlText(bkID) + "' and USER_ID='" + sqlText(CommonValues.userid) + "'";
				dbCon.execDMLQuery(q);
			}
		}
	}
	
	public int getBookDownloadStatus(String id)
	{
		int flag=-1;
		String q=null;
		if (CommonValues.userid==null || CommonValues.userid.length()==0){
			q="select DOWNLOADED from LIBRARY_BOOKS where BOOK_ID='"+sqlText(id)+"';";
		}else{
			q="select DOWNLOADED from LIBRARY_BOOKS where BOOK_ID='"+sqlText(id)+"' and (LIVE_LOCAL_BOOK=2 or USER_ID='"+sqlText(CommonValues.userid)+"');";
		}
		// Each returned row overwrites flag, so the last row wins; with no rows the result stays
		// -1.
		ResultSet rs=dbCon.executeSelectQuery(q);
		try {
			while(rs.next()){
			  flag=rs.getInt(1);
			}
		  rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		q=null;
		return flag;
	}
	
	public void updateLastVisitedPage(String bookID)
	{
		String q=null;
		// When a user is logged in, only that user's row for this book is updated.
		q="update BOOK_INFORMATION set CHAPTER_INDEX="+cv.curChapIndex+",LAST_VISITED_PAGE="+cv.curPageNo+" where BOOK_ID='"+sqlText(bookID)+"'";
		if(CommonValues.userid!=null && CommonValues.userid.length()>0)
			q+=" and USER_ID='"+sqlText(CommonValues.userid)+"'";
		dbCon.execDMLQuery(q);
	}
	
	//remove references
	public void dispose()
	{
		mv=null;
		cv=null;
		dbCon=null;
	}
}
