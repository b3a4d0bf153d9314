/*
 * Downloads thumbnail images for a list of sign-in nodes one at a time. Each call starts a new
 * thread running a download task for the entry at the given index, and a successful download calls
 * again with the next index. A failed download stops the chain at that entry. Once the index
 * reaches the list size, which is fixed at construction, the task and main view references are
 * dropped.
 */
package ael.Collections;

import ael.main.MainView;
import ael.security.login.loginpage.DownloadImageProcess;
import ael.security.login.loginpage.SigninNode;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class Collection_Image {
	private String imgUrl, id;
	private int totSize,curIndx;
	private ArrayList<SigninNode> al;

	private Task<Void> downloadImageTask;
	private DownloadImageProcess imageprocess;
	private MainView mv;
	public Collection_Image(ArrayList<SigninNode> list, MainView main)
	{
		mv=main;
		al=list;
		totSize=al.size();
	}
	/**
	 * Any index at or past the stored size ends the chain instead of downloading, so a list that
	 * grows after construction is not followed past its original length.
	 */
	public void startColImageDownload(int i)
	{ 
			curIndx=i;
			if(totSize>curIndx){
				imgUrl=al.get(i).getImgUrl();
				id=al.get(curIndx).getBookId();
				imageprocess=new DownloadImageProcess(imgUrl,id,mv);
				downloadImageTask=imageprocess.downloadImgFromUrl();
				Thread thread = new Thread(downloadImageTask);
		        thread.start();
		        downloadImageTask.setOnFailed(new EventHandler<WorkerStateEvent>() {				
					@Override
					public void handle(WorkerStateEvent wse) {
						System.out.println("Connection failed.");
						@SuppressWarnings("unused")
						boolean isCollectionView = mv.cv.isCollectionView;
						imageprocess.dispose();
					}
		        });
		        downloadImageTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
					@Override
					public void handle(WorkerStateEvent wse) {
						@SuppressWarnings("unused")
						boolean isCollectionView = mv.cv.isCollectionView;
						imageprocess.dispose();
						// Each next step starts from this success handler, so one download
						// finishes before the next begins.
						startColImageDownload(curIndx + 1);
					}
					
		        });
			}else{
				dispose();
			}
		}

	private void dispose() {
		downloadImageTask=null;
		mv=null;
		
	}

}
