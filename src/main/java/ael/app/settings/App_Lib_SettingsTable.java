/*
 * Creates the APP_LIB_SETTINGS table if it does not exist. Its App_version column defaults to
 * whatever CommonValues.appVersion holds when the statement is built. createAppLibSettingTable
 * must run before Dispose, which drops the connection reference.
 */
package ael.app.settings;

import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

public class App_Lib_SettingsTable {

	private DBConnection db;
	
	public App_Lib_SettingsTable()
	{
	}
	
	public boolean createAppLibSettingTable()
	{
		db=new DBConnection();
		String q="create table if not exists APP_LIB_SETTINGS(APP_LIB_SETT_ID integer primary key autoincrement,"+
				 "USER_ID varchar2(50),APP_LANGUAGE integer,APP_ORIENTATION integer,LIB_VIEWBOOKS integer,LIB_SORTBY integer,LIB_FILETYPE integer,SYNC_DATE varchar2(50),DATA BLOB," +
				 "App_version varchar2(50) default '"+CommonValues.appVersion+"');";
		boolean flag=false;
		try{
			flag=db.insertQuery(q);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Stays false when insertQuery throws, so false can mean either a reported failure or an
		// exception.
		return flag;
	}
	
	public void Dispose()
	{
		db=null;
		
	}
	
	
}
