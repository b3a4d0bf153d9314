package ael.utilities;

import ael.extractor.DeleteDir;
import ael.highlight.RemoveHighLight;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DeleteBook
{
	private MainView mv;
	private ResourcePath resPath;
	private String userID;
	private String q;
	
	public DeleteBook(MainView main)
	{
		mv = main;
		resPath = new ResourcePath();
		userID = CommonValues.userid;
    }
	
	/**
	 * This function deletes the user's live books that are not downloaded and removes the login entry.
	 * @return String :
	 * "error" if live & demo book are not deleted and
	 * "success" if live & demo book deleted.
	 */
	
	public String deleteLiveBooks() throws Exception
	{
		StringBuffer sb = new StringBuffer();
		q = "select BOOK_ID from LIBRARY_BOOKS where DOWNLOADED=0 and LIVE_LOCAL_BOOK=1 and USER_ID='" + userID + "';";
		HashMap<String,ArrayList<Object>> resultMap = mv.dbCon.selectFromTable(q);
		ArrayList<Object>  list = null;
		if(resultMap!=null && resultMap.size()>0) {
			list = resultMap.get("GENERIC");
		}
		for(int i=0;list!=null && i<list.size();i++)
		{
			sb.append("'");
			sb.append(list.get(i));
			sb.append("'");
			sb.append(",");
		}
		int flag = 0;
		if(sb.length() == 0)
		{
			q = "delete from LOGIN_TABLE where USER_ID='"+EncryptDecryptD.encrypt(CommonValues.userid)+"';";
			mv.dbCon.execDMLQuery(q);
			CommonValues.userid = "";
			CommonValues.userpwd = "";
			return "success";
		}
		if(sb.length()>0)
		{
			String bksID = (sb.substring(0,sb.length()-1));
			q = "delete from LIBRARY_BOOKS where BOOK_ID in ("+bksID+")";
			flag = mv.dbCon.execDMLQuery(q);
			q="delete from COLLECTION_BOOKS where DOWNLOADED = 0 and USER_ID='"+userID+"'";
			mv.dbCon.execDMLQuery(q);
			if(flag == 1)
			{
				String id = null;
				for (int j = 0; j<list.size();j++)
				{
					id = list.get(j).toString();
					deleteBooksDirectories(id, false);
				}
				q = "delete from LOGIN_TABLE where USER_ID='"+EncryptDecryptD.encrypt(CommonValues.userid)+"';";
				mv.dbCon.execDMLQuery(q);
				CommonValues.userid = "";
				CommonValues.username = "";
				CommonValues.userpwd = "";
				return "success";
			}
			else
			{
				return "success";
			}
			
		}
		else
		{
			return "error";
		}
	}
	
	/**
	 * This function deletes book details, bookmarks, bookpageinfo from database.
	 * @param bid : Book id
	 * @return String: return "success" if done else return "error"
	 */
	
	public String deleteBookById(String bid, int isLiveBk)
	{
		int flag=0;
		try {
			q="delete from BOOK_MARK where BOOK_ID ='"+bid+"'";
			mv.dbCon.execDMLQuery(q);
			RemoveHighLight removeHghlht = new RemoveHighLight(mv);
			removeHghlht.RemoveHighLightByBkId(bid);
			removeHghlht.dispose();
			removeHghlht = null;
			q="delete from BOOK_INFORMATION where BOOK_ID ='"+bid+"'";
			mv.dbCon.execDMLQuery(q);
			boolean isDwnld = false;
			q="delete from BOOK_PAGE_INFO where BOOK_ID ='"+bid+"'";
			mv.dbCon.execDMLQuery(q);
			if(isLiveBk==0)
			{
				q="delete from LIBRARY_BOOKS where BOOK_ID ='"+bid+"'";
				mv.dbCon.execDMLQuery(q);
			}	
			else if(isLiveBk==2)
			{
				q="update LIBRARY_BOOKS set DOWNLOADED=0 where BOOK_ID ='"+bid+"' "; 
				mv.dbCon.insertQuery(q);
				isDwnld = true;
			}	
			else{
				q="update LIBRARY_BOOKS set DOWNLOADED=0 where BOOK_ID ='"+bid+"'and USER_ID='"+CommonValues.userid+"'"; 
				mv.dbCon.insertQuery(q);
				q="update COLLECTION_BOOKS set DOWNLOADED=0 where BOOK_ID ='"+bid+"'and USER_ID='"+CommonValues.userid+"'";  
				mv.dbCon.insertQuery(q);
				isDwnld = true;
			}
			flag = 1;
			if(flag != 1)
			{
				return "error";
			}
			else 
			{
				deleteBooksDirectories(bid, isDwnld);
				return "success";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	} 
	
	/**
	 * This function deletes book Related contents from Books and FileSystem.
	 * @param bid : books ID
	 * @return String : return "success" or "error"
	 */
	
	public String deleteBooksDirectories(String bid, boolean isDwnld)
	{
		try{
			String srcFolder = resPath.getBookWorkspacePath( bid );
			if(new File(srcFolder).exists()){
				DeleteDir dd = new DeleteDir();
				dd.deleteAll(new File(srcFolder));
			}
			
			if(!isDwnld)
			{
				srcFolder = resPath.getBookThumbnailImagePath( bid );
				if(new File(srcFolder).exists()){
					DeleteDir dd = new DeleteDir();
					dd.deleteAll(new File(srcFolder));
			 	}
			}
			
			srcFolder = AppPath.getAppPath() + mv.cv.fSeprator+"Download"+mv.cv.fSeprator+"Books"+mv.cv.fSeprator+bid;
			if(new File(srcFolder).exists()){
				DeleteDir dd = new DeleteDir();
				dd.deleteAll(new File(srcFolder));
		 	}
			return "success";
		}catch(Exception e){
			return "error";
		}
	}
	
	
	/**
	 * This function deletes a specific book of the current user from the library table.
	 * @param id :Book id
	 * @return String: return "sucess" if done else return "error"
	 */
	
	public String deleteRefundLibBook(String id) throws Exception
	{
		int flag=0;
		String bksID = id;
		try {
			q="delete from LIBRARY_BOOKS where BOOK_ID ='"+bksID+"' and USER_ID='"+userID+"';";
			flag = mv.dbCon.execDMLQuery(q);
			if(flag != 1)
			{
				return "error";
			}
			else
			{
				return "sucess";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	
	/**
	 * This function deletes bookmarks, highlights, book details and optionally the library entry of a specific book.
	 * @param id :Book id
	 * @return String: return "success" if done else return "error"
	 */
	
	public String deleteRefundBook(String id, boolean libBk) throws Exception
	{
		int flag=0;
		String bksID = id;
		try {
			q="delete from BOOK_MARK where BOOK_ID ='"+bksID+"'";
			mv.dbCon.execDMLQuery(q);
			RemoveHighLight removeHghlht = new RemoveHighLight(mv);
			removeHghlht.RemoveHighLightByBkId(id);
			removeHghlht.dispose();
			removeHghlht = null;
			q="delete from BOOK_INFORMATION where BOOK_ID ='"+bksID+"'";
			flag = mv.dbCon.execDMLQuery(q);
			boolean isDwnld = false;
			if(libBk)
			{
				q="delete from LIBRARY_BOOKS where BOOK_ID ='"+bksID+"'";
				flag = mv.dbCon.execDMLQuery(q);
			}	
			
			if(flag != 1)
			{
				return "error";
			}
			else
			{
				deleteBooksDirectories(bksID, isDwnld);
				return "success";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	
	/**
	 * This function deletes collection books.
	 */
	
	public void deleteCollection(String bookId)
	{
		q="delete from COLLECTION_BOOKS where COLLECTION_ID ='"+bookId+"'and USER_ID='"+CommonValues.userid+"'";
		mv.dbCon.execDMLQuery(q);
	}
	
	public void dispose()
	{
		mv = null;
		resPath = null;
	}
	
	/**
	 * This function deletes an expired book from the library and its collection entries.
	 * @param bkid :Book id
	 */
	
	public void deleteExpireBooks(String bkid)
	{
		
		q="delete from LIBRARY_BOOKS where BOOK_ID='"+bkid+"'and USER_ID='"+CommonValues.userid+"'";
		  mv.dbCon.execDMLQuery(q);
	     deleteCollection(bkid);
	}
	
  }
