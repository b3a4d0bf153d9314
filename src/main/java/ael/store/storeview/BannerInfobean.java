/*
 * Holds one banner entry: an image id and URL plus a category id, name, group and book count, all
 * kept as strings with plain getters and setters and no checks.
 */
package ael.store.storeview;

public class BannerInfobean {

	private String imgid;
	private String imgUrl;
	private String catid;
	private String catname;
	/**
	 * Stored as text; nothing here converts it to a number.
	 */
	private String bookCount;
	private String catGrp;

	
	
	public String getCatGrp() {
		return catGrp;
	}

	public void setCatGrp(String catGrp) {
		this.catGrp = catGrp;
	}

	public String getBookCount() {
		return bookCount;
	}

	public void setBookCount(String bookCount) {
		this.bookCount = bookCount;
	}

	public String getImgid() {
		return imgid;
	}

	public void setImgid(String imgid) {
		this.imgid = imgid;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
