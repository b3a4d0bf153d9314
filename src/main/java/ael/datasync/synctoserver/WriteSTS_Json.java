/*
 * Builds the JSON request for a sync upload from the local tables. prepareJson fills mainObj with
 * numeric UserId and BookId and, depending on the two flags, adds HighlightInfo and BookmarkInfo
 * arrays. Those arrays come from writeHighlight and writeBookMarks, which read rows through
 * CollectTableDatas. getJSon hands the object out, so prepareJson has to run first or the caller
 * gets an empty object.
 */
package ael.datasync.synctoserver;

import ael.datasync.syncfromserver.BookMarkNode_Sync;
import ael.highlight.HighLightNode;
import ael.security.datasource.CommonValues;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class WriteSTS_Json {
	
	private String bookID;
	private Boolean highlightFlag;
	private Boolean bookmarkFlag;
	private JSONArray asntJsAry;
	private JSONArray bkmJsAry;
	private JSONObject mainObj;
	private CollectTableDatas ctd;

	public WriteSTS_Json(String id,Boolean highlightFlag,Boolean bookmarkFlag) {
		mainObj                = new JSONObject();
		ctd                    = new CollectTableDatas();
		bookID                 = id;
		this.highlightFlag     = highlightFlag;
		this.bookmarkFlag      = bookmarkFlag;
	}
	
	
    public void prepareJson(){
		try {
			// The flags are Boolean objects unboxed here, so neither may be null.
			if(highlightFlag){
				asntJsAry             = writeHighlight();
			}
			if(bookmarkFlag){
				bkmJsAry              =writeBookMarks();
			}
			// Integer.valueOf parses the ids so they go out as JSON numbers; a non-numeric id
			// throws, is caught below, and leaves mainObj with only the keys put before it.
			mainObj.put("UserId", Integer.valueOf(CommonValues.userid));
			mainObj.put("BookId", Integer.valueOf(bookID));
			// adding highlights as the name "HighlightInfo" in json
			if(asntJsAry!=null){
				mainObj.put("HighlightInfo", asntJsAry);
			}
			// adding bookMarks as the name "BookmarkInfo" in json
			if(bkmJsAry!=null){
				mainObj.put("BookmarkInfo", bkmJsAry);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * writing highlight as JSONARRAY
	 */
	
	public JSONArray writeHighlight(){
		JSONArray anJsAry = new JSONArray();
		try {
			Vector<HighLightNode> vc1=ctd.getHighlightDatas(bookID);
			// Each node becomes one object, and the numeric fields are turned back into strings,
			// so chapter 5 is sent as "5", not 5.
			for(int i=0;i<vc1.size();i++){
				HighLightNode anns = vc1.get(i);
				String CHAPTER_ID  = Integer.toString(anns.getChapterID());
				String START_POS   = Integer.toString(anns.getStartPos());
				String END_POS     = Integer.toString(anns.getEndPos());
				String SELECTED_TEXT=anns.getSelectedtext();
				String ADDNOTE_TEXT= anns.getAddNoteText();
				String DATE        = anns.getHigHLightTime();
				String SPAN_ID     = anns.getSpan_id();
				String color       = anns.getColor();
				String IS_ADDNOTE  = anns.getIs_Addnote();
				JSONObject add_note= new JSONObject();
				add_note.put("ChapterId", CHAPTER_ID);
				add_note.put("StartPos", START_POS);
				add_note.put("EndPos", END_POS);
				add_note.put("SelectedText", SELECTED_TEXT);
				add_note.put("AddnoteText", ADDNOTE_TEXT);
				add_note.put("Date",DATE );
				add_note.put("SpanId", SPAN_ID);
				add_note.put("Color", color);
				// The IS_ADDNOTE value is sent under the key Type.
				add_note.put("Type", IS_ADDNOTE);
				anJsAry.put(add_note);
			}
			return anJsAry;
		} catch (Exception ex) {
			// On failure no array is returned, so a partial set is not sent.
			ex.printStackTrace();
		}
		return null;
	}
	
	/*
	 * writing bookmarks as JSONARRAY
	 */
	
	public JSONArray writeBookMarks(){
		JSONArray anJsAry = new JSONArray();
		try {
			Vector<BookMarkNode_Sync> vc1=ctd.getBookMarkDatas(bookID);
			// Prints the bookmark row count to standard output on each call.
			System.out.println(vc1.size()+"           SIZE");

			// Bookmark fields are already strings from CollectTableDatas and are sent unchanged,
			// in chapter order.
			for(int i=0;i<vc1.size();i++){
				BookMarkNode_Sync bmns = vc1.get(i);
				String chapIndx        = bmns.getChapterID();
				String curPg           = bmns.getCurentPage();
				String totPg           = bmns.getTotalPages();
				String date            = bmns.getDate();
				JSONObject bkMark      =new JSONObject();
				bkMark.put("ChapterId",chapIndx );
				bkMark.put("CurrentPage", curPg);
				bkMark.put("TotalPage", totPg);
				bkMark.put("Date", date);
				anJsAry.put(bkMark);
			}
			return anJsAry;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	public JSONObject getJSon(){
		return mainObj;
	}
	
	public WriteSTS_Json getThis(){
		return this;
	}
	
	/**
	 * Releases the collector's connection through ctd.dispose before dropping the references;
	 * nothing on this object may be called afterwards.
	 */
	public void dispose(){
		mainObj       = null;
		ctd.dispose();
		asntJsAry     = null;
		bkmJsAry      = null;
		ctd           = null;
		WriteSTS_Json objClass = getThis();
		objClass.hashCode();
		objClass      = null;
	}
}
