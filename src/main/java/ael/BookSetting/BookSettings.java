/*
 * Holds reader display settings for a book: text alignment (as text and as an index), font URL and
 * family, a font style index, font size, and web view height and width. Each setter and getter
 * only assigns or returns its field, with no checks. Until they are set, numbers read 0 and
 * strings null.
 */
package ael.BookSetting;

/**
 * This class is used to store settings for Epub & PDF book like- Text Align,
 * Font Url, Font Family, Text Font Size & Web View size
 *
 * 
 */
public class BookSettings {
	/**
	 * The fields are public, so callers can read or write them directly without the accessors.
	 */
	public String txtAlign;
	public String fontUrl;
	public String fontFamily;
	public int txtAlignIndex;
	public int fontStyleIndex;
	public double fontSize;
	public double webViewHight;
	public double webViewWidth;

	public void setFontsize(double fs) {
		this.fontSize = fs;
	}

	public void setTextAlign(String align) {
		this.txtAlign = align;
	}

	public void setTextAlignIndex(int index) {
		this.txtAlignIndex = index;
	}

	public void setFontUrl(String style) {
		this.fontUrl = style;
	}

	public void setFontFamily(String fntFamily) {
		this.fontFamily = fntFamily;
	}

	public void setFontStyleIndex(int index) {
		this.fontStyleIndex = index;
	}

	public void setWebViewHight(double h) {
		this.webViewHight = h;
	}

	public void setWebViewWidth(double w) {
		this.webViewWidth = w;
	}

	public double getFontsize() {
		return this.fontSize;
	}

	public String getTextAlign() {
		return this.txtAlign;
	}

	public int getTextAlignIndex() {
		return this.txtAlignIndex;
	}

	public String getFontUrl() {
		return this.fontUrl;
	}

	public String getFontFamily() {
		return this.fontFamily;
	}

	public int getFontStyleIndex() {
		return this.fontStyleIndex;
	}

	public double getWebViewHight() {
		return this.webViewHight;
	}

	public double getWebViewWidth() {
		return this.webViewWidth;
	}
}
