package ael.libraryview;

/*
 * Class to store attribute's of a book file & their status
 */
public class BkFileStatusNode {
	/**
	 * Both values stay null until set; no value is checked when stored.
	 */
	private String fileNm;
	private String status;

	public String getFileNm() {
		return fileNm;
	}
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
