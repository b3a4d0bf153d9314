package Encrption;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * This Class is used to read the id, drm flag and Base64 encoded password
 * from an xml file and to decode the password.
 *
 */
public class CheckEncryption 
{
	/**
	 * A failed parse leaves ael_id and encry_pswd null and drmbook empty. The failure is only
	 * logged.
	 */
	private String ael_id			= null;
	private String drmbook 			= "";
	private String encry_pswd;	
	private String decry_pswd;	
	private Document doc;
	
	/**
	 * @param str - xml file 
	 */
	public CheckEncryption(String str)
	{
		try
		{
			File fXmlFile = new File(str);
			if(fXmlFile!=null)
			{
				doc = Jsoup.parse(fXmlFile, "UTF-8");
				
				// Each value is the inner HTML of all matching tags, joined together. A missing
				// tag gives an empty string.
				ael_id 		= doc.getElementsByTag("syledor_id").html();
				encry_pswd	= doc.getElementsByTag("syledor_pass").html();
				drmbook		= doc.getElementsByTag("drmbook").html();
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}
	
	/**
	 * @return password(plain text) decoded from Base64.
	 */
	public String getPDFPassword()
	{
		// The basic decoder throws IllegalArgumentException on any character outside the Base64
		// alphabet, including line breaks.
		byte[] bytes = Base64.getDecoder().decode(encry_pswd);
		try 
		{
			decry_pswd = new String(bytes, "UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		return decry_pswd;
	}
	
	public String getAelId()
	{
		return ael_id;
	}
	
	public String getDrmBook()
	{
		return drmbook;
	}
	public void dispose()
	{
		doc = null;
	}
}
