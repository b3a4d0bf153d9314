package ael.readerview.EPUBreader.Fixed_Layout;

/**
 * The width and height of a fixed-layout page, as text.
 */
public class FXL_WidthNode {

	private String width, height;

	public String getWidth() { return width; }
	public void setWidth(String width) { this.width = width; }
	public String getHeight() { return height; }
	public void setHeight(String height) { this.height = height; }
}
