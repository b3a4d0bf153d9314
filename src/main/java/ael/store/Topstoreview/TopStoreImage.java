/*
 * Downloads store logo images one at a time from a list of SigninNode entries, each carrying an
 * image URL and an id. A call to startTopStrImgDwnld(0) runs a DownloadStoreImage task for that
 * entry on its own thread. Its completion handler asks Topstoreview to refresh the matching
 * thumbnail, and on success starts the next index. The chain ends when the index reaches the list
 * size; a failed download also ends it, because only the success handler moves on.
 */
package ael.store.Topstoreview;

import ael.main.MainView;
import ael.security.login.loginpage.SigninNode;
import ael.store.storeThum_Image.DownloadStoreImage;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class TopStoreImage
{
	private String imgUrl,id;
	private int totSize, curIndx;
	private ArrayList<SigninNode> al;
	private Task<Void> downloadImageTask;
	private DownloadStoreImage imageprocess;
	private Topstoreview topStrView;
	private MainView mv;


	public TopStoreImage(ArrayList<SigninNode> topImgUrlsAL, MainView mv, Topstoreview topstoreview) {
		this.mv=mv;
		al=topImgUrlsAL;
		topStrView=topstoreview;
		totSize=al.size();
	}

	public void startTopStrImgDwnld(int i)
	{
		// curIndx, id and imageprocess are fields read by the handlers. Only one download runs at
		// a time, so they always describe the current entry.
		curIndx=i;
		if(totSize>curIndx)
		{
			SigninNode viewObj=al.get(i);
			imgUrl=viewObj.getImgUrl();
			id=al.get(curIndx).getBookId();
			imageprocess=new DownloadStoreImage(imgUrl,id);

			downloadImageTask=imageprocess.downloadStoreImgFromUrl();
			Thread t1=new Thread(downloadImageTask);
			t1.start();

			downloadImageTask.setOnFailed(new EventHandler<WorkerStateEvent>()
					{
				public void handle(WorkerStateEvent wse) 
				{
					System.out.println("Connection failed.");
					// Thumbnails are refreshed only while the store view is showing. After a
					// failed download the refresh falls back to the default cover when no image
					// file loads.
					if(mv.cv.isStoreView==true)
						topStrView.setDownlaodedStrBkThumbnailImage(id);
					imageprocess.dispose();
				}
				});

			// each successful download starts the next one in the list
			downloadImageTask.setOnSucceeded(new EventHandler<WorkerStateEvent>()
					{
				public void handle(WorkerStateEvent wse) 
				{
					if(mv.cv.isStoreView==true)
						topStrView.setDownlaodedStrBkThumbnailImage(id);
					imageprocess.dispose();
					startTopStrImgDwnld(curIndx+1);
				}
				});
		}
				else{ dispose(); }
	}




	/**
	 * Reached once the index passes the last entry. It clears the task and the MainView reference.
	 */
	private void dispose()
	{
		downloadImageTask=null;
		mv=null;
	}
}
