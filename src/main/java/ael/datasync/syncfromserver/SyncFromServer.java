/*
 * Pulls one book's bookmarks and highlights for the current user from a SOAP service and mirrors
 * them into the local database. getDatasFromWeb fetches and parses the reply and keeps the Output
 * object in a field. For each section whose status is "success", it clears the local rows and
 * calls the matching insert method, which reads that field. Afterwards callers read getStatus and
 * the error getters; dispose only drops the parsed JSON.
 */
package ael.datasync.syncfromserver;

import ael.highlight.HighLightNode;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.service.soap.SoapServices;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncFromServer {
	
	private SoapServices soapServices;
	private DBConnection dbCon;
	private JSONObject jsonObj,outputJsonObj,jsonResult;
	private String errMsg,errMsgTyp,bookID;
	private int status;
	private JSONArray bkMarkJsonArry,notesJsonArry;
	
	public SyncFromServer(String id)
	{
		bookID=id;
		dbCon=new DBConnection();
		soapServices=new SoapServices();
		errMsg="";
		errMsgTyp="";
		status=0;
	}
	
	/**
	 * A failure in the fetch or parse, including a missing key, leaves status at 0 and sets the
	 * warning message. Exceptions inside insertHighlightData, and JSON errors inside
	 * insertBookmarkData, are handled in those methods instead.
	 */
	public void getDatasFromWeb()
	{
		String s=null;
		try
		{
			 s=soapServices.getDataSyncAPI(CommonValues.userid,bookID);
			 jsonObj=new JSONObject(s);
			 outputJsonObj=jsonObj.getJSONObject("Output");
			 jsonResult=outputJsonObj.getJSONObject("Result");
			 String bkmrkStatus=jsonResult.getString("bookmark_status");
			 String highlightStatus=jsonResult.getString("HighlightStatus");
			 if(bkmrkStatus.equals("success"))
			 {
				 bkmrkStatus=null;
				 deleteBkMarkData(bookID,"BOOK_MARK");
				 insertBookmarkData();
			 }
			 
			 if(highlightStatus.equals("success"))
			 {
				 highlightStatus=null;
				deleteBkMarkData(bookID,"HIGHLIGHT"); 
				 insertHighlightData();
			 }
			 
		}
	 	catch (NoSuchElementException ex)
		{
			ex.printStackTrace();
			errMsg="Server configuration error";
			errMsgTyp="Warning";
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			errMsg="Server configuration error";
			errMsgTyp="Warning";
		}
		
	}
	
	
	/**
	 * The table name is concatenated into the SQL while the book and user ids are bound as
	 * parameters, and any exception is discarded here. Each section's own writer deletes the same
	 * rows again before inserting.
	 */
	private void deleteBkMarkData(String bID,String tableName)
	{
		try
		{
			String query="";
			query="delete from "+tableName+" where BOOK_ID=? and USER_ID=?";
			ArrayList<Object> params = new ArrayList<Object>();
			params.add(bID);
			params.add(CommonValues.userid);
			ArrayList<ArrayList<Object>> paramList = new ArrayList<ArrayList<Object>>();
			paramList.add(params);
			dbCon.insertIntoTable(query, paramList);
			
		}
		catch(Exception ex)
		{}
	}
	
	/**
	 * Needs getDatasFromWeb to have set outputJsonObj first. The data is written only when the
	 * first element has no non-null "status" entry.
	 */
	public void insertHighlightData()
	{
		try
		{
			notesJsonArry=outputJsonObj.getJSONArray("HighlightInfo");
			if(notesJsonArry.length()>0)
			{
			   JSONObject obj = notesJsonArry.getJSONObject(0);
			   if(obj.isNull("status"))
			   {
				   HighlightDataSFS highlightSync=new HighlightDataSFS();
				   Vector<HighLightNode> vc1=highlightSync.getAddNotesData(notesJsonArry,bookID);
				   highlightSync.addNotesInsertIntoDB(vc1);
				   highlightSync.dispose();
			   }
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	public void insertBookmarkData()
	{
		try
		{
			// status becomes 1 whenever BookmarkInfo is read, whether or not rows were written;
			// the highlight path never changes it.
			bkMarkJsonArry=outputJsonObj.getJSONArray("BookmarkInfo");
			if(bkMarkJsonArry.length()>0)
			{
				   JSONObject obj = bkMarkJsonArry.getJSONObject(0);
				   if(obj.isNull("status"))
				   {
					BookMarkDataSFS bookmarkSync=new BookMarkDataSFS();
					Vector<BookMarkNode_Sync> vc2=bookmarkSync.getBookMarkData(bkMarkJsonArry,bookID);
					bookmarkSync.bookMarksInsertIntoDB(vc2);
					bookmarkSync.dispose();
				   }
				status=1;
			}
			else if(bkMarkJsonArry!=null)
			{
				status=1;
			}
		} 
		catch (JSONException e)
		{
		 e.printStackTrace();
		}

	}
	
	
	public int getStatus()
	{
		return status;
	}
	public String getErrorMsg()
	{
		return errMsg;
	}
	public String getErrorMsgType()
	{
		return errMsgTyp;
	}
	
	public void dispose()
	{
		jsonObj=null;
		outputJsonObj=null;
		jsonResult=null;
		bkMarkJsonArry=null;
		notesJsonArry=null;
	}
}
