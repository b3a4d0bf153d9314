/*
 * Creates the APP_READER_SETTINGS table if it is absent and can empty it. Each method opens a
 * fresh DBConnection and drops the reference when done; exceptions are printed rather than thrown.
 */
package ael.readerview.Readersetting;

import ael.security.datasource.DBConnection;

public class Create_APP_Reader_settingTable {
            
    private DBConnection db;
        public boolean createAppReaderSettingTable(){
            db = new DBConnection();
            // Every option column is varchar2(50), so numeric settings such as FONT_SIZE and
            // SYNCSETTING are stored and read back as text.
            String q= "create table if not exists APP_READER_SETTINGS"
                        + "(APP_READ_SETT_ID integer primary key autoincrement,"
                        + "BOOK_ID varchar2(50),"
                        + "FONT_STYLE varchar2(50),"
                        + "FONT_SIZE varchar2(50),"
                        + "TEXT_ALIGN varchar2(50),"
                        + "THEME varchar2(50),"
                        + "SYNCSETTING varchar2(50),"
                        + "SINGLEPAGE varchar2(50),"
                        + "AUTOPLAY varchar2(50),"
                        + "isMathML varchar2(50));";
            // Stays false if insertQuery throws, so callers see a failed creation as false.
            boolean flag = false;
            try{
                flag = db.insertQuery(q);
            }catch(Exception e){
                e.printStackTrace();
            }
            db = null;
            return flag;
        }
        
    public void deleteReaderSettings() {
        // Removes every row, so the settings of all books are cleared together.
        String q = "delete from APP_READER_SETTINGS;";
        db = new DBConnection();
        try {
            db.deleteQuery(q);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db = null;
    }
}
