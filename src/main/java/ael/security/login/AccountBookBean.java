/*
 * Holds one book's details for an account or library listing as plain fields with a getter and
 * setter for each. setBookUrl and setImgFileName pass their argument through
 * EncryptDecryptD.decrypt before storing it, so their getters return decrypted text. Every other
 * field is returned exactly as it was set.
 */
package ael.security.login;

import ael.security.EncryptDecryptD;

public class AccountBookBean {

	String bookID;
	String categoryID;
	String bookName;
	String bookUrl;
	String imgFileNm;
	String author;
	String fileType;
	String launchDate;
	/**
	 * IsRefund, Iscancel and orderId are kept as strings, and the bean does no parsing or checking
	 * of them.
	 */
	String IsRefund,Iscancel,orderId;
	String bkImgUrl;
	String bkISBN;
	
	/**
	 * These int fields are 0 until set, so a bean that never had them set reports 0 for each.
	 */
	int downloaded;
	int live_local_book;
	int sampleBook;
	int bkShowType;
	
	public String getBkISBN() {
		return bkISBN;
	}
	public void setBkISBN(String bkISBN) {
		this.bkISBN = bkISBN;
	}
	public int getBkShowType() {
		return bkShowType;
	}
	public void setBkShowType(int bkShowType) {
		this.bkShowType = bkShowType;
	}
	public String getLaunchDate() {
		return launchDate;
	}
	public void setLaunchDate(String launchDate) {
		this.launchDate = launchDate;
	}
	public String getIsRefund() {
		return IsRefund;
	}
	public void setIsRefund(String isRefund) {
		IsRefund = isRefund;
	}
	public String getIscancel() {
		return Iscancel;
	}
	public void setIscancel(String iscancel) {
		Iscancel = iscancel;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	

	public void setBookID(String bookid){
		this.bookID = bookid;
	}
	
	public void setCategoryID(String aelid){
		this.categoryID = aelid;
	}
	
	public void setBookName(String bookname){
		this.bookName=bookname;
	}

	/**
	 * Decryption is skipped for null, for an empty string and for the literal text "null" in any
	 * letter case, and those values are stored as they came. Any other value is stored decrypted.
	 */
	public void setBookUrl(String url){
		if (url!=null && !url.equalsIgnoreCase("null") && url.length()!=0)
		{
		url = EncryptDecryptD.decrypt(url);	
		}
		this.bookUrl=url;
	}
	
	public void setAuthor(String author){
		this.author=author;
	}
	
	public void setFileType(String type){
		this.fileType=type;
	}
	
	/**
	 * Unlike setBookUrl, this setter decrypts every argument with no check for null or empty
	 * input.
	 */
	public void setImgFileName(String imgNm){
		imgNm = EncryptDecryptD.decrypt(imgNm);
		this.imgFileNm=imgNm;
	}
	
	public void setBookDownloaded(int download){
		this.downloaded=download;
	}
	
	public void setLiveLocalBook(int ael_book){
		this.live_local_book=ael_book;
	}
	
	public void setSampleBook(int book){
		this.sampleBook=book;
	}
	
	public String getBookID(){
		return this.bookID;
	}

	public String getCategoryID(){
		return this.categoryID;
	}
	
	public String getBookName(){
		return this.bookName;
	}
	
	public String getBookUrl(){
		return this.bookUrl;
	}
	
	public String getAuthor(){
			return this.author;
	}
	
	
	public String getFileType(){
		return this.fileType;
	}
	
	public String getImgFileName(){
		return this.imgFileNm;
	}
	
	public int getBookDownloaded(){
		return this.downloaded;
	}
	
	public int getLiveLocalBook(){
		return this.live_local_book;
	}
	
	public int getSampleBook(){
		return this.sampleBook;
	}

	public String getBkImgUrl() {
		return bkImgUrl;
	}

	public void setBkImgUrl(String bkImgUrl) {
		this.bkImgUrl = bkImgUrl;
	}
	
	
	
}
