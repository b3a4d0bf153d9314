/*
 * Writes one setting column into APP_READER_SETTINGS through a single connection opened in the
 * constructor. insertDate first checks whether the table holds any row; if not, it inserts a new
 * row with only that column set, otherwise it updates that column. Database errors are swallowed
 * silently.
 */
package ael.readerview.Readersetting;

import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class Insert_App_Readr_Sett_Data {

    private boolean flag;
    private String query;
    private DBConnection dbCon;
    private ResultSet r;

    public Insert_App_Readr_Sett_Data() {
        dbCon = new DBConnection();
        query = "";
    }
    //Insert data into database
    public void insertDate(String bkId,String columName,String value) {
        flag = false;
        flag = checkData(bkId);
        if(!flag){
            insertIntoDB(bkId, columName, value);
        }else{
            updateDBData(bkId,columName,value);
        }
    }
    
    /**
     * flag is false here, because insertDate reset it, and becomes true only when the select
     * returns at least one row.
     */
    private boolean checkData(String bkId){
        query = "";
        query = "select * from app_reader_settings";
        try {
            r = dbCon.executeSelectQuery(query);
            if (r.next()) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }
    
    private void insertIntoDB(String bkId,String columName,String value){
        query = "";
        query = "insert into app_reader_settings" + " ('" 
                + columName +"') values ('" 
                + value + "')";
        try {
            flag = dbCon.insertQuery(query);
        } catch (Exception e) {
        }
    }
    
    private void updateDBData(String bkId,String columName,String value){
        query = "";
        // The statement has no where clause, so the column is set on every row in the table.
        query = "update app_reader_settings set " + "'" + columName + "'" + "=" + "'"+ value +"'";
        try {
            dbCon.deleteQuery(query);
        } catch (Exception e) {
        }
    }
    
    public void dispose(){
        dbCon = null;
        r=null;
    }
}
