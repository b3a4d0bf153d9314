/*
 * Reads library view settings from APP_LIB_SETTINGS and turns each stored code into a piece of SQL
 * for a book query: an ownership and source condition, an ORDER BY list, and a file-type
 * condition. Each method opens its own DBConnection and reads only the first row. If no row
 * exists, the code is taken as 0; if the query fails, the method returns the fallback it started
 * with.
 */
package ael.utilities;

import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class SortType {

    //to check which books to view
    public static String getLibType() {
        // Codes outside 0 to 4 return a single space. Code 3 is code 0 narrowed to rows with
        // DOWNLOADED = 1.
        DBConnection dbCon = new DBConnection();
        int view = 0;
        String q3 = " ";
        ResultSet rs;
        String q = "select LIB_VIEWBOOKS from APP_LIB_SETTINGS";
        try {
            rs = dbCon.executeSelectQuery(q);

            if (rs.next()) {
                view = rs.getInt(1);
            }
            if (view == 0) {
                q3 = " (USER_ID='" + CommonValues.userid + "'" + " OR LIVE_LOCAL_BOOK != 1) ";
            } else if (view == 1) {
                q3 = " LIVE_LOCAL_BOOK = 0 ";
            } else if (view == 2) {
                q3 = " USER_ID='" + CommonValues.userid + "' AND " + "LIVE_LOCAL_BOOK = 1 ";
            } else if (view == 3) {
                q3 = " (USER_ID='" + CommonValues.userid + "' OR " + "LIVE_LOCAL_BOOK !=1) AND " + "DOWNLOADED =1 ";
            } else if (view == 4) {
                q3 = " LIVE_LOCAL_BOOK = 2 ";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return q3;
    }

    /**
     * COLLATE NOCASE is SQLite syntax. The code 2 subquery names LIBRARY_BOOKS, so the outer query
     * must have that table in scope. For example, 25-12-23 10:00:00 sorts as 231225 10:00:00.
     */
    public static String getSortType() {
        DBConnection dbCon = new DBConnection();
        int sort = 0;
        String q1 = "";
        ResultSet rs;
        String q = "select LIB_SORTBY from APP_LIB_SETTINGS";
        try {
            rs = dbCon.executeSelectQuery(q);

            if (rs.next()) {
                sort = rs.getInt(1);
            }
            if (sort == 0) {
                q1 = " BOOK_NAME COLLATE NOCASE asc";
            } else if (sort == 1) {
                q1 = " AUTHOR COLLATE NOCASE asc";
            } else if (sort == 2) {
                // Last opened first; the times are stored as dd-MM-yy HH:mm:ss, so they are turned
                // into yy-MM-dd order. Books never opened come last.
                q1 = " (select max(substr(t,7,2)||substr(t,4,2)||substr(t,1,2)||substr(t,9)) from (select coalesce(LAST_OPENED_DT_TIME,BOOK_ADDED_DT_TIME) t"
                        + " from BOOK_INFORMATION where BOOK_INFORMATION.BOOK_ID=LIBRARY_BOOKS.BOOK_ID)) desc, BOOK_NAME COLLATE NOCASE asc";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return q1;
    }

    /**
     * Non-empty results end in AND, so they go before a further condition in the caller's WHERE;
     * code 0 and unknown codes give an empty string.
     */
    public static String getFileType() {
        DBConnection dbCon = new DBConnection();
        int type = 0;
        String q1 = "";
        ResultSet rs;
        String q = "select LIB_FILETYPE from APP_LIB_SETTINGS";
        try {
            rs = dbCon.executeSelectQuery(q);

            if (rs.next()) {
                type = rs.getInt(1);
            }
            if (type == 0) { //all
                q1 = "";

            } else if (type == 1) {//pdf
                String fType = "pdf";
                q1 = " FILE_TYPE = '" + fType + "' AND ";

            } else if (type == 2) {//not Pdf
                String fType = "pdf";
                q1 = " FILE_TYPE != '" + fType + "' AND ";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return q1;
    }
}
