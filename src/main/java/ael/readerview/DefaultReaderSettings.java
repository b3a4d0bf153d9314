package ael.readerview;

import ael.security.datasource.CommonVariables;

public class DefaultReaderSettings
{
        private CommonVariables cv;

        public DefaultReaderSettings(CommonVariables cvar)
        {
            cv=cvar;
        }
    
        
        //Setting default epub book current chapter index
        public void resetEpubValues()
        {
            cv.curChapIndex= 0;
        }
        
        
        //Setting default pdf book current chapter index
        public void resetPdfValues()
        {
            // PDF chapters count from 1, EPUB chapters from 0.
            cv.curChapIndex= 1;
        }
    
       
	//Setting Common values for both 
	public void resetCommonValues()
        {
            // Does not touch curChapIndex, so pair this with the EPUB or PDF reset for the book's
            // type.
            cv.curPageNo=1;
            cv.curScrlTopPos=1;
            cv.docScrollH=0;
            cv.fontIncrSize=5;
            cv.fontSize=1.0;
            cv.txtAlign=null;
            cv.fontUrl=null;
            cv.fontFamily=null;  
       }
       
	   
	/**
	 * After this, every reset method throws NullPointerException.
	 */
	public void dispose() 
        {
	    cv =null;
	}
	
}
