/*
 * Uploads a book's highlights and bookmarks and records the outcome. sendDatasToWeb first calls
 * collectDatas, which has WriteSTS_Json build the request object. It then passes that object's
 * text to SoapServices.updateDataSyncAPI and stores Output.Result.Status from the reply in
 * responseMsg. Failures are caught and reported through errMsg and errMsgTyp instead of being
 * thrown, so callers read getResponseMsg and errorMsg after the call.
 */
package ael.datasync.synctoserver;

import ael.service.soap.SoapServices;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class SyncToServer {
	
	private String bookID;
	/**
	 * These two flags decide which sections WriteSTS_Json puts into the request.
	 */
	private Boolean highlightFlag;
	private Boolean bookmarkFlag;
	private HttpURLConnection httpUrlCon;
	private JSONObject mainJsonObj;
	private SoapServices soapServices;
	private String responseMsg;
	private String errMsg;
	private String errMsgTyp;

	
	public SyncToServer(String id,Boolean highlightFlag,Boolean bookmarkFlag) {
		bookID                 = id;
		this.highlightFlag     = highlightFlag;
		this.bookmarkFlag      = bookmarkFlag;
		// Start empty so errorMsg returns "" rather than null when nothing failed.
		errMsg                 = "";
		errMsgTyp              ="";
		soapServices           = new SoapServices();
	}

	
	/*
	 * collecting Data 
	 */

	public void collectDatas(){
		try {

			WriteSTS_Json wrtSTS_json=new WriteSTS_Json(bookID, highlightFlag, bookmarkFlag);
			wrtSTS_json.prepareJson();
			mainJsonObj = wrtSTS_json.getJSon();
			

		} catch (Exception ex) {
			ex.printStackTrace();
			errMsg     = "Server configuration error";
			errMsgTyp  = "Warning";
		}
	}
	
	
	public void sendDatasToWeb(){
		try {
			collectDatas();
			// If collectDatas failed, mainJsonObj can still be null; the toString call then throws
			// and lands in the catch below.
			String result=soapServices.updateDataSyncAPI(mainJsonObj.toString());
			// A null reply leaves responseMsg as it was, which is null on a fresh instance.
			if(result!=null){
				JSONObject jsonObj = new JSONObject(result);
				//Output Scope
				JSONObject outputJsonObj=jsonObj.getJSONObject("Output");
				// Result scope
				JSONObject jsonResult=outputJsonObj.getJSONObject("Result");
				responseMsg=jsonResult.getString("Status");
			}
		} catch (Exception ex) {
			// Any exception ends up here, including a reply that lacks Output, Result or Status,
			// and all of them get the same timeout message.
			responseMsg ="failed";
			ex.printStackTrace();
			errMsg      = "Server connection timedout";
			errMsgTyp   = "Warning";
		}finally{
			if(httpUrlCon!=null){
				httpUrlCon.disconnect(); // disconnecting http connection
		     }
		}
	}
	
	
	public String getResponseMsg(){
		return responseMsg;
	}
	
	
	public String errorMsg(){
		return errMsg;
	}
	
	
	public String errorMsgType(){
		return errMsgTyp;
	}
	
	
	public SyncToServer getThis(){
		return this;
	}
	
	public void dispose(){
		bookID                 = null;
		soapServices.dispose();
		mainJsonObj            = null;
		httpUrlCon             = null;
		soapServices           = null;
	}

}
