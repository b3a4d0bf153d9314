/*
 * Downloads cover images for a list of related books one at a time and tells the book description
 * view as each one lands. A DownloadStoreImage task runs on a new thread for one index. Its
 * success handler runs on the JavaFX thread, updates the view and calls the method again with the
 * next index, so downloads never overlap. A failure still updates the view but ends the chain.
 * Once the index passes the list size, the task and main view references are dropped.
 */
package ael.store.reader.RelaThumImage;

import ael.main.MainView;
import ael.security.login.loginpage.SigninNode;
import ael.store.reader.StoreBookDescriptionView;
import ael.store.storeThum_Image.DownloadStoreImage;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class StoreRelatImage {
	private String imgUrl;
	private String id;
	private int totSize;
	private int curIndx;
	private ArrayList<SigninNode> al;
	private Task<Void> downloadImageTask;
	private DownloadStoreImage imageprocess;
	StoreBookDescriptionView relstrBksView;
	private MainView mv;

	public StoreRelatImage(ArrayList<SigninNode> topImgUrlsAL, MainView mv, StoreBookDescriptionView storeBookDescriptionView) {

		this.mv = mv;
		this.al = topImgUrlsAL;
		relstrBksView = storeBookDescriptionView;
		// The size is read once here, so books added to the list later are never downloaded.
		totSize = al.size();

	}

	public void startStoreImageDownload(int index) {

		this.curIndx = index;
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

						relstrBksView.setDownlaodedStrBkThumbnailImage(id);

					}
					imageprocess.dispose();

				}

			});
			downloadImageTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {

				@Override
				public void handle(WorkerStateEvent wse) {

					if (mv.cv.isStoreView) {

						relstrBksView.setDownlaodedStrBkThumbnailImage(id);

					}
					imageprocess.dispose();
					// This must run after the view update and dispose, because it overwrites id
					// and imageprocess, which those lines read.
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
