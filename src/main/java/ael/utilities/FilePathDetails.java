package ael.utilities;

public class FilePathDetails {
	private String fPath;

	public FilePathDetails(String path) {
		fPath = path;
	}

	/**
	 * This Method return only file path.
	 *
	 * @return String: path of the containing directory.
	 */
	public String getFilePath(String fSeperator) {
		String result = fPath.substring(0, fPath.lastIndexOf(fSeperator));
		return result;
	}

	public String getFullPathWithFileName() {
		return fPath;
	}

	/**
	 * This Method return only file name without file type(.zip, .exe)
	 *
	 * @return String: file name without extension.
	 */
	public String getFileNameWithoutFType(String fSeperator) {
		String result = fPath.substring((fPath.lastIndexOf(fSeperator) + 1), fPath.lastIndexOf("."));

		return result;
	}

	/**
	 * This Method return only file name with file type(.zip, .exe)
	 *
	 * @return String: file name with extension.
	 */
	public String getFileNameWithFType(String fSeperator) {
		String result = fPath.substring((fPath.lastIndexOf(fSeperator) + 1), fPath.length());

		return result;
	}

	/**
	 * This Method return only File type(.zip, .exe)
	 *
	 * @return String: file extension without the dot.
	 */
	public String getFileType() {
		String fType = fPath.substring((fPath.lastIndexOf(".") + 1), fPath.length());
		return fType;
	}
}
