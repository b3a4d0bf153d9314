/*
 * Carries the data that one store thumbnail tile shows: book name, author, type, id, category id
 * and image, plus rating, price and a set of store fields. All are strings with plain getters and
 * setters. StoreBooksView fills the name, author, type, id, category id and image, then hands the
 * bean to a StoreThumbnailController.
 */
package ael.store.storeview;

public class StoreThumbnailBean {
	/**
	 * StoreBooksView sets this to the value Images.getImageIcon returns for the default book
	 * image, not to the remote cover URL.
	 */
	private String imgUrl;
	private String bkRating;
	private String bkPrice;
	private String bkName;
	private String authorName;
	private String bkID;
	private String bkCatId;
	private String bkType;
	
	
	/**
	 * Store details are declared together on one line; each has its own getter and setter, and
	 * StoreBooksView sets none of them.
	 */
	private String store_Id,store_Name,store_Url,store_LogoUrl,store_BkCount,store_UserId;

	
	public String getBkType() {
		return bkType;
	}

	public void setBkType(String bkType) {
		this.bkType = bkType;
	}

	public String getStore_Id() {
		return store_Id;
	}

	public void setStore_Id(String store_Id) {
		this.store_Id = store_Id;
	}

	public String getStore_Name() {
		return store_Name;
	}

	public void setStore_Name(String store_Name) {
		this.store_Name = store_Name;
	}

	public String getStore_Url() {
		return store_Url;
	}

	public void setStore_Url(String store_Url) {
		this.store_Url = store_Url;
	}

	public String getStore_LogoUrl() {
		return store_LogoUrl;
	}

	public void setStore_LogoUrl(String store_LogoUrl) {
		this.store_LogoUrl = store_LogoUrl;
	}

	public String getStore_BkCount() {
		return store_BkCount;
	}

	public void setStore_BkCount(String store_BkCount) {
		this.store_BkCount = store_BkCount;
	}

	public String getStore_UserId() {
		return store_UserId;
	}

	public void setStore_UserId(String store_UserId) {
		this.store_UserId = store_UserId;
	}

	public String getBkCatId() {
		return bkCatId;
	}

	public void setBkCatId(String bkCatId) {
		this.bkCatId = bkCatId;
	}

	public String getBkRating() {
		return bkRating;
	}

	public void setBkRating(String bkRating) {
		this.bkRating = bkRating;
	}

	public String getBkPrice() {
		return bkPrice;
	}

	public void setBkPrice(String bkPrice) {
		this.bkPrice = bkPrice;
	}

	public String getBkID() {
		return bkID;
	}

	public void setBkID(String bkID) {
		this.bkID = bkID;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBkName() {
		return bkName;
	}

	public void setBkName(String bkName) {
		this.bkName = bkName;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

}
