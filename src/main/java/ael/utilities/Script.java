package ael.utilities;

import javafx.scene.web.WebEngine;

/**
 * Lays out a reflowable chapter the way the reader shows it: one CSS column per window width, so
 * page n starts at (n-1) * window.innerWidth (the measure SearchString uses), with the theme
 * colours and the chosen font family and alignment. The reader, DummyWindow and DummyWebWindow
 * all run it, so page counts and search pages match the visible page.
 */
public class Script {

	/** Font family and alignment chosen in the reader; set by the reader before each load. */
	private static String bookCss = "";

	public static void setBookFont(String family, String align) {
		bookCss = (family == null || family.isEmpty() ? "" : "body,body *{font-family:\"" + family.replace("'", "") + "\" !important}")
				+ (align == null || align.isEmpty() ? "" : "body,body *{text-align:" + align + " !important}");
	}

	/** theme 2 is sepia, 3 night mode, any other value white. */
	public void setThemeMode(WebEngine engine, int theme) {
		String bg = theme == 2 ? "#f5efdc" : theme == 3 ? "#000000" : "#ffffff";
		addStyle(engine, "aelTheme", "html,body{background:" + bg + " !important}"
				+ (theme == 3 ? "body,body *{color:#ffffff !important}body *{background-color:transparent !important}" : ""));
	}

	/** Margins of 20px above and below and 30px at the sides; one column fills the rest. */
	public void browserPageSetting(WebEngine engine) {
		engine.executeScript("var aelW=window.innerWidth,aelH=window.innerHeight;");
		addStyle(engine, "aelPage", "html{height:'+aelH+'px;margin:0;padding:0;overflow:hidden}body{height:'+(aelH-40)+'px;margin:0;"
				+ "padding:20px 30px;word-wrap:break-word;-webkit-column-width:'+(aelW-60)+'px;-webkit-column-gap:60px;column-fill:auto}"
				+ "img,svg{max-width:100%;max-height:'+(aelH-40)+'px}" + bookCss);
	}

	public int getTotalPages(WebEngine engine) {
		Object n = engine.executeScript("Math.max(1,Math.round(document.documentElement.scrollWidth/window.innerWidth))");
		return n instanceof Number && ((Number) n).intValue() > 0 ? ((Number) n).intValue() : 1;
	}

	/** css is put inside a single-quoted script string, so it may splice in script values. */
	private void addStyle(WebEngine engine, String id, String css) {
		engine.executeScript("var aelS=document.getElementById('" + id + "')||document.head.appendChild(document.createElement('style'));"
				+ "aelS.id='" + id + "';aelS.textContent='" + css + "';");
	}
}
