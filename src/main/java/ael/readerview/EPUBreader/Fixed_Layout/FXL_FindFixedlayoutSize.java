/*
 * Reads page width and height from a page's viewport meta tag, with 600 by 900 for images and on
 * any error, and keeps the body tag's attributes for reuse in the page frame.
 */
package ael.readerview.EPUBreader.Fixed_Layout;

import ael.security.datasource.CommonVariables;
import ael.utilities.DecryptFile;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class FXL_FindFixedlayoutSize extends FXL_WidthNode
{
	private String width = "600";

	private String height = "900";

	private String bodyStyles;
	
	private DecryptFile df;

	public FXL_FindFixedlayoutSize(String fileName, CommonVariables cv)
	{
		df = new DecryptFile(cv);
		bodyStyles = "";
		
		try
		{
			if(fileName.endsWith(".svg") || fileName.endsWith(".jpg") || fileName.endsWith(".png"))
			{
				width = "600";
				height = "900";
			}
			else
			{
				String html = df.getHtmlContntFrmURL(fileName);
				Document doc = Jsoup.parse(html);

				Elements ele = doc.getElementsByTag("meta");

				for (int i = 0; i < ele.size(); i++) {
					if(ele.get(i).attr("name").equalsIgnoreCase("viewport"))
					{
						String content = ele.get(i).attr("content");

						// "width=768, height=1024" gives "768" and "1024"; with px units the
						// suffix is cut below. Without a comma indexOf returns -1, substring
						// throws and the catch restores defaults. With several viewport tags the
						// last wins.
						width = content.substring(content.indexOf("=")+1, content.indexOf(","));
						height = content.substring(content.indexOf("=", content.indexOf(","))+1);
						if(height.contains(","))
							height = height.substring(0, height.indexOf(","));
						
						if(width.contains("px"))
							width = width.substring(0,width.indexOf("p"));
						
						if(height.contains("px"))
							height = height.substring(0,height.indexOf("p"));
					}
				}
				
				ele = doc.getElementsByTag("body");

				// attributes of the body tag, between "<body" and ">"
				for (int i = 0; i < ele.size(); i++) {
					bodyStyles = ele.get(i).toString();
					bodyStyles = bodyStyles.substring(bodyStyles.indexOf("y")+1, bodyStyles.indexOf(">"));
				}
			}

			if(bodyStyles == null) {
				bodyStyles = "";
			}
			else {
				bodyStyles = bodyStyles.trim();
				if(bodyStyles.length()==0) {
					bodyStyles = "";
				}
			}
		}
		catch (Exception e) 
		{
			// Any exception restores the default size; bodyStyles keeps whatever it already held.
			width = "600";
			height = "900";
		}

		// The resulting strings go to the inherited setters.
		setWidth(width);
		setHeight(height);
	}
	
	public String getBodyStyles() {
		return bodyStyles;
	}
}
