/*
 * Carries the details of one store book and of one related book as plain fields, with a getter and
 * a setter for each. Fields prefixed des_, together with the two descr_ prices, describe the book
 * itself; fields prefixed rel_ describe a related book. No value is validated or converted:
 * prices, discount, rating and dates are all kept as strings. Every String field is null until its
 * setter runs.
 */
package ael.store.reader;

public class StoreBookDescriptionBean {

    private String des_id;

    private String des_Bkname;

    private String des_Pub;

    private String des_Author;

    private String des_ThumUrl;

    private String des_FileType;

    private String des_BkType;

    /**
     * Separate from descr_Price below; setting one never changes the other, so callers must read
     * the field they actually filled.
     */
    private String des_Price;

    private String des_Description;

    /**
     * Kept as text; any numeric use means parsing it wherever it is read.
     */
    private String des_Rating;

    private String des_Isbn;

    /**
     * Stored exactly as given; no date parsing or format check happens here.
     */
    private String des_LnhDt;

    private String des_Action;

    private String des_SamFilePath;

    /**
     * Distinct field with a near-identical accessor name (getDescr_Price versus getDes_Price);
     * mixing them up reads the wrong value without any error.
     */
    private String descr_Price;

    private String descr_OrgPrice;

    /**
     * Discount and discount amount are independent strings; nothing here keeps them consistent
     * with the prices.
     */
    private String des_Discount;

    private String des_DisAmt;

    /**
     * The only primitive field, so it reads 0, not null, before setDes_SamBkStatus is called.
     */
    private int des_SamBkStatus;

    /**
     * The rel_ fields hold a single related book; storing another related book overwrites these
     * values.
     */
    private String rel_Id;

    private String rel_Bkname;

    private String rel_Pub;

    private String rel_Author;

    private String rel_ThumUrl;

    private String rel_FileType;

    private String rel_Price;

	public String getDes_BkType() {
		return des_BkType;
	}

	public void setDes_BkType(String des_BkType) {
		this.des_BkType = des_BkType;
	}
    public String getDescr_Price() {
		return descr_Price;
	}

	public void setDescr_Price(String descr_Price) {
		this.descr_Price = descr_Price;
	}
	public String getDescr_OrgPrice() {
		return descr_OrgPrice;
	}

	public void setDescr_OrgPrice(String descr_OrgPrice) {
		this.descr_OrgPrice = descr_OrgPrice;
	}

    public String getDes_Discount() {
		return des_Discount;
	}

	public void setDes_Discount(String des_Discount) {
		this.des_Discount = des_Discount;
	}

	public String getDes_DisAmt() {
		return des_DisAmt;
	}

	public void setDes_DisAmt(String des_DisAmt) {
		this.des_DisAmt = des_DisAmt;
	}

	public String getDes_SamFilePath() {
		return des_SamFilePath;
	}

	public void setDes_SamFilePath(String des_SamFilePath) {
		this.des_SamFilePath = des_SamFilePath;
	}

	public int getDes_SamBkStatus() {
		return des_SamBkStatus;
	}

	public void setDes_SamBkStatus(int des_SamBkStatus) {
		this.des_SamBkStatus = des_SamBkStatus;
	}

	public String getDes_Isbn() {
		return des_Isbn;
	}

	public void setDes_Isbn(String des_Isbn) {
		this.des_Isbn = des_Isbn;
	}

	public String getDes_LnhDt() {
		return des_LnhDt;
	}

	public void setDes_LnhDt(String des_LnhDt) {
		this.des_LnhDt = des_LnhDt;
	}

	public String getDes_Action() {
		return des_Action;
	}

	public void setDes_Action(String des_Action) {
		this.des_Action = des_Action;
	}

	public String getDes_Description() {
		return des_Description;
	}

	public void setDes_Description(String des_Description) {
		this.des_Description = des_Description;
	}

	public String getDes_id() {
		return des_id;
	}

	public void setDes_id(String des_id) {
		this.des_id = des_id;
	}

	public String getDes_Bkname() {
		return des_Bkname;
	}

	public void setDes_Bkname(String des_Bkname) {
		this.des_Bkname = des_Bkname;
	}

	public String getDes_Pub() {
		return des_Pub;
	}

	public void setDes_Pub(String des_Pub) {
		this.des_Pub = des_Pub;
	}

	public String getDes_Author() {
		return des_Author;
	}

	public void setDes_Author(String des_Author) {
		this.des_Author = des_Author;
	}

	public String getDes_ThumUrl() {
		return des_ThumUrl;
	}

	public void setDes_ThumUrl(String des_ThumUrl) {
		this.des_ThumUrl = des_ThumUrl;
	}

	public String getDes_FileType() {
		return des_FileType;
	}

	public void setDes_FileType(String des_FileType) {
		this.des_FileType = des_FileType;
	}

	public String getDes_Price() {
		return des_Price;
	}

	public void setDes_Price(String des_Price) {
		this.des_Price = des_Price;
	}

	public String getRel_Id() {
		return rel_Id;
	}

	public void setRel_Id(String rel_Id) {
		this.rel_Id = rel_Id;
	}

	public String getRel_Bkname() {
		return rel_Bkname;
	}

	public void setRel_Bkname(String rel_Bkname) {
		this.rel_Bkname = rel_Bkname;
	}

	public String getRel_Pub() {
		return rel_Pub;
	}

	public void setRel_Pub(String rel_Pub) {
		this.rel_Pub = rel_Pub;
	}

	public String getRel_Author() {
		return rel_Author;
	}

	public void setRel_Author(String rel_Author) {
		this.rel_Author = rel_Author;
	}

	public String getRel_ThumUrl() {
		return rel_ThumUrl;
	}

	public void setRel_ThumUrl(String rel_ThumUrl) {
		this.rel_ThumUrl = rel_ThumUrl;
	}

	public String getRel_FileType() {
		return rel_FileType;
	}

	public void setRel_FileType(String rel_FileType) {
		this.rel_FileType = rel_FileType;
	}

	public String getRel_Price() {
		return rel_Price;
	}

	public void setRel_Price(String rel_Price) {
		this.rel_Price = rel_Price;
	}

	/**
	 * Accepts any string, including null or empty, without checking a range.
	 */
	public void setDes_Rating(String des_Rating) {
		this.des_Rating = des_Rating;
	}

	public String getDes_Rating() {
		return des_Rating;
	}

}
