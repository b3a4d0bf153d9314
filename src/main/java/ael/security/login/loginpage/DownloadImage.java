/*
 * Downloads book thumbnails for a list of SigninNode entries one after another, but only while a
 * user is logged in. Each startDownload(i) checks CommonValues.userid and runs a
 * DownloadImageProcess Task for item i on a new thread. On success it refreshes that thumbnail and
 * calls startDownload(i + 1), and a failure refreshes the thumbnail but ends the chain. If no user
 * is logged in at a step, the chain stops there without calling dispose.
 */
package ael.security.login.loginpage;

import ael.main.MainView;
import ael.security.datasource.CommonValues;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class DownloadImage {

	private int totSize;

	private int curIndx;

	private String imgUrl, id;

	private ArrayList<SigninNode> al;

	private Task<Void> downloadImageTask;

	private DownloadImageProcess imageprocess;

	private MainView mv;

	public DownloadImage(ArrayList<SigninNode> list, MainView main) {
		this.mv = main;
		this.al = list;
		totSize = al.size();
	}

	/**
	 * Downloads the thumbnail of the book at index i while a user is logged
	 * in, then continues with the next one.
	 * 
	 * @param i index of the book in the list
	 */
	public void startDownload(int i) {

		curIndx = i;

		if (getLoginStatus() == true) {

			if (totSize > curIndx) {
				imgUrl = al.get(i).getImgUrl();
				id = al.get(curIndx).getBookId();

				imageprocess = new DownloadImageProcess(imgUrl, id, mv);

				downloadImageTask = imageprocess.downloadImgFromUrl();

				Thread thread = new Thread(downloadImageTask);
				thread.start();

				downloadImageTask
						.setOnFailed(new EventHandler<WorkerStateEvent>() {

							public void handle(WorkerStateEvent wse) {
								System.out.println("Connection failed.");
								// On failure the grid is refreshed when the library view is active
								// or when no user is logged in, which is the reverse user test
								// from the success handler.
								if (mv.cv.isLibraryView
										|| CommonValues.userid == null
										|| CommonValues.userid.length() == 0) {
									System.out.println("load image view");
									mv.getLibraryView()
											.getLibGridView()
											.setDownlaodedBookThumbnailImage(
													id, id + ".png");
								}
								imageprocess.dispose();

							}
						});

				downloadImageTask
						.setOnSucceeded(new EventHandler<WorkerStateEvent>() {

							public void handle(WorkerStateEvent wse) {
								// On success the grid is refreshed only when the library view is
								// active or a user is logged in. The next item starts either way.
								if (mv.cv.isLibraryView
										|| (CommonValues.userid != null
										&& CommonValues.userid.length() != 0)) {
									mv.getLibraryView()
											.getLibGridView()
											.setDownlaodedBookThumbnailImage(
													id, id + ".png");
								}
								imageprocess.dispose();
								startDownload(curIndx + 1);

							}
						});
			} else {
				dispose();
			}
		}
	}

	public boolean getLoginStatus() {

		// A null and an empty userid both count as logged out.
		if (CommonValues.userid != null && CommonValues.userid.length() != 0) {
			return true;
		}
		return false;
	}

	public void dispose() {
		downloadImageTask = null;
		mv = null;
	}

}
