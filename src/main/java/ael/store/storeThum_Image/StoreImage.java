/*
 * Fetches the thumbnails of one store row in order, one download thread per book, and hands each
 * finished book id to the StoreBooksView that owns the row. A successful download starts the next
 * index from its handler; a failed one still refreshes the view but starts nothing more. The view
 * is updated only while mv.cv.isStoreView is true. Past the last index, the task and main view
 * references are cleared.
 */
package ael.store.storeThum_Image;

import ael.main.MainView;
import ael.security.login.loginpage.SigninNode;
import ael.store.storeview.StoreBooksView;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class StoreImage {

	private String imgUrl;
	private String id;
	private int totSize;
	private int curIndx;
	private ArrayList<SigninNode> al;
	private Task<Void> downloadImageTask;
	private DownloadStoreImage imageprocess;
	StoreBooksView strBksView;
	private MainView mv;

	public StoreImage(ArrayList<SigninNode> list, MainView main, StoreBooksView storeBooksView) {

		this.mv = main;
		this.al = list;
		strBksView = storeBooksView;
		totSize = al.size();

	}

	public void startStoreImageDownload(int index) {

		this.curIndx = index;
		// An index at or past the list size, including index 0 on an empty list, only clears
		// state.
		if (totSize > curIndx) {

			imgUrl = al.get(index).getImgUrl();
			id = al.get(curIndx).getBookId();
			imageprocess = new DownloadStoreImage(imgUrl, id);
			downloadImageTask = imageprocess.downloadStoreImgFromUrl();
			Thread thread = new Thread(downloadImageTask);
			thread.start();
			downloadImageTask.setOnFailed(new EventHandler<WorkerStateEvent>() {

				@Override
				public void handle(WorkerStateEvent wse) {

					System.out.println("Connection failed.");
					if (mv.cv.isStoreView) {

						strBksView.setDownlaodedStrBkThumbnailImage(id);

					}
					imageprocess.dispose();

				}

			});
			downloadImageTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {

				@Override
				public void handle(WorkerStateEvent wse) {

					if (mv.cv.isStoreView) {

						strBksView.setDownlaodedStrBkThumbnailImage(id);

					}
					imageprocess.dispose();
					startStoreImageDownload(curIndx + 1);

				}

			});

		} else {

			dispose();

		}

	}

	private void dispose() {
		downloadImageTask = null;
		mv = null;

	}

}
