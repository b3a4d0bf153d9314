/*
 * Holds the data for one store slider: the filter arrays for language, price and sort; the
 * slider's name, id and open value; and one slider book's title, id, thumbnail, author, rating,
 * price and type. It also keeps an id and thumbnail taken from a URL. Every value is kept as the
 * raw String or JSONArray it was given, and no parsing or checking happens here, so callers
 * convert rating and price themselves.
 */
package ael.store.storeview;

import org.json.JSONArray;

	public class StoreViewDetailBean 
	{
		/**
		 * These three filter arrays have getters only in this class.
		 */
		private JSONArray languageInfoAry;
		private JSONArray priceInfoAry;
		private JSONArray sortInfoAry;
		/**
		 * The book list for the slider; the setter stores the reference it is given, so later
		 * changes to that array show through the getter.
		 */
		private JSONArray sliderBookJsonAry;

		private String sliderDetail_Name;
		private String sliderDetail_Id;
		/**
		 * Kept as text as received; any conversion to a boolean is left to the reader.
		 */
		private String sliderDetail_Open;

		private String slBk_Title;
		private String slBk_Id;
		private String slBk_ThumImg;
		private String slBk_Author;
		/**
		 * Rating and price are plain strings, for example "4.5", and are not converted to numbers
		 * here.
		 */
		private String slBk_Rating;
		private String sl_Bkprice;
		private String sl_BkType;	
		/**
		 * Separate from slBk_Id and slBk_ThumImg; the two pairs are set and read independently.
		 */
		private String urlBkId,urlBkThumImg;

		public String getSliderDetail_Open() {
			return sliderDetail_Open;
		}

		public void setSliderDetail_Open(String sliderDetail_Open) {
			this.sliderDetail_Open = sliderDetail_Open;
		}

		public String getSl_BkType() {
			return sl_BkType;
		}

		public void setSl_BkType(String sl_BkType) {
			this.sl_BkType = sl_BkType;
		}

		public String getUrlBkId() {
			return urlBkId;
		}

		public void setUrlBkId(String urlBkId) {
			this.urlBkId = urlBkId;
		}

		public String getUrlBkThumImg() {
			return urlBkThumImg;
		}

		public void setUrlBkThumImg(String urlBkThumImg) {
			this.urlBkThumImg = urlBkThumImg;
		}

		public String getSlBk_Title() {
			return slBk_Title;
		}
		public void setSlBk_Title(String slBk_Title) {
			this.slBk_Title = slBk_Title;
		}
		public String getSlBk_Id() {
			return slBk_Id;
		}
		public void setSlBk_Id(String slBk_Id) {
			this.slBk_Id = slBk_Id;
		}
		public String getSlBk_ThumImg() {
			return slBk_ThumImg;
		}
		public void setSlBk_ThumImg(String slBk_ThumImg) {
			this.slBk_ThumImg = slBk_ThumImg;
		}
		public String getSlBk_Author() {
			return slBk_Author;
		}
		public void setSlBk_Author(String slBk_Author) {
			this.slBk_Author = slBk_Author;
		}
		public String getSlBk_Rating() {
			return slBk_Rating;
		}
		public void setSlBk_Rating(String slBk_Rating) {
			this.slBk_Rating = slBk_Rating;
		}
		public String getSl_Bkprice() {
			return sl_Bkprice;
		}
		public void setSl_Bkprice(String sl_Bkprice) {
			this.sl_Bkprice = sl_Bkprice;
		}
		public String getSliderDetail_Id() {
			return sliderDetail_Id;
		}
		public void setSliderDetail_Id(String sliderDetail_Id) {
			this.sliderDetail_Id = sliderDetail_Id;
		}
		public String getSliderDetail_Name() {
			return sliderDetail_Name;
		}
		public void setSliderDetail_Name(String sliderDetail_Name) {
			this.sliderDetail_Name = sliderDetail_Name;
		}
		public JSONArray getSliderBookJsonAry() {
			return sliderBookJsonAry;
		}
		public void setSliderBookJsonAry(JSONArray slider_BookAry) {
			this.sliderBookJsonAry = slider_BookAry;
		}
		public JSONArray getLanguageInfoAry() {
			return languageInfoAry;
		}

		public JSONArray getPriceInfoAry() {
			return priceInfoAry;
		}

		public JSONArray getSortInfoAry() {
			return sortInfoAry;
		}

	}
