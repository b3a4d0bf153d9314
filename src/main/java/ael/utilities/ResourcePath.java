package ael.utilities;

import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;

import images.Images;

public class ResourcePath {

	private String fSeprator = CommonValues.fSeprator;
	/**
	 * A single buffer is reused by every method and cleared at the start of each one, so
	 * concurrent calls on one instance overwrite each other's paths.
	 */
	private StringBuffer sb = new StringBuffer();

	/**
	 * This method is used for getting the path for Books downloaded in
	 * machines.
	 */
	public String getDownloadBookPath(String bookID) {
		// If the app path is "/opt/app", fSeprator is "/" and bookID is "42", this gives
		// "/opt/app/Download/Books/42".
		sb.delete(0, sb.length());
		sb.append(AppPath.getAppPath());
		sb.append(fSeprator).append("Download");
		sb.append(fSeprator).append("Books").append(fSeprator);
		sb.append(bookID);
		return sb.toString();
	}

	/**
	 * This method is used for getting Book's workspace location
	 */
	public String getBookWorkspacePath(String bookID) {
		sb.delete(0, sb.length());
		sb.append(AppPath.getAppPath());
		sb.append(fSeprator).append("workspace").append(fSeprator);
		sb.append(bookID);
		return sb.toString();
	}

	/**
	 * This method is used for getting Thumbnail Image path
	 */
	public String getBookThumbnailImagePath(String bookID) {
		sb.delete(0, sb.length());
		sb.append(AppPath.getAppPath());
		sb.append(fSeprator).append("images").append(fSeprator);
		sb.append(bookID);
		return sb.toString();
	}
	public String getStoreBookThumbnailImagePath(String bookID) {
		sb.delete(0, sb.length());
		sb.append(AppPath.getAppPath());
		sb.append(fSeprator).append("Store_Images").append(fSeprator);
		sb.append(bookID);
		return sb.toString();
	}

	public String getDefaultBookThumbnailImagePath() {
		sb.delete(0, sb.length());
		// The result is whatever the value from Images.getImageIcon prints as with toString.
		sb.append(Images.getImageIcon("DefaultBook.png"));
		return sb.toString();
	}

	public String getActivationThumbnailImgPath(String bookID) {
		sb.delete(0, sb.length());
		sb.append(AppPath.getAppPath());
		sb.append(fSeprator).append(CommonValues.imgPath)
				.append(fSeprator);
		sb.append("ActiveBook").append(fSeprator);
		sb.append(bookID);
		return sb.toString();
	}

	/**
	 * This method is used for disposing the used variables
	 */
	public void dispose() {
		// After dispose, sb is null, so every path method then throws NullPointerException.
		fSeprator = null;
		sb = null;
	}

}
