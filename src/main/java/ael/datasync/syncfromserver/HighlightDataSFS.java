/*
 * Turns the server's highlight and note JSON array into HighLightNode objects, then replaces the
 * current user's stored highlights for those books. getAddNotesData parses the chapter and
 * positions to int at read time and stamps each node with the current user id.
 * addNotesInsertIntoDB writes the nodes through the instance's DBConnection. SyncFromServer calls
 * the two in that order for one book.
 */
package ael.datasync.syncfromserver;

import ael.highlight.HighLightNode;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighlightDataSFS {
	private DBConnection dbCon;
	private String query;
	public HighlightDataSFS()
	{
		dbCon=new DBConnection();
	}
	/**
	 * A missing key or a non-integer ChapterId, StartPos or EndPos stops the loop, and the nodes
	 * built before that element are returned.
	 */
	public Vector<HighLightNode> getAddNotesData(JSONArray jsonArray,String id)
	{
		Vector<HighLightNode> vc = new Vector<HighLightNode>();
		try
		{
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObj=jsonArray.getJSONObject(i);
				String CHAPTER_ID=jsonObj.getString("ChapterId");
				String START_POS=jsonObj.getString("StartPos");
				String END_POS=jsonObj.getString("EndPos");
				String SELECTED_TEXT=jsonObj.getString("SelectedText");
				String ADDNOTE_TEXT=jsonObj.getString("AddnoteText");
				String DATE=jsonObj.getString("Date");
				String SPAN_ID=jsonObj.getString("SpanId");
				String color=jsonObj.getString("Color");
				String IS_ADDNOTE=jsonObj.getString("Type");
				HighLightNode hnd =new HighLightNode();
				hnd.setBoookID(id);
				hnd.setChapterID(Integer.parseInt(CHAPTER_ID));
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
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return vc;
	}
	
	public void addNotesInsertIntoDB(Vector<HighLightNode> vc1)
	{
		try
		{
			if(vc1.size()==0)
				return;
            // Deletes for every entry's book run first, so a later delete for the same book cannot
            // remove rows that the second loop has already inserted.
            for(int z=0;z<vc1.size();z++)
            {
				HighLightNode bkmn=vc1.get(z);
				String bkid=bkmn.getBoookID();
		
				query="delete from HIghLight where BOOK_ID=? and USER_ID=?";
				ArrayList<Object> delParams = new ArrayList<Object>();
				delParams.add(bkid);
				delParams.add(CommonValues.userid);
				ArrayList<ArrayList<Object>> delList = new ArrayList<ArrayList<Object>>();
				delList.add(delParams);
				dbCon.insertIntoTable(query, delList);
            }
            // Unlike the bookmark writer, this loop has no per-entry catch. A failing insert ends
            // the loop and the remaining nodes are not written, while the earlier deletes stay
            // done.
            for(int k=0;k<vc1.size();k++)
            {
            	HighLightNode adnn=vc1.get(k);
				String bkid=adnn.getBoookID();
				int chapIndex=Integer.valueOf(adnn.getChapterID());
				String anNoteTxt=adnn.getAddNoteText();
				String selectedText=adnn.getSelectedtext();
				String date=adnn.getHigHLightTime();
				String SpanId=adnn.getSpan_id();
				String type=adnn.getIs_Addnote();
				String color=adnn.getColor();
				int startPos=adnn.getStartPos();
				int endPos=adnn.getEndPos();

				// The Type value from the JSON goes into IS_ADDNOTE unchanged, and USER_ID comes
				// from CommonValues rather than from the node's own user id.
				query="insert into HIGHLIGHT (USER_ID,BOOK_ID,CHAPTER_ID,START_POS,END_POS,SELECTED_TEXT,ADDNOTE_TEXT,DATE,SPAN_ID,color,IS_ADDNOTE) values(?,?,?,?,?,?,?,?,?,?,?);";
				ArrayList<Object> al = new ArrayList<Object>();
				al.add(CommonValues.userid);
				al.add(bkid);
				al.add(chapIndex);
				al.add(startPos);
				al.add(endPos);
				al.add(selectedText);
				al.add(anNoteTxt);
				al.add(date);
				al.add(SpanId);
                al.add(color);
                al.add(type);   //ADDNOTE   -- type
				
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
		
	}
	
}
