/*
 * Builds the HTML strings that a web view shows for one fixed-layout page or for a side-by-side
 * pair. Each public call first derives the folder of the source file, creates a script subfolder
 * there and has the script files written into it. It then decrypts the page markup through
 * DecryptFile, splits it into head and body with Jsoup, and splices those parts into a fixed
 * wrapper sized from the caller's values. Image sources are embedded with an img tag instead.
 * Head, body and script-path fields are scratch state that each call overwrites, so an instance
 * serves one build at a time.
 */
package ael.readerview.EPUBreader.Fixed_Layout;

import ael.file.IO.WriteFile;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.utilities.ApplyMathMLtoSrc;
import ael.utilities.DecryptFile;

import java.io.File;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FXL_Document
{
	/**
	 * Name of the script subfolder, made once in the constructor and appended to every page
	 * folder.
	 */
	private String jsFolderName;

	private String headContent1;

	private String bodyContent1;

	private String headContent2;

	private String bodyContent2;

	private String htmlContent;

	/**
	 * Page folder with its trailing separator, set by createDirectory; the script URLs are built
	 * from it.
	 */
	private String jsPath;

	/**
	 * File URLs of the scripts for the current frame; copyJsFiles clears both, so callers assign
	 * them only after createDirectory.
	 */
	private String jsPath1;

	private String jsPath2;

	/**
	 * Sum of the two page widths and the larger height, used only for the double-page wrapper.
	 */
	private int maxWidth;
	
	private int maxHeight; 

	private DecryptFile df;

	private CommonVariables cv;
	
	private ApplyMathMLtoSrc applyMthMl;
	
	/**
	 * Script names in fixed order: index 0 is loaded in every frame, index 1 only for single
	 * pages, index 2 only for double pages.
	 */
	private ArrayList<String> filePaths;
	
	private WriteFile writeFile;

	public FXL_Document(CommonVariables cvar) 
	{
		cv = cvar;
		applyMthMl = new ApplyMathMLtoSrc();
		writeFile = new WriteFile();
		df = new DecryptFile(cv);
		
		filePaths = new ArrayList<>();
		filePaths.add("jquery-1.6.4.min.js");	
		filePaths.add("scroller1.js");	
		filePaths.add("scroller2.js");
		
		// The encrypted form of a fixed key becomes the folder name; slashes are stripped so it
		// stays one path component instead of nested folders.
		jsFolderName = EncryptDecryptD.encrypt("FXLSCRIPT");
		jsFolderName = jsFolderName.replaceAll("/", "");
	}

	/** Method for copy java script file
	 * 
	 * @param fPath - Java script file absolute path
	 */
	private void createDirectory(String fPath) 
	{
		// Stored before the folder name is appended, so jsPath holds the page folder itself.
		jsPath = fPath;

		fPath = fPath+jsFolderName;
		File file = new File(fPath);

		// mkdirs also creates missing parents; for an existing folder copyJsFiles still runs.
		if(!file.exists())
			file.mkdirs();

		copyJsFiles(fPath+CommonValues.fSeprator);
	}

	/** Method to extract JS file from jar 
	 * @param fPath
	 */
	private void copyJsFiles(String fPath) 
	{
		jsPath1 = "";
		jsPath2 = "";

		for(String path :filePaths)
		{
			String fName = "";
			fName = path;
			// Each name serves both as the destination file inside the script folder and as the
			// resource name under CommonValues.jsPath.
			writeFile.writeDefaultBookImage(null, fPath+fName, fName, CommonValues.jsPath+"/");
		}
	}

	/** Method to decrypt file and get headContent, bodyContent
	 * @param url1- first content path
	 * @param url2- Second content path
	 */
	private void decryptProcess(final String url1, final String url2) 
	{
		String html1 = null;
		String html2 = null;
		
		// With no second URL only the first page is decrypted and html2 stays null, so
		// checkFXLforString leaves the second page's fields as they were.
		if(url2==null)
			html1 = df.getHtmlContntFrmURL(url1);
		else
		{
			html1 = df.getHtmlContntFrmURL(url1);
			html2 = df.getHtmlContntFrmURL(url2);
		}
		
		checkFXLforString(html1, html2);
	}
	
	/** Method to extract head and body content of one or two Fixed Layout pages
	 * @param html1  - Html
	 * @param html2  - Html
	 */
	private void checkFXLforString(final String html1, final String html2)
	{
		Document doc = null;

		// A null input skips its page, so that page's head and body fields keep whatever an
		// earlier call stored.
		if(html2!=null)
		{
			doc = null;
			
			doc = Jsoup.parse(html2);

			// html() returns the inner markup without the head or body tags themselves, ready to
			// splice into the new wrapper.
			headContent2 = doc.getElementsByTag("head").html();
			bodyContent2 = doc.getElementsByTag("body").html();
			doc=null;
		}

		if(html1!=null)
		{
			doc = Jsoup.parse(html1);

			headContent1 = doc.getElementsByTag("head").html();
			bodyContent1 = doc.getElementsByTag("body").html();
		}
	}

	/** Single Pane Page
	 * @param src - path of the page file
	 * @param width - width of the page
	 * @param height - height of the page
	 * @param bStyles - body attributes of the page
	 * @return Html content
	 */
	public String getSingleL_FXL_Frame(final String src, final String width, final String height, final String bStyles)
	{
		htmlContent ="";
		jsPath1="";
		jsPath2="";
	
		// Folder of the source with its trailing separator; with "/" as separator,
		// "/book/OEBPS/p1.xhtml" gives "/book/OEBPS/". A path without a separator gives "", since
		// lastIndexOf returns -1.
		String path = src.substring(0, src.lastIndexOf(CommonValues.fSeprator)+1);
		createDirectory(path);

		// Must follow createDirectory, which sets jsPath and clears both script paths.
		jsPath1 = "file:///"+jsPath+jsFolderName+CommonValues.fSeprator+filePaths.get(0);
		jsPath2 = "file:///"+jsPath+jsFolderName+CommonValues.fSeprator+filePaths.get(1);
		
		// The test is case-sensitive and covers only .png and .jpg; any other source is treated as
		// markup and decrypted.
		if(!src.endsWith(".png") && !src.endsWith(".jpg"))
		{	
			decryptProcess(src, null);
			
			// The page's own head goes after the two script tags, so those load first; width and
			// height are written into the styles followed by px, so they must be plain numbers.
			htmlContent = "<!DOCTYPE html>" + 
					"<html>" +
					"<head>" +
					"<meta charset='utf-8'></meta>"+
					"<script type='text/javascript' src='"+ jsPath1 +"'></script>"+
					"<script type='text/javascript' src='"+ jsPath2 +"'></script>"+ 
					headContent1 +
					"<script type='text/javascript'>" + 
					"$(document).ready(function(){" +
					"	$('a').live('click',function(){" + 
					"	});" +
					"});" +
					"</script>" +
					"<style type='text/css'>" +
					"html{direction:ltr !important;"  +
					"}" +
					"</style>" +
					"</head>" +
					"<body style='background: "+ CommonValues.readerBgColor+" !important;overflow:hidden;-webkit-text-size-adjust:none !important;'>" +
					"<div class='wrapper' style='bottom:50px;top:0px;width:"+ width +"px; height:"+ height +"px; position:relative;'>"+
					"<div "+ bStyles +" id='page1' style='background-color: white;width: "+width+"px; height: "+ height+"px; '>" + 
					bodyContent1 +
					"</div>"+
					"</div>" +
					"</body>" +
					"</html>";
		}
		else
		{
			String src1 = "file:///"+src;
			System.out.println("a123 "+src1);

			htmlContent = "<!DOCTYPE html>" + 
					"<html>" +
					"<head>" +
					"<meta charset='utf-8'></>"+
					"<script type='text/javascript' src='"+ jsPath1 +"'></script>"+
					"<script type='text/javascript' src='"+ jsPath2 +"'></script>"+ 
					"<style  type='text/css'>" +
					"html{direction:ltr !important;"  +
					"}" +
					"</style>" +
					"</head>" +
					"<body style='background: "+ CommonValues.readerBgColor +" !important;overflow:hidden;-webkit-text-size-adjust:none !important;'>" +
					"<div class='wrapper' style='bottom:50px;width: "+ width +"px; height: "+height+"px; margin: 0 auto;'>"+
					"<div " + bStyles +" id='page1' style='width: "+width+"px; height: "+height+"px; '>" + 

					"<img src='"+ src1+ "' width="+width +"px height="+height+"px/>" +

					"</div>"+
					"</div>" +
					"</body>" +
					"</html>";
		}
		
		// Both branches pass through applyMathMl with the MathJax flag from the shared settings
		// before returning.
		htmlContent = applyMthMl.applyMathMl(htmlContent, cv.isMathJaxFn);
		return htmlContent;
	}

	/** Double Flow Pane Page
	 * @param src1  - URL of left Html file 
	 * @param src2  - URL of right Html file 
	 * @param width1 - width of left web view 
	 * @param height1 - height of left web view 
	 * @param width2 - width of right web view
	 * @param height2 - height of right web view
	 * @return Html content
	 */
	public String getDoubleL_FXL_Frame(final String src1, final String src2,
			final String width1, final String height1, final String width2, final String height2,
			final String bStyle1, final String bStyle2)
	{
		// Runs before the image checks below, so both sources are decrypted and parsed even when
		// one is an image; that page's head and body are then not used.
		decryptProcess(src1, src2);
		String load1 = "";
		String imgSrc1 = "";
		String load2 = "";
		String imgSrc2 = "";
		htmlContent = "";
		jsPath1 = "";
		jsPath2 = "";

		// Integer.parseInt throws NumberFormatException for values such as "600px". Widths 600 and
		// 600 with heights 900 and 850 give a 1200 by 900 wrapper.
		maxWidth = Integer.parseInt(width1) + Integer.parseInt(width2);
		maxHeight = Math.max(Integer.parseInt(height1), Integer.parseInt(height2));
		String path = src1.substring(0, src1.lastIndexOf(CommonValues.fSeprator)+1);
		createDirectory(path);

		// Only the file-name part is checked for an image extension, with the same case-sensitive
		// rule as the single page.
		String file1 = src1.substring(src1.lastIndexOf(CommonValues.fSeprator)+1);
		String file2 = src2.substring(src2.lastIndexOf(CommonValues.fSeprator)+1);

		jsPath1 = "file:///"+jsPath+jsFolderName+CommonValues.fSeprator+filePaths.get(0);
		// Index 2 selects the double-page scroller script rather than the single-page one.
		jsPath2 = "file:///"+jsPath+jsFolderName+CommonValues.fSeprator+filePaths.get(2);

		if(!file1.endsWith(".png") && !file1.endsWith(".jpg"))
		{	
			load1 = headContent1;
			imgSrc1 = bodyContent1;
		}
		else
		{
			load1 = "";
			imgSrc1 = "<img src='file:///"+ src1+ "' width="+width1 +"px height="+height1+"px/>";
		}

		if(!file2.endsWith(".png") && !file2.endsWith(".jpg"))
		{	
			load2 = headContent2;
			imgSrc2 = bodyContent2;
		}
		else
		{
			load2 = "";
			imgSrc2 = "<img src='file:///"+ src2+ "' width="+width2 +"px height="+height2+"px/>";
		}

		// Both heads are spliced, left then right. page1 covers the left half and page2 starts at
		// 49.75%, so the halves overlap slightly and page1, with the higher z-index, is drawn on
		// top.
		htmlContent =  "<!DOCTYPE html>" + 
				"<html>" +
				"<head>" +
				"<meta charset='utf-8'></meta>"+
				"<script type='text/javascript' src='"+ jsPath1 +"'></script>"+
				"<script type='text/javascript' src='"+ jsPath2 +"'></script>"+ 
				load1 +
				load2 +
				"<style type='text/css'>" +
				"html{direction:ltr !important;}" +
				"</style>"+
				"</head>"+
				"<body style='background:"+ CommonValues.readerBgColor+" !important;margin:0px !important;padding:0px !important" +
				";overflow:hidden;-webkit-text-size-adjust:none;'>" +
				"<div class='wrapper' style='width:"+ maxWidth +"px;height:"+ maxHeight +"px; position:relative;'>" +
				"<div id='page1' style='background-color: white;width: 50%;bottom: 0%;position: absolute;left:0;top:0;z-index:10;' "+ bStyle1 +">" + 
				imgSrc1 +
				"</div>"+

				"<div id='page2'  style='background-color:white;width: 50%;bottom: 0%;position:absolute;left:49.75%;top:0;z-index:9;' "+ bStyle2 +">"+
				imgSrc2 +
				"</div>"+
				"</div>"+
				"</body>"+
				"</html>";
		
		htmlContent = applyMthMl.applyMathMl(htmlContent, cv.isMathJaxFn);
		return htmlContent;
	}
}
