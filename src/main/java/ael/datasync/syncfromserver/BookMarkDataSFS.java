/*
 * Converts a server JSON array of bookmarks into BookMarkNode_Sync entries, then replaces the
 * current user's stored bookmarks for those books with rows built from them. getBookMarkData only
 * copies the JSON strings. bookMarksInsertIntoDB parses them, derives a label and a percentage,
 * and writes through the instance's DBConnection. Callers run the two in that order and call
 * dispose last.
 */
package ael.datasync.syncfromserver;

import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookMarkDataSFS {
	private DBConnection dbCon;
	private String query;
	
	public BookMarkDataSFS()
	{
		dbCon=new DBConnection();
		
	}
	/**
	 * Each entry is tagged with the given book id. If an element lacks a key, the exception ends
	 * the loop and the entries built so far are returned.
	 */
	public Vector<BookMarkNode_Sync> getBookMarkData(JSONArray jsonArray,String id)
	{
		Vector<BookMarkNode_Sync> vc;
		vc=new Vector<BookMarkNode_Sync>();
		try
		{
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObj=jsonArray.getJSONObject(i);
				String chapID=jsonObj.getString("ChapterId");
				String curPG=jsonObj.getString("CurrentPage");
				String totPg=jsonObj.getString("TotalPage");
				String date=jsonObj.getString("Date");
				
				BookMarkNode_Sync bkn=new BookMarkNode_Sync();
				bkn.setBookID(id);
				bkn.setChapterID(chapID);
				bkn.setCurentPage(curPG);
				bkn.setTotalPages(totPg);
				bkn.setDate(date);
				vc.add(bkn);
			}
			return vc;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return vc;
	}
	
	public void bookMarksInsertIntoDB(Vector<BookMarkNode_Sync> vc1)
	{
		try
		{
			if(vc1.size()==0)
				return;
			StringBuffer bkMarkName;
			bkMarkName=new StringBuffer();
			double markPor=0.0,curPg,totPg;
			String markedPorS;
            // All deletes run before any insert, so several entries for one book all survive;
            // interleaving them would let a later delete remove rows already inserted.
            for(int z=0;z<vc1.size();z++)
            {
				BookMarkNode_Sync bkmn=vc1.get(z);
				String bkid=bkmn.getBookID();
		
				query="delete from BOOK_MARK where BOOK_ID=? and USER_ID=?";
				ArrayList<Object> delParams = new ArrayList<Object>();
				delParams.add(bkid);
				delParams.add(CommonValues.userid);
				ArrayList<ArrayList<Object>> delList = new ArrayList<ArrayList<Object>>();
				delList.add(delParams);
				dbCon.insertIntoTable(query, delList);
            }
            for(int k=0;k<vc1.size();k++)
            {
            	BookMarkNode_Sync bkmn=vc1.get(k);
				String bkid=bkmn.getBookID();
				int chapIndex;
				try
				{
					chapIndex=Integer.valueOf(bkmn.getChapterID());
					curPg=Double.valueOf(bkmn.getCurentPage());
					totPg=Double.valueOf(bkmn.getTotalPages());
				}
				catch(NumberFormatException nfe)
				{
					// An entry with a non-numeric value is skipped so the other entries are still written.
					nfe.printStackTrace();
					continue;
				}
				
				// Example: page 12 of 48 gives 25.0, which is formatted as "25"; page 1 of 3 gives
				// 33.333…, which is formatted as "33.33".
				markPor=curPg*100/totPg;
				String date=bkmn.getDate();
				// Locale.US keeps the decimal separator a dot whatever the platform locale is.
				DecimalFormat decFor=new DecimalFormat("###.##",DecimalFormatSymbols.getInstance(Locale.US));
				markedPorS=decFor.format(markPor);
						
				 bkMarkName.delete(0, bkMarkName.length());
				 bkMarkName.append("Chapter ");
				 // The label is one-based while CHAPTER_INDEX stores the raw value, so chapter id
				 // "2" at 25% gives "Chapter 3 - 25%".
				 bkMarkName.append(chapIndex+1);
				 bkMarkName.append(" - ");
				 bkMarkName.append(markedPorS);
				 bkMarkName.append("%");
				 
				query="insert into BOOK_MARK (USER_ID,BOOK_ID,BOOK_MARK_NAME,CHAPTER_NAME,CHAPTER_INDEX,CURRENT_PAGE,TOTAL_PAGE,MARKED_PORTION,DATE) values(?,?,?,?,?,?,?,?,?);";
				ArrayList<Object> al = new ArrayList<Object>();
				al.add(CommonValues.userid);
				al.add(bkid);
				al.add(bkMarkName.toString());
				al.add("");
				al.add(chapIndex);
				// The int casts truncate fractional page values before they are stored.
				al.add((int)curPg);
				al.add((int)totPg);
				al.add(markedPorS);
				al.add(date);
				
				ArrayList<ArrayList<Object>> alist1 = new ArrayList<ArrayList<Object>>();
			    alist1.add(al);
				dbCon.insertIntoTable(query, alist1);
            }
		
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void dispose()
	{
		dbCon=null;
	}
}
