/*
 * Small string helpers that cut substrings by position or after a marker character, or cap a
 * string's length.
 */
package ael.utilities;

public class Utilities 
{
	int value;
		
	/**
	 * When the indexes are out of range or str is null, the exception is swallowed and str comes
	 * back unchanged.
	 */
	public String getSubstrngofPos(String str,int stPos,int endPos) {
		try {
		str=str.substring(stPos,endPos);
		} catch (Exception e) {
		}
		return str;
	}
	
	/*Function for set limit of character in a string*/
	public String setStringLimit(String txt,int limit) 
	{
		if (txt.length()>limit)
			txt=txt.substring(0,limit);
		return txt;
	}
	
	public String getSubstrngofChar(String str,String stChar,int endPos,boolean isFrstIndx) {
		try {
		if(isFrstIndx){
			str=str.substring(str.indexOf(stChar)+1,endPos);
		}else{
			str=str.substring(str.lastIndexOf(stChar)+1,endPos);
		}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
