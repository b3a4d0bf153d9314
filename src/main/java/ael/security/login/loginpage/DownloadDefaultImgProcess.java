/*
 * Builds a JavaFX Task that saves one book's thumbnail into that book's thumbnail folder and
 * records the file name against the book in LIBRARY_BOOKS. When the URL's last path segment is
 * empty, the bundled DefaultBook.png is written; otherwise the URL's content is saved as
 * "<id>.png". getImgname returns the img field that the task writes, which stays "" until the task
 * has got that far.
 */
package ael.security.login.loginpage;

import ael.file.IO.WriteFile;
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
public class DownloadDefaultImgProcess {

	public String imgUrl;

	public String id, img;

	private String fSeprator;

	private DBConnection dbCon;

	private String query;

	private WriteFile writeFile;

	private ResourcePath resourcePath;

	public DownloadDefaultImgProcess(String imgurl, String idd) {

		this.id = idd;
		this.imgUrl = imgurl;
		this.img = "";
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

				// Every exception here is caught and printed, so call returns normally and the
				// Task ends as succeeded even when nothing was saved.
				try {
					// Takes the text after the last "/". A URL ending in /covers/abc.jpg gives
					// "abc.jpg", and a URL ending in "/" gives "", which selects the default
					// image.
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

						writeFile.writeDefaultBookImage(id, imgPath.toString(),
								"DefaultBook.png", CommonValues.imgPath + "/");

					} else {

						url = new URL(imgUrl);
						filename.append(id + ".png");

						imgPath.append(baseFolder + fSeprator + filename);

						writeFile.writeFileContentFromURL(url,
								imgPath.toString());

					}

					// Only the bare file name, DefaultBook.png or "<id>.png", is stored, not the
					// folder path.
					InsertIntoDb(filename.toString(), id);

					// If imgPath has no "/", lastIndexOf returns -1 and img becomes the whole
					// path.
					img = imgPath.substring(imgPath.lastIndexOf("/") + 1);

				} catch (MalformedURLException e) {
					e.printStackTrace();
					filename = null;
				} catch (Exception ex) {
					ex.printStackTrace();
					filename = null;
				}
				return null;
			}

			// Database errors from this update are swallowed, so a failed write leaves the file
			// saved with no record and no message.
			private void InsertIntoDb(String url, String idd) {
				query = "update LIBRARY_BOOKS  set " + "IMG_FILE_NAME='"
						+ sqlLiteral(EncryptDecryptD.encrypt(url)) + "'" + " where "
						+ "BOOK_ID='" + sqlLiteral(idd) + "'";

				try {
					dbCon.insertQuery(query);
				} catch (Exception exc) {

				}

			}
		};

	}

	public String getImgname() {
		return img;
	}

	/**
	 * Doubles each single quote so the value fits inside a quoted SQL literal, turning it's into
	 * it''s; null is returned as null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
