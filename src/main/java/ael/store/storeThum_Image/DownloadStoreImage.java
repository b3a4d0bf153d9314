/*
 * Saves one book thumbnail into a per-book folder, named after the book id with a .png ending. The
 * constructor builds the path, file and database helpers. downloadStoreImgFromUrl returns an
 * unstarted Task whose call does the work once a caller runs it. dispose drops those helpers, so
 * it has to wait until the task has ended.
 */
package ael.store.storeThum_Image;

import ael.file.IO.WriteFile;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.utilities.ResourcePath;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.concurrent.Task;

public class DownloadStoreImage {

	private String fSeprator;
	public String imgUrl;
	public String id;
	public String img;
	private WriteFile writeFile;
	private ResourcePath resourcePath;
	private DBConnection dbCon;

	public DownloadStoreImage(String imgurl, String idd) {
		this.id = idd;
		this.imgUrl = imgurl;
		img = "";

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

	public Task<Void> downloadStoreImgFromUrl() {
		return new Task<Void>() {

			@Override
			protected Void call() throws Exception {

				StringBuffer imgPath = new StringBuffer();

				StringBuffer baseFolder = new StringBuffer();
				StringBuffer filename = new StringBuffer();

				URL url = null;
				try {

					// Takes the text after the last "/" of the URL; a URL ending in "/" yields an
					// empty name, and the default image is written instead of downloading.
					img = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
					baseFolder.append(resourcePath.getStoreBookThumbnailImagePath(id));

					File f = new File(baseFolder.toString());
					if (!f.isDirectory()) {
						f.mkdirs();
					}

					if (img.length() == 0) {
						filename.append(id + ".png");
						imgPath.append(baseFolder + CommonValues.fSeprator + filename);
						writeFile.writeDefaultBookImage(id, imgPath.toString(), "DefaultBook1.png", CommonValues.imgPath + "/");

					} else {

						url = new URL(imgUrl);
						filename.append(filename);
						filename.append(id + ".png");
						imgPath.append(baseFolder + fSeprator + filename);
						writeFile.writeFileContentFromURL(url, imgPath.toString());

					}
					// This is the text after the last "/" of the saved path, or the whole path if
					// it holds no "/".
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

		};
	}

	public String getImgname() {
		return img;
	}

}
