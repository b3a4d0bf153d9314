/*
 * Removes entries from the shared downloadingAL list in CommonVariables, either all entries or
 * only those for one book id.
 */
package ael.Download;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;

public class ClearDownload 
{
private MainView mv;
private CommonVariables cvs;
	public ClearDownload(MainView main)
	{
		mv = main;
		cvs = mv.cv;
	}
	
	public void clearDownloading()
	{
		cvs.downloadingAL.clear();
	}
	public void clearParticularBookDownloading(String book_ID)
	{
			for(int i=0;i<cvs.downloadingAL.size();i++)
			{
				if(cvs.downloadingAL.get(i).getBookID().equals(book_ID))
				{
					cvs.downloadingAL.remove(i);
					// Steps back after a removal so that the entry shifted into slot i is checked
					// too.
					i--;
				}
			}
								
	}

	public void dispose()
	{
		cvs = null;
		mv = null;
	}
}
