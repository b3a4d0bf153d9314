/*
 * Builds the list of audio/text sync entries for one chapter, or for two chapters shown side by
 * side. readSmilFile looks up each chapter's SMIL file through cv.pgNavVC, and
 * collectArrayListValues parses every par element of that file into a MediaOverlayNode appended to
 * the shared mediaList. All paths are resolved against cv.opfPath, and clip times are converted to
 * seconds by getSeconds. The list is cleared at the start of each readSmilFile call, so the caller
 * should read getMediaList after that call and before the next one.
 */
package ael.mediaOverlay;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javafx.util.Duration;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class MediaOverlay {

	/**
	 * Span id of the most recently parsed text element; it is overwritten for every par, so after
	 * a read it holds the last one.
	 */
	public String id;
	public String fileName;
	private int frstPgIndx,scndPgIndx;
	
	private CommonVariables cv;
	private MainView mv;
	
	private ArrayList<MediaOverlayNode> mediaList;
	
	public MediaOverlay(MainView main)
	{
		mv = main;
		cv = mv.cv;
		
		mediaList = new ArrayList<MediaOverlayNode>();
	}
	
	/**
	 * A chapIndx2 of 0 means only one page is shown. Errors are printed, and the list keeps
	 * whatever was added before the failure.
	 */
	public void readSmilFile(int chapIndx1,int chapIndx2,boolean isRtl)  
	{	
		try {
			
				frstPgIndx = chapIndx1;
				scndPgIndx = chapIndx2;
				
				fileName = null;
				
				// Cleared first so that entries from the previously shown spread do not mix with
				// the new ones.
				mediaList.clear();
				
				fileName = getSmilFilePath(frstPgIndx);
				if(fileName!=null) {
					// A page shown alone is in #page1; in a right-to-left spread the first chapter is on the right.
					collectArrayListValues(fileName,frstPgIndx, scndPgIndx==0 || !isRtl);
				}
				
				fileName = null;
				
				// Index 0 doubles as "no second page", so chapter 0 can only ever be read as the
				// first chapter.
				if(scndPgIndx!=0) {
					
					fileName = getSmilFilePath(scndPgIndx);
					if(fileName!=null) {
						// Mirrors the first call: in a right-to-left spread the second chapter is
						// flagged as the first page.
						collectArrayListValues(fileName,scndPgIndx, isRtl);
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds one node per par, even one with neither text nor audio, in which case its paths stay
	 * null. Any exception, such as a missing file or a bad clip value, is swallowed, and the nodes
	 * added before it remain.
	 */
	private void collectArrayListValues(String fname, int chapIndx, boolean isFrstPg) 
	{
		try {
			
			// The XML parser keeps <text/> empty; the HTML one nests the <audio> that follows in it.
			Document doc =  Jsoup.parse(new File(fname), "UTF-8", "", Parser.xmlParser());
		     
		   Elements e = doc.getElementsByTag("par");
		     
		   for (int i = 0; i < e.size(); i++) {
		         
			   Element elemnt = e.get(i);
			   
			   MediaOverlayNode mnd = new MediaOverlayNode();
			   
			   mnd.setChapIndx(chapIndx);
			   
			   mnd.setFrstPage(isFrstPg);
			   
			   // Only direct children are checked, and if a par has several text or audio
			   // children, the last one of each kind wins.
			   for(int j=0; j<elemnt.childNodes().size(); j++)
	    	   {
	    		     if(elemnt.childNodes().get(j).nodeName().equalsIgnoreCase("text"))
	    		     {
	    		    	 Element ele = (Element) elemnt.childNodes().get(j);
	    		    				    		    				    		    	
	    		    	 id = ele.attr("src");
	    		    	 
	    		    	 // For example, "ch1.xhtml#s3" gives "s3", and a src with no fragment
	    		    	 // gives an empty id.
	    		    	 if(id.contains("#")) {
	    		    		 id = id.substring(id.indexOf("#")+1);
	    		    	 }else {
	    		    		 id = "";
	    		    	 }
	    		    	 
	    		    	 // The text path keeps the whole src, fragment included, unlike the span
	    		    	 // id.
	    		    	 String txtSrc = cv.opfPath + cv.fSeprator + ele.attr("src");
	    		    	 mnd.setTxtPath(txtSrc);
	    		    	 mnd.setSpanId(id);
	    		     }
	    		     else if(elemnt.childNodes().get(j).nodeName().equalsIgnoreCase("audio"))
	    		     {

	    		    	 Element ele = (Element) elemnt.childNodes().get(j);
	    		    	 
	    		    	 String audioSrc  = ele.attr("src");
	    		    	 
	    		    	 // Only the first segment is dropped, so "../audio/a.mp3" becomes
	    		    	 // "audio/a.mp3", while "../../a.mp3" becomes "../a.mp3".
	    		    	 if(audioSrc.startsWith(".."))
	    		    			 audioSrc = audioSrc.substring(audioSrc.indexOf("/") + 1);
	    		    	 
	    		    	 audioSrc = cv.opfPath + cv.fSeprator + audioSrc;
	    		    	 
	    		    	 // Backslashes from a Windows separator become forward slashes, so the
	    		    	 // path can be used later to build a file URL.
	    		    	 audioSrc = audioSrc.replace("\\", "/");
	    		    	 
	    		    	 mnd.setAudioSrc(audioSrc);
						
	    		    	 // A missing clipBegin or clipEnd yields "", which makes getSeconds throw.
	    		    	 // That ends the whole file at this par, and this par's node is not added.
	    		    	 mnd.setStDuration(Duration.seconds(getSeconds(ele.attr("clipBegin"))));
	    		    	 mnd.setEndDuration(Duration.seconds(getSeconds(ele.attr("clipEnd"))));
	    		     }
	    	   }
			   
			   mediaList.add(mnd);
			   
		   }
			
		} catch (Exception e) {
		}
	}

	/**
	 * Formats with at most seven decimals and a '.' separator whatever the default locale is, so
	 * Double.valueOf can always parse the result. For example, 65.500000001 becomes "65.5", which
	 * gives 65.5.
	 */
	private double roundTwoDecimals(double d) 
	{
	    DecimalFormat twoDForm = new DecimalFormat("#.#######", DecimalFormatSymbols.getInstance(Locale.ROOT));
	    return Double.valueOf(twoDForm.format(d));
	}
	
	public String getSmilFilePath(int chapIndx) 
	{
		String overlay = null;
    	
    	// Throws if chapIndx is outside cv.pgNavVC. A chapter without a media source yields null,
    	// meaning no overlay.
    	String src = mv.cv.pgNavVC.get(chapIndx).getMediaSrc();
		
    	if(src!=null) {
    		overlay = cv.opfPath + cv.fSeprator + src;
    	}
		return overlay;
	}

	/**
	 * Returns the live list, which the next readSmilFile call clears and refills.
	 */
	public ArrayList<MediaOverlayNode> getMediaList() {
		return mediaList;
	}
	
	/**
	 * Clock values have two or three parts, so "0:01:05.5" and "01:05.5" give 65.5. A value ending
	 * in "ms" is milliseconds, a bare number is seconds, and any other value has its last
	 * character dropped as a unit, so "12.3s" gives 12.3. An empty string throws.
	 */
	public double getSeconds(String hms)
	{
		double seconds = 0.0;
	 
		String[] str = hms.split(":");
		
		if(hms.indexOf(':') >= 0)
		{
			for(int k = 0; k < str.length; k++)
				seconds = seconds * 60 + Double.parseDouble(str[k]);
			seconds = roundTwoDecimals(seconds);
		}
		else if(hms.endsWith("ms"))
		{
			// Checked before the single-unit branch; otherwise "1500ms" would lose only the "s"
			// and fail to parse "1500m". Here it gives 1500 / 1000 = 1.5.
			seconds = Double.parseDouble(hms.substring(0, (hms.length()-2))) / 1000;
		}
		else if(Character.isDigit(hms.charAt(hms.length()-1)))
		{
			seconds = Double.parseDouble(hms);
		}
		else
		{
			seconds = Double.parseDouble(hms.substring(0, (hms.length()-1)));
		}
	
		return seconds;
	}
	
}
