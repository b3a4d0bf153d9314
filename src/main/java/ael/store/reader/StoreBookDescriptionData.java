/*
 * Fetches one book's store description from a SOAP service as JSON and turns it into a
 * StoreBookDescriptionBean appended to a list. getDatas calls the free-book service for type
 * "free" and otherwise the priced service with the WAN IP and user id. It reads
 * Output.Result.Status and, only when that is "success", copies the fields of Output.BookInfo into
 * the bean. Offline, it shows a warning and returns the list unchanged. The list lives in the
 * object, so every successful call adds another entry.
 */
package ael.store.reader;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;
import ael.utilities.WanIp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreBookDescriptionData {
	private SoapServices soapServices;
	/**
	 * Accumulates one bean per successful getDatas call; readers that use index 0 see the first
	 * fetch.
	 */
	private ArrayList<StoreBookDescriptionBean> strBkDes_Al ;
	private JSONArray RelatedBooksAry;
	private String book_id,book_Type;
	private MainView mv = null;
	public StoreBookDescriptionData(String Bk_id,String Bk_Type,MainView main){
		this.book_id=Bk_id;
		this.book_Type=Bk_Type;
		this.mv = main;
		soapServices =new SoapServices();
		strBkDes_Al = new ArrayList<StoreBookDescriptionBean>();
	}
	/**
	 * Uses its own arguments, not the id and type stored by the constructor.
	 */
	public ArrayList<StoreBookDescriptionBean> getDatas(String bookid,String bookType){
		// The warning text is looked up in the language map under the key returned by
		// getInterntConRes.
		if (SoapServices.isInternetReachable()) {
		try{
			String Json_Str=null;
			// Exact, case-sensitive match; any other value takes the priced path.
			if(bookType.equals("free"))
				Json_Str = soapServices.getFreeBookInfo(bookid);
			else
				Json_Str = soapServices.getBookInfo(bookid, WanIp.getWanIp(), CommonValues.userid);
			System.out.println("Description Detail=" + Json_Str);
			// Expects {"Output":{"Result":{"Status":...},"BookInfo":{...}}}; a missing key throws
			// JSONException, caught below, and no bean is added.
			JSONObject jsonObj_pc = new JSONObject(Json_Str.toString());
			JSONObject outputJsonOBJ = jsonObj_pc.getJSONObject("Output");
			JSONObject JOB_Result = outputJsonOBJ.getJSONObject("Result");
			String status = JOB_Result.getString("Status");
			if(status.equals("success")){
				JSONObject outputJsonOBJ1 = outputJsonOBJ.getJSONObject("BookInfo");
				StoreBookDescriptionBean node =null;
				// The price fields start as null, so a free book's bean carries null for all five
				// of them.
				String des_id,des_Bkname,des_Author,des_ThumUrl,des_FileType,BookType,des_description,descr_Price=null,des_Price=null,descr_OrgPrice=null,des_Discount=null,des_DisAmt=null,des_SamFilePath,des_Action;
				int des_SamBkStatus;
				node=new StoreBookDescriptionBean();
				if(bookType.equals("free")){
					des_id = outputJsonOBJ1.getString("Id");
					des_Bkname = outputJsonOBJ1.getString("Title");
					des_Author = outputJsonOBJ1.getString("Author");
					des_ThumUrl = outputJsonOBJ1.getString("ThumbnailUrl");
					// Spaces are encoded so the address can later be opened as a URL, e.g. "my
					// cover.png" becomes "my%20cover.png".
					des_ThumUrl = des_ThumUrl.replace(" ", "%20");
					des_FileType = outputJsonOBJ1.getString("SampleFileType");
					BookType = outputJsonOBJ1.getString("BookType");
					des_description = outputJsonOBJ1.getString("Description");
					des_SamFilePath = outputJsonOBJ1.getString("FilePath");
					des_SamBkStatus = outputJsonOBJ1.getInt("SampleBookStatus");
					des_Action = outputJsonOBJ1.getString("Action");

				}else{
					des_id = outputJsonOBJ1.getString("Id");
					des_Bkname = outputJsonOBJ1.getString("Title");
					des_Author = outputJsonOBJ1.getString("Author");
					des_ThumUrl = outputJsonOBJ1.getString("ThumbnailUrl");
					des_ThumUrl = des_ThumUrl.replace(" ", "%20");
					des_FileType = outputJsonOBJ1.getString("SampleFileType");
					BookType = outputJsonOBJ1.getString("BookType");
					des_description = outputJsonOBJ1.getString("Description");
					descr_Price=outputJsonOBJ1.getString("BookAmount");
					descr_OrgPrice=outputJsonOBJ1.getString("OrgBookAmount");
					des_Discount=outputJsonOBJ1.getString("Discount");
					des_DisAmt=outputJsonOBJ1.getString("DiscountAmount");
					des_SamFilePath = outputJsonOBJ1.getString("FilePath");
					des_SamBkStatus = outputJsonOBJ1.getInt("SampleBookStatus");
					des_Action = outputJsonOBJ1.getString("Action");
					// des_Price receives the currency value; the amount itself goes into
					// descr_Price.
					des_Price = outputJsonOBJ1.getString("Currency");
				}
				node.setDes_id(des_id);
				node.setDes_Bkname(des_Bkname);
				node.setDes_Author(des_Author);
				node.setDes_ThumUrl(des_ThumUrl);
				node.setDes_FileType(des_FileType);
				node.setDes_Description(des_description);
				node.setDescr_Price(descr_Price);
				node.setDes_SamBkStatus(des_SamBkStatus);
				node.setDescr_OrgPrice(descr_OrgPrice);
				node.setDes_Discount(des_Discount);
				node.setDes_DisAmt(des_DisAmt);
				node.setDes_SamFilePath(des_SamFilePath);
				node.setDes_Action(des_Action);
				node.setDes_Price(des_Price);
				strBkDes_Al.add(node);
				
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		}else{
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
					mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
		}
		// Returns the same list instance held in the field, not a copy.
		return strBkDes_Al;
	}

	public ArrayList<StoreBookDescriptionBean> getStrBkDes_Al() {
		return strBkDes_Al;
	}

	public void setStrBkDes_Al(ArrayList<StoreBookDescriptionBean> strBkDes_Al) {
		this.strBkDes_Al = strBkDes_Al;
	}

	public JSONArray getRelatedBooksAry() {
		return RelatedBooksAry;
	}

	public void setRelatedBooksAry(JSONArray relatedBooksAry) {
		RelatedBooksAry = relatedBooksAry;
	}
}
