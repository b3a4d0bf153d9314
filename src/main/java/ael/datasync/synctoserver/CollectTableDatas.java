/*
 * Reads one book's bookmark rows and the current user's highlight rows from the local database and
 * turns them into Vectors of node objects that are later sent to the server. Both readers go
 * through the one DBConnection created in the constructor. Its selectFromTable result maps
 * "GENERIC.n" keys to column lists, where n is the 1-based position of the column in the select
 * list. Row i is rebuilt by taking index i from every list. Each reader returns an empty Vector
 * rather than null when no rows come back.
 */
package ael.datasync.synctoserver;

import ael.datasync.syncfromserver.BookMarkNode_Sync;
import ael.highlight.HighLightNode;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class CollectTableDatas {
	
	/**
	 * Holds the latest query text; each reader overwrites it before running its query.
	 */
	private String q;
	/**
	 * Created in the constructor and shared by both readers until dispose clears it.
	 */
	private DBConnection dbCon;

	public CollectTableDatas() {
		dbCon                 = new DBConnection();
	}
	
	public Vector<BookMarkNode_Sync> getBookMarkDatas(String bkID) {
		// The book id goes through sqlText so a quote cannot end the literal; rows are sorted by
		// chapter index, ascending, and that order carries into the returned Vector.
		q                     = "select CHAPTER_INDEX,CURRENT_PAGE,TOTAL_PAGE,DATE from " +
				                "BOOK_MARK where BOOK_ID='"+sqlText(bkID)+"' order by CHAPTER_INDEX asc";
		HashMap<String,ArrayList<Object>> hm=dbCon.selectFromTable(q);
		Vector<BookMarkNode_Sync> vc = new Vector<BookMarkNode_Sync>();
		// A null or empty map means no result, and the empty Vector is returned so callers can
		// loop without a null check.
		if(hm!=null && hm.size()>0){
			ArrayList<Object> alst1=hm.get("GENERIC.1"); // chapter Index
			ArrayList<Object> alst2=hm.get("GENERIC.2");// CURRENT_PAGE
			ArrayList<Object> alst3=hm.get("GENERIC.3");// TOTAL_PAGE
			ArrayList<Object> alst4=hm.get("GENERIC.4"); // DATE

			// The CHAPTER_INDEX list sets the row count, and the other lists are read at the same
			// index, so all of them are taken to have the same length.
			if(alst1!=null && alst1.size()>0){
				for(int i=0;i<alst1.size();i++){
					// Each cell is turned into text with toString, so a numeric chapter index of 3
					// becomes "3".
					String chapIndx  =String.valueOf(alst1.get(i).toString());
					String curPg     =String.valueOf(alst2.get(i).toString());
					String totPg     =String.valueOf(alst3.get(i).toString());
					String date      =String.valueOf(alst4.get(i).toString());
					BookMarkNode_Sync bkn = new BookMarkNode_Sync();
					bkn.setBookID(bkID);
					bkn.setChapterID(chapIndx);
					bkn.setCurentPage(curPg);
					bkn.setTotalPages(totPg);
					bkn.setDate(date);
					vc.add(bkn);
				}
				return vc;
			}else{
				return vc;
			}
		}else{
			return vc;
		}
	}
	
	/*
	 * collecting highlight datas
	 */
	
	public Vector<HighLightNode> getHighlightDatas(String bkID){
		Vector<HighLightNode> vc = null;
		// Filters on both the book id and CommonValues.userid, each escaped by sqlText, and sorts
		// by chapter id.
		q                        = "select CHAPTER_ID,START_POS,END_POS,SELECTED_TEXT,ADDNOTE_TEXT,DATE,SPAN_ID,color,IS_ADDNOTE from " +
				                   "HIGHLIGHT where BOOK_ID='"+sqlText(bkID)+"' and USER_ID='"+sqlText(CommonValues.userid)+"' order by CHAPTER_ID asc";
		HashMap<String,ArrayList<Object>> hm=dbCon.selectFromTable(q);
		vc                       = new Vector<HighLightNode>();
		if(hm!=null && hm.size()>0){
			ArrayList<Object> alst1=hm.get("GENERIC.1"); // CHAPTER_ID
			ArrayList<Object> alst2=hm.get("GENERIC.2");// START_POS
			ArrayList<Object> alst3=hm.get("GENERIC.3");// END_POS
			ArrayList<Object> alst4=hm.get("GENERIC.4"); // SELECTED_TEXT
			ArrayList<Object> alst5=hm.get("GENERIC.5"); // ADDNOTE_TEXT
			ArrayList<Object> alst6=hm.get("GENERIC.6"); // DATE
			ArrayList<Object> alst7=hm.get("GENERIC.7"); // SPAN_ID
			ArrayList<Object> alst8=hm.get("GENERIC.8"); // color
			ArrayList<Object> alst9=hm.get("GENERIC.9"); // IS_ADDNOTE
			if(alst1!=null && alst1.size()>0){
				for(int i=0;i<alst1.size();i++){
					String CHAPTER_ID  =String.valueOf(alst1.get(i).toString());
					String START_POS   =String.valueOf(alst2.get(i).toString());
					String END_POS     =String.valueOf(alst3.get(i).toString());
					// SELECTED_TEXT and color are cast straight to String instead of converted, so
					// those columns must come back as strings or a ClassCastException is thrown.
					String SELECTED_TEXT=(String)alst4.get(i);
					String ADDNOTE_TEXT=String.valueOf(alst5.get(i).toString());
					String DATE        =String.valueOf(alst6.get(i).toString());
					String SPAN_ID     =String.valueOf(alst7.get(i).toString());
					String color       =(String)alst8.get(i);
					String IS_ADDNOTE  =String.valueOf(alst9.get(i).toString());
					HighLightNode hnd  = new HighLightNode();
					hnd.setBoookID(bkID);
					// Chapter id and both positions are parsed back to int, so "12" gives 12;
					// non-integer text raises NumberFormatException out of this method.
					hnd.setChapterID(Integer.parseInt(CHAPTER_ID));
					// The node's user comes from CommonValues.userid, the same value used in the
					// WHERE clause.
					hnd.setUserId(CommonValues.userid);
					hnd.setSelectedtext(SELECTED_TEXT);
					hnd.setAddNoteText(ADDNOTE_TEXT);
					hnd.setColor(color);
					hnd.setSpan_id(SPAN_ID);
					hnd.setStartPos(Integer.parseInt(START_POS));
					hnd.setEndPos(Integer.parseInt(END_POS));
					hnd.setHighLightTime(DATE);
					hnd.setIs_Addnote(IS_ADDNOTE);
					vc.add(hnd);
				}
				return vc;
			}else{
				return vc;
			}
		}else{
			return vc;
		}
	}
	
	
	/**
	 * Only clears the reference, so neither reader can be called on this instance afterwards.
	 */
	public void dispose(){
		dbCon         = null;
	}
	
	// quotes doubled so the value stays inside the SQL literal
	private static String sqlText(Object value){
		// String.valueOf turns null into the text "null" before quoting, and O'Brien becomes
		// O''Brien.
		return String.valueOf(value).replace("'", "''");
	}

}
