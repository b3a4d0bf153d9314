/*
 * Downloads book thumbnails for a list of SigninNode entries strictly one at a time.
 * startDownload(i) runs item i's download Task on a new thread. On success it refreshes that
 * thumbnail in the library grid and calls startDownload(i + 1), until the index reaches the list
 * size. A failed Task also refreshes the grid, but it does not start the next item, so the chain
 * stops there.
 */
package ael.security.login.loginpage;

import ael.main.MainView;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class DownloadDefaultImage {

	private int totSize;

	private int curIndx;

	private String imgUrl, id;

	private ArrayList<SigninNode> al;

	private Task<Void> downloadImageTask;

	private DownloadDefaultImgProcess imageprocess;

	private MainView mv;

	public DownloadDefaultImage(ArrayList<SigninNode> list, MainView main) {
		this.mv = main;
		this.al = list;
		// The size is read once here, so the chain never reaches items added to the list later.
		totSize = al.size();
	}

	/**
	 * Downloads the thumbnail of the book at index i, then continues with the next one.
	 * 
	 * @param i index of the book in the list
	 */
	public void startDownload(int i) {

		curIndx = i;

		if (totSize > curIndx) {
			imgUrl = al.get(i).getImgUrl();
			id = al.get(curIndx).getBookId();

			imageprocess = new DownloadDefaultImgProcess(imgUrl, id);

			downloadImageTask = imageprocess.downloadImgFromUrl();

			Thread thread = new Thread(downloadImageTask);
			thread.start();

			downloadImageTask
					.setOnFailed(new EventHandler<WorkerStateEvent>() {

						public void handle(WorkerStateEvent wse) {
							System.out.println("Connection failed.");
							mv.getLibraryView()
									.getLibGridView()
									.setDownlaodedBookThumbnailImage(
											id, id + ".png");
							imageprocess.dispose();

						}
					});

			downloadImageTask
					.setOnSucceeded(new EventHandler<WorkerStateEvent>() {

						public void handle(WorkerStateEvent wse) {

							mv.getLibraryView()
									.getLibGridView()
									.setDownlaodedBookThumbnailImage(
											id, id + ".png");
							imageprocess.dispose();
							startDownload(curIndx + 1);

						}
					});
		} else {
			// Reached once the index passes the last item, or at once when startDownload is first
			// called with an index at or beyond the size, such as 0 on an empty list.
			dispose();
		}
	}

	private void dispose() {
		downloadImageTask = null;
		mv = null;
	}

}
