package ael.Download;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.utilities.FXOptionPane;

public class CancelDownload
{
	private MainView mv;
	private CommonVariables cvs;
	private FXOptionPane.Response result;

	public CancelDownload(MainView main)
	{
		mv = main;
		cvs = mv.cv;
	}
	

	/**
	 * The langFileHM keys are the English texts themselves. Only a YES answer cancels anything,
	 * and the answer is kept for getResponse().
	 */
	public void showCancelDownloadDialog()
	{
		result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(),
				cvs.langFileHM.get("Are you sure do you want to cancel the previous download ?"), cvs.langFileHM.get("Warning"),cvs);
		if (result == FXOptionPane.Response.YES)
		{
			calcelAlldownloading();
		}
	}
	
	public void CancelParticularDownloadDialog(String book_id)
	{
		result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(),
				cvs.langFileHM.get("Are you sure do you want to cancel the this download ?"), cvs.langFileHM.get("Warning"),cvs);
		if (result == FXOptionPane.Response.YES)
		{
			calcelParticulardownloading(book_id);
		}
	}

	/**
	 * Cancels and disposes each task. A cancelled download removes its own entry from
	 * downloadingAL, so the loop walks a copy of the list.
	 */
	private void calcelAlldownloading() 
	{
		if (cvs.downloadingAL.size() != 0) 
		{
			for (DownloadingNode downloadNode : new java.util.ArrayList<DownloadingNode>(cvs.downloadingAL))
			{
				if (downloadNode != null)
				{
					downloadNode.getTask().cancel();
					downloadNode.dispose();
					downloadNode = null;
				}
			}
		}
	}
	
	/**
	 * Every entry whose book id matches is cancelled, not just the first. A cancelled download
	 * removes its book's entries from downloadingAL, so the loop walks a copy of the list.
	 */
	private void calcelParticulardownloading(String book_id) 
	{
		if (cvs.downloadingAL.size() != 0)
		{
			for (DownloadingNode downloadNode : new java.util.ArrayList<DownloadingNode>(cvs.downloadingAL))
			{
				if(book_id.equals(downloadNode.getBookID()))
				{
					if (downloadNode != null)
					{
					downloadNode.getTask().cancel();
					downloadNode.dispose();
					downloadNode = null;
					}
				}
			}
		}
	}
	
	/**
	 * Null until one of the dialogs has been shown.
	 */
	public FXOptionPane.Response getResponse()
	{
		return result;
	}
	
	public void dispose()
	{
		cvs  = null;
		mv  = null;
	}
	
}
