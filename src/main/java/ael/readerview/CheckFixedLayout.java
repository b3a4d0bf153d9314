package ael.readerview;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.utilities.DecryptFile;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CheckFixedLayout {

    private Document doc;
    private DecryptFile dF;
    private MainView mv;
	private CommonVariables cv;
    private boolean flag;
	
	
    public CheckFixedLayout(MainView main){
		mv=main;
        cv=mv.cv;
        //Assigning the boolean value
        flag=false;
        //Creating class object
        dF=new DecryptFile(cv);
    }
	
    
	//This will check the epub layout is fixed or reflowable
	public boolean checkEpubLayout() {
        //checking the fixed layout in opf file
        flag=false;
		// The first page is read only when the package file has no rendition meta, so a hit there
		// skips the HTML check.
		if(!checkFdLayout_OPF())
		{
            //checking the fixed layout in first page html files
			checkFdLayout_Html();
		}
		return flag;
	}
		
    
    
    
        /**
         * If the first navigation entry cannot be read, the exception is printed and the layout
         * counts as reflowable.
         */
        private void checkFdLayout_Html() {
        flag=false;
        try 
        { 
            //Checking the first page url is svg file
            if((cv.opfPath+"/"+cv.pgNavVC.get(0).getHrefVal())
                                       .endsWith(".svg"))
            {             
               flag=true;   
            }
            else
            {    
                //Checking the viewport meta element exists in the first page html file    
                String html=  dF.getHtmlContntFrmURL(cv.opfPath+"/"+cv.pgNavVC.get(0).getHrefVal());
                checkFXLforString(html);   
            }
        }catch(Exception e){ e.printStackTrace(); }
    }
        
    
    //This Checking the String context for FXL
    private void checkFXLforString(String html) {
        // Null content leaves the flag false. Any viewport meta tag, matched case-insensitively,
        // is enough.
        if(html !=null)
        {
            doc=Jsoup.parse(html);	
            Elements ele=doc.getElementsByTag("meta");
            for(int i=0;i<ele.size();i++)
            {
                if(ele.get(i).attr("name").equalsIgnoreCase("viewport"))
                 {
                    flag=true; 
                 }
             }
         }   
    }
	
	
	//This Checking the Fixed layout in Package file
	private boolean checkFdLayout_OPF()
    {
        flag=false;
    	try
        {
    		// Only a path ending in ".opf" is parsed. Any other path returns false without reading
    		// the file.
    		if(cv.opfFile.endsWith(".opf"))
            {
	            doc=Jsoup.parse(new File(cv.opfFile), "UTF-8");	
	            Elements ele=doc.getElementsByTag("meta");
	            for(int i=0;i<ele.size();i++)
                {
	                // rendition:layout "pre-paginated" marks the book as fixed; the HTML parser leaves
	                // the meta's text as its next sibling.
	                if(ele.get(i).attr("property").equalsIgnoreCase("rendition:layout") && (ele.get(i).text()+ele.get(i).nextSibling()).trim().startsWith("pre-paginated"))
	                {
	                	flag=true;
        	        }
                }
            }    		
    	}catch(Exception e){ e.printStackTrace(); }
    		return flag;
    }
    
}
