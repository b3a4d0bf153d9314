/*
 * Loads the reader settings from the first row of APP_READER_SETTINGS into fields that the getters
 * return. getSettingsData has to run before the getters; until then, or when the table has no
 * rows, each getter returns null.
 */
package ael.readerview.Readersetting;

import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

public class GetAppReaderSetG_Data {

    private String query,fontStyle,theme,fontSize,textAlign,syncSetting,singlePage,autoPlayFn,isMathMLFn;
    private DBConnection dbCon = new DBConnection();
    private ResultSet r;

    /**
     * Columns are read by position in the order of the select list, so reordering that list means
     * renumbering the getString calls to match.
     */
    public void getSettingsData(String bkId){
        try{
            query="select FONT_STYLE,FONT_SIZE,TEXT_ALIGN,THEME,SYNCSETTING,SINGLEPAGE,AUTOPLAY,isMathML from APP_READER_SETTINGS";
            
            r = dbCon.executeSelectQuery(query);
            if(r.next()){
                fontStyle = r.getString(1);
                fontSize = r.getString(2);
                textAlign = r.getString(3);
                theme = r.getString(4);
                syncSetting = r.getString(5);
                singlePage = r.getString(6);
                autoPlayFn = r.getString(7);
                isMathMLFn = r.getString(8);
                
            }
            // On any exception the trace is printed and the fields keep whatever values they held
            // before.
            r.close();
        }catch(Exception e){e.printStackTrace();}
    }
    
    public String getFontStyle(){
        return fontStyle;
    }
    
    public String getTheme(){
        return theme;
    }
    
    public String getFontSize(){
        return fontSize;
    }
    
    public String getTextAlign(){
        return textAlign;
    }

    public String getSyncSetting(){
        return syncSetting;
    }
    
    public String getSinglePage(){
        return singlePage;
    }
    
    public String getAutoPlayFn(){
        return autoPlayFn;
    }

    public String getisMathMLFn(){
        return isMathMLFn;
    }
    
    /**
     * After this, getSettingsData can no longer run, because dbCon is null.
     */
    public void dispose(){
        dbCon = null;
        r = null;
    }

}
