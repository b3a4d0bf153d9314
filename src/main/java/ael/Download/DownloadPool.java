/*
 * Each call creates a short-lived ClearDownload or StartDownload with the stored MainView,
 * delegates the work to it, and then disposes it.
 */
package ael.Download;

import ael.main.MainView;

import javafx.concurrent.Task;

public class DownloadPool {
	
private MainView mv;
	
	public DownloadPool(MainView MV)
	{
		mv = MV;
	}
	
	public void clearDownload()
	{
	ClearDownload clearDownload= new ClearDownload(mv);
	clearDownload.clearDownloading();
	clearDownload.dispose();
	clearDownload=null;
	}
	
	public void clearParticularDownload(String Id)
	{
	ClearDownload clearDownload= new ClearDownload(mv);
	clearDownload.clearParticularBookDownloading(Id);
	clearDownload.dispose();
	clearDownload=null;
	}
	
	public void startDownload(String Id,Task<Void>task)
	{
	StartDownload startdownload = new StartDownload(mv);
	startdownload.startDownloading(Id,task);
	startdownload.dispose();
	startdownload=null;
	}
	/**
	 * After this, the clear methods would throw a NullPointerException, because ClearDownload
	 * reads mv.cv in its constructor.
	 */
	public void dispose()
	{
		mv = null;
	}

}
