/*
 * Builds a JavaFX Task that saves one book's thumbnail into that book's folder and records the
 * file name in COLLECTION_BOOKS and LIBRARY_BOOKS, but only while a user is logged in. An empty
 * last URL segment selects the bundled DefaultBook.png; otherwise the URL's content is saved as
 * "<id>.png". getImgname returns img, which stays "" until the task gets that far or when no user
 * was logged in.
 */
package ael.security.login.loginpage;

import ael.file.IO.WriteFile;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.utilities.ResourcePath;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.concurrent.Task;

/**
 * <p>
 * Thumbnail image of the books are downloaded from the web
 * </p>
 */
public class DownloadImageProcess {

	public String imgUrl;

	public String id, img;

	private MainView mv;

	private String fSeprator;

	private DBConnection dbCon;

	private String query;

	private WriteFile writeFile;

	private ResourcePath resourcePath;

	public DownloadImageProcess(String imgurl, String idd, MainView main) {

		this.id = idd;
		this.imgUrl = imgurl;
		this.img = "";
		mv = main;
		dbCon = new DBConnection();
		fSeprator = CommonValues.fSeprator;
		resourcePath = new ResourcePath();
		writeFile = new WriteFile();
	}

	public void dispose() {
		writeFile = null;
		resourcePath = null;
		dbCon = null;
	}

	public Task<Void> downloadImgFromUrl() {

		return new Task<Void>() {
			@Override
			protected Void call() throws Exception {

				StringBuffer imgPath = new StringBuffer();

				StringBuffer baseFolder = new StringBuffer();

				StringBuffer filename = new StringBuffer();

				URL url = null;

				// Every exception is caught and printed, so call returns normally and the Task
				// ends as succeeded even when nothing was saved.
				try {

					// Login is checked when the task runs, not when it is built, so a logout in
					// between makes the task return without writing anything.
					if (CommonValues.userid != null
							&& CommonValues.userid.length() != 0) {
						// A URL ending in /covers/abc.jpg gives "abc.jpg", and a URL ending in "/"
						// gives "", which selects the default image.
						img = imgUrl.substring(
								imgUrl.lastIndexOf("/") + 1, imgUrl.length());

						baseFolder
								.append(resourcePath.getBookThumbnailImagePath(id));
						File f = new File(baseFolder.toString());
						if (!f.isDirectory()) {
							f.mkdirs();
						}

						if (img.length() == 0) {
							filename.append("DefaultBook.png");
							imgPath.append(baseFolder + CommonValues.fSeprator
									+ filename);

							writeFile.writeDefaultBookImage(id,
									imgPath.toString(), "DefaultBook.png",
									CommonValues.imgPath + "/");

						} else {

							url = new URL(imgUrl);
							filename.append(id + ".png");

							imgPath.append(baseFolder + fSeprator + filename);

							writeFile.writeFileContentFromURL(url,
									imgPath.toString());

						}

						InsertIntoDb(filename.toString(), id);

						img = imgPath.substring(imgPath.lastIndexOf("/") + 1);

					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					filename = null;
				} catch (Exception ex) {
					ex.printStackTrace();
					filename = null;
				}
				return null;
			}

			private void InsertIntoDb(String url, String idd) {
				// Login is checked again here, so a logout during the download skips both updates.
				if (CommonValues.userid != null
						&& CommonValues.userid.length() != 0) {
					String query1 = "update LIBRARY_BOOKS  set " + "IMG_FILE_NAME='"
							+ sqlLiteral(EncryptDecryptD.encrypt(url)) + "'" + " where "
							+ "BOOK_ID='" + sqlLiteral(idd) + "'";

					query = "update COLLECTION_BOOKS set " + "IMG_FILE_NAME='"
							+ sqlLiteral(EncryptDecryptD.encrypt(url)) + "'" + " where "
							+ "BOOK_ID='" + sqlLiteral(idd) + "'";

					// Both updates share one try, so if the COLLECTION_BOOKS update throws, the
					// LIBRARY_BOOKS update is skipped, and the error is swallowed without a
					// message.
					try {
						dbCon.insertQuery(query);
						dbCon.insertQuery(query1);
					} catch (Exception exc) {

					}
				}

			}
		};

	}

	public String getImgname() {
		return img;
	}

	/**
	 * Doubles each single quote for a quoted SQL literal, turning it's into it''s; null is
	 * returned as null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
