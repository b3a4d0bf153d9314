package ael.utilities;

import ael.file.IO.ReadFile;

public class GetFilecntntAsStr
{
	private String  htmlSrc;
	private ReadFile readF;
	public GetFilecntntAsStr()
	{
		readF = new ReadFile();
	}

	/*
	 * This fxn takes file path as the input & return the file content as a String
	 */
	public String getContent(String url)
	{
		htmlSrc = null;

		htmlSrc = readF.getString_FileContent(url);

		return htmlSrc;
	}
}
