/*
 * Toggles a bookmark at the reader's current position. The constructor copies the book id, chapter
 * title, chapter index and page numbers from the MainView's shared values and formats the marked
 * portion. It then calls bookMarkedCheck, which inserts a BOOK_MARK row when no match exists and
 * deletes the matching rows otherwise. bookMarkedCheck ends by calling dispose, which nulls every
 * field, so insertBookMarkInDB is usable only during construction.
 */
package ael.bookmark;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.utilities.FXOptionPane;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javafx.stage.Stage;

public class AddBookMark 
{
	private String bookId;
	private String chapName;
	private String markPortionS;
	private String date;
	private StringBuffer query;
	private StringBuffer bkMarkName;
	private int chapIndex;
	private int chpCurPgNo;
	private int chpTotPgNo;
	private boolean flag;
	private SimpleDateFormat sdf;
	private Stage parentWindow;
	private ResultSet res;
	private MainView mv;
	public AddBookMark(MainView pcReader,Double marked)
	{
		try
		{
			mv=pcReader;
			parentWindow=mv.getMainClass().getParentWindow();
			// The timestamp is taken once here, so the DATE stored is the moment of construction.
			sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date=sdf.format(new Date());
			query=new StringBuffer();
			bkMarkName=new StringBuffer();
			flag=false;
			bookId=mv.cv.bkIDS;
			chapName=mv.cv.bkTitleS;
			chapIndex=mv.cv.curChapIndex;
			chpCurPgNo=mv.cv.curPageNo;
			chpTotPgNo=mv.cv.totPageNo;
			// Locale.US symbols keep the decimal separator a dot, so the text works unquoted as a
			// numeric literal in the queries below. The pattern drops trailing zeros and has no
			// grouping, e.g. 40.0 becomes 40 and 12.3 stays 12.3.
			DecimalFormat decFor=new DecimalFormat("###.##",DecimalFormatSymbols.getInstance(Locale.US));
			markPortionS=decFor.format(marked);
			bkMarkName.delete(0,bkMarkName.length());
			// The name is Chapter- plus the one-based chapter index, e.g. index 2 gives Chapter-3.
			// Because it is built from a number, it is appended to SQL without escaping.
			bkMarkName.append("Chapter-").append(chapIndex+1);
			if(chapName.contains("'"))
			{
				// Quotes are stripped from the title here, and insertBookMarkInDB escapes it again
				// anyway.
				chapName=chapName.replace("'","");
			}
			bookMarkedCheck();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	// toggles the bookmark: inserts it when absent, deletes it when present
	private void bookMarkedCheck()
	{
		try 
		{
			query.delete(0, query.length());
			// A match needs the same book, chapter, name and marked portion. MARKED_PORTION is
			// compared here as an unquoted number, while the insert stores it as a quoted string.
			query.append("select BOOK_MARK_ID from BOOK_MARK where BOOK_ID='").append(escapeLiteral(bookId)).append("' and CHAPTER_INDEX=").append(chapIndex).append(" and BOOK_MARK_NAME='").append(bkMarkName).append("'").append(" and MARKED_PORTION=")
			.append(markPortionS).append("");
			res=mv.dbCon.executeSelectQuery(query.toString());
			if(res.next()==false)
			{
				boolean flag=insertBookMarkInDB();
				if(flag==false)
				{
					FXOptionPane.showMessageDialog(parentWindow, mv.cv.langFileHM.get("Error occured, please try again"), mv.cv.langFileHM.get("Warning"),mv.cv);
				}
			}
			else 
			{
				query.delete(0, query.length());
				query.append("DELETE FROM BOOK_MARK where BOOK_ID='").append(escapeLiteral(bookId)).append("' and CHAPTER_INDEX=").append(chapIndex).append(" and BOOK_MARK_NAME='").append(bkMarkName).append("'").append(" and MARKED_PORTION=").append(markPortionS).append("");
				flag=mv.dbCon.deleteQuery(query.toString());
				if(flag==false)
				{
					// The finally block still runs dispose on this early return.
					return;
				}
			}
			res.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
    	{
    		// Every field is nulled here, whichever branch ran or threw.
    		dispose();
    	}
	}//end bookMarkedCheck()

	public boolean insertBookMarkInDB()
	{
		boolean flag = false;
		try
		{
			String q = "";
			// USER_ID comes from the static CommonValues.userid, not from the MainView.
			q = new StringBuilder("insert into BOOK_MARK (USER_ID,BOOK_ID,BOOK_MARK_NAME,CHAPTER_NAME,CHAPTER_INDEX,CURRENT_PAGE,"+
			"TOTAL_PAGE,MARKED_PORTION,DATE) values('").append(escapeLiteral(CommonValues.userid)).append("','").append(escapeLiteral(bookId)).append("','")
			.append(bkMarkName).append("','").append(escapeLiteral(chapName)).append("',").append(chapIndex).append(",")
			.append(chpCurPgNo).append(",").append(chpTotPgNo).append(",'").append(markPortionS).append("','")
			.append(date).append("');").toString();
			flag = mv.dbCon.insertQuery(q);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return flag;
	}
	
	private static String escapeLiteral(String value)
	{
		// Doubles each single quote, the SQL escape inside a string literal. A null passes
		// through, and StringBuilder then appends it as the text null.
		return value==null ? null : value.replace("'", "''");
	}
	
	public void dispose()
	{
		bookId=null;
		chapName=null;
		markPortionS=null;
		bkMarkName=null;
		query=null;
		res=null;
		parentWindow=null;
		mv=null;
	}
}//class
