/*
 * Holds one time-bound or refunded book as five plain strings, filled through setters and read
 * through getters with no checks.
 */
package ael.security.login.loginpage.TimeBound;

/**
 * A time-bound (or refunded) book: its ids, type, name and the end of its validity.
 */
public class TimeBoundBean {

	/**
	 * All five fields, validTill included, are kept as text, so no date parsing happens here. Each
	 * stays null until its setter runs.
	 */
	private String bookId, orderId, fileType, bookName, validTill;

	public String getBookId() { return bookId; }
	public void setBookId(String bookId) { this.bookId = bookId; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getFileType() { return fileType; }
	public void setFileType(String fileType) { this.fileType = fileType; }
	public String getBookName() { return bookName; }
	public void setBookName(String bookName) { this.bookName = bookName; }
	public String getValidTill() { return validTill; }
	public void setValidTill(String validTill) { this.validTill = validTill; }
}
