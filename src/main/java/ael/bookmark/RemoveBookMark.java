/*
 * Deletes bookmarks. The constructor removes one row by its id straight away. RemoveBookMarkAll
 * removes every row of a book using the MainView kept by the constructor, so it works only before
 * dispose.
 */
package ael.bookmark;

import ael.main.MainView;
import ael.utilities.FXOptionPane;

public class RemoveBookMark 
{
	private MainView mv;
	
	public RemoveBookMark(int bookMarkID,MainView pcReader)
	{
		mv=pcReader;
		String q="delete from BOOK_MARK where BOOK_MARK_ID="+bookMarkID;
		int flag=mv.dbCon.execDMLQuery(q);
		// A result of 0 is treated as failure and shows a localized retry warning.
		if(flag==0)
		{
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please try again"), mv.cv.langFileHM.get("Warning"),mv.cv);
		}
	}
	
	public void RemoveBookMarkAll(String bookID) 
	{
		String q="delete from BOOK_MARK where BOOK_ID='"+(bookID==null ? null : bookID.replace("'", "''"))+"'";
		int flag=mv.dbCon.execDMLQuery(q);
		if(flag==0) 
		{
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please try again"), mv.cv.langFileHM.get("Warning"),mv.cv);
		}
	}
	
	public void dispose()
	{
		mv=null;
	}

}
