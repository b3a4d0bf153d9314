/*
 * Turns the rows built by GetRefundBooks into a JSON request body of the form {IdInfo:[...]} and
 * collects each row's book name into beans for display. isJson reports whether the whole body was
 * built.
 */
package ael.security.login.loginpage.checkRefund;

import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.TimeBound.TimeBoundBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class writeRefundJson {
	private String userId,macId,jsonString,bookId;
	private boolean json=false;int index;
	private ArrayList<TimeBoundBean> refnBkAL;
	
	public writeRefundJson(ArrayList<ArrayList<String>> refundBkAL ){
		userId=CommonValues.userid;
		macId=CommonValues.macAddress;
		try
		{
			JSONArray array=new JSONArray();
			JSONObject object=new JSONObject();
			refnBkAL=new ArrayList<>();
			for(int i=0;i<refundBkAL.size();i++)
			{
				ArrayList<String> al=new ArrayList<String>();
				JSONObject jsonObject = new JSONObject();
				al=refundBkAL.get(i);
				TimeBoundBean fBean=new TimeBoundBean();
				// The name comes from index 3 and is stored before the id is parsed, so a row that
				// fails later still leaves its name in refnBkAL.
				fBean.setBookName(al.get(3));
				refnBkAL.add(fBean);
				bookId=al.get(0);
				// The id sent is the text before the first underscore, so a stored id like 123_x
				// becomes 123. An id with no underscore throws here, which leaves json false and
				// jsonString null.
				index = bookId.indexOf("_");
				bookId = bookId.substring(0, index);
				jsonObject.put("Id",bookId );
				jsonObject.put("userId",userId );
				jsonObject.put("macId",macId);
				jsonObject.put("orderId",al.get(1));
				jsonObject.put("bookType",al.get(2));
				
				array.put(jsonObject);
			}
			object.put("IdInfo", array);

			jsonString = object.toString();
			json=true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ArrayList<TimeBoundBean> getRefnBkAL() {
		return refnBkAL;
	}
	
	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public boolean isJson() {
		return json;
	}

	public void setJson(boolean json) {
		this.json = json;
	}

	public void dispose(){
		userId=null;
		macId=null;
		jsonString=null;
		bookId=null;
	}
	
}
