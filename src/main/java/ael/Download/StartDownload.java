/*
 * Records a running download by wrapping a book ID and its task in a DownloadingNode appended to
 * the shared downloadingAL list.
 */
package ael.Download;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;

import javafx.concurrent.Task;

public class StartDownload {
	private CommonVariables cvs;
	private MainView mv;
	
	public StartDownload(MainView main){
		mv=main;
		cvs=mv.cv;
	}
	
	/**
	 * No check for an existing entry, so two calls with one ID add two nodes.
	 */
	public void startDownloading(String id,Task<Void> tsk){
			cvs.downloadingAL.size();
			DownloadingNode dNode=new DownloadingNode();
			dNode.setBookID(id);
			dNode.setTask(tsk);
			
			cvs.downloadingAL.add(dNode);
	}

	public void dispose(){
		cvs=null;
		mv=null;
	}
}
