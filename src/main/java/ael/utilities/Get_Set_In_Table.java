package ael.utilities;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.util.ArrayList;
import java.util.HashMap;

public class Get_Set_In_Table
{
	private String query;
	private DBConnection dbCon;
	private MainView mv;
	
	public Get_Set_In_Table(MainView main)
	{
		mv = main;
		dbCon = new DBConnection();
	}

	/**
	 * This fxn changes the status of downloaded value of the book table.
	 * @param id : Book ID
	 * @param value: New status
	 * @return flag : result of the update, 0 on failure
	 */
	public int changeDownloadedStatus(String  id, int value)
	{
		int flag=0;
		try {
			String query;
			if(mv.cv.isCollectionView)
				query = "update COLLECTION_BOOKS set DOWNLOADED="+value+" where BOOK_ID='"+id+"' and (LIVE_LOCAL_BOOK=2 or USER_ID='"+CommonValues.userid+"')";
			else
				query = "update LIBRARY_BOOKS set DOWNLOADED="+value+" where BOOK_ID='"+id+"' and (LIVE_LOCAL_BOOK=2 or USER_ID='"+CommonValues.userid+"')";
			
			flag = dbCon.execDMLQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/*
	 * This fxn takes a update or delete query as the parameter & executes that.
	 * On success it will return the success code else it will return the error code.
	 */
	public int execUpdate_Delete_Query(String ss)
	{
		int flag=0;
		try {
			query = ss;
			flag = dbCon.execDMLQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * This fxn returns the number of records exists in the table for which the query was fired.
	 * @param q : Query
	 * @return count : record count
	 */
	
	public int checkTableData(String q)
	{
		int count = -1;
		try {
			HashMap<String,ArrayList<Object>> resultMap = dbCon.selectFromTable(q);
			if(resultMap!=null && resultMap.size()>0) {
				ArrayList<Object> list = resultMap.get("GENERIC");
				count = Integer.parseInt(list.get(0).toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return count;
	}
}
