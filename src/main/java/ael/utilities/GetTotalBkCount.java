/*
 * Counts the current user's rows in LIBRARY_BOOKS and COLLECTION_BOOKS, keyed on
 * CommonValues.userid; each method opens its own DBConnection and returns 0 when the query fails
 * or returns no row.
 */
package ael.utilities;

import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class GetTotalBkCount {
	
	public static int getTotalBkCount()
	{
		DBConnection dbCon = new DBConnection();
		int bkCount = 0;
		// The OR also counts every book whose LIVE_LOCAL_BOOK is not 1, whichever user owns it.
		String q = "select count(BOOK_ID) from LIBRARY_BOOKS where USER_ID = '"+CommonValues.userid+"' OR LIVE_LOCAL_BOOK != 1 ";
		 try {
			 ResultSet rs = dbCon.executeSelectQuery(q);
			 if (rs.next()) {
				 bkCount = rs.getInt(1);
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return bkCount;
	}

	
	public static int getCollTotalBkCount(String bkId)
	{
		DBConnection dbCon = new DBConnection();
		int collBkCount = 0;
		// The parameter is matched against COLLECTION_ID, not BOOK_ID.
		String q = "select count(COLLECTION_ID) from COLLECTION_BOOKS where USER_ID = '"+CommonValues.userid+"' AND COLLECTION_ID = '"+bkId+"'  ";
		 try {
			 ResultSet rs = dbCon.executeSelectQuery(q);
			 if (rs.next()) {
				 collBkCount = rs.getInt(1);
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return collBkCount;
	}
}
