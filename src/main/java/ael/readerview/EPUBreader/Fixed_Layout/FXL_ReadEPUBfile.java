package ael.readerview.EPUBreader.Fixed_Layout;

import ael.browser.Web_View;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.Readersetting.GetAppReaderSetG_Data;
import ael.security.datasource.CommonVariables;
import ael.utilities.SearchString;

import java.io.File;
import java.nio.file.Files;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;

import netscape.javascript.JSObject;

import org.jsoup.Jsoup;

/**
 * The fixed-layout book engine: shows one page or a two-page spread of cv.pgNavVC in the Web_View,
 * the cover alone, and keeps cv's page numbers, the progress bar and the bookmark icon in step.
 */
public class FXL_ReadEPUBfile {
	private Reader reader;
	private MainView mv;
	private CommonVariables cv;
	private FXL_EPUBReaderView readerView;
	private Web_View webView;
	private FXL_Document fxlDoc;
	private int firstIndx;
	private boolean coverImg, containCoverImg, searchFn;
	private String searchTxt, frameHtml;
	private File shell;

	public FXL_ReadEPUBfile(Reader read) {
		reader = read;
		mv = reader.getMainView();
		cv = mv.cv;
		// Saved settings: "1" is double page / autoplay off, "0" single page / autoplay on.
		GetAppReaderSetG_Data setting = new GetAppReaderSetG_Data();
		setting.getSettingsData(cv.bkIDS);
		cv.isSinglePage = "0".equals(setting.getSinglePage());
		cv.isAutoPlay = "0".equals(setting.getAutoPlayFn());
		setting.dispose();
		// Besides a right-to-left language, the spine can give the page order.
		try {
			cv.bookRTL = cv.bookRTL || Jsoup.parse(new File(cv.opfFile), "UTF-8").select("spine").attr("page-progression-direction").equals("rtl");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A first page marked as cover in the package file, or named so, is shown alone.
		containCoverImg = cv.pgNavVC.get(0).isCover() || cv.pgNavVC.get(0).getHrefVal().toLowerCase().contains("cover");
		fxlDoc = new FXL_Document(cv);
		shell = new File(cv.opfPath, "fxl_page.html");
		try {
			Files.writeString(shell.toPath(), "<html><body></body></html>");
		} catch (Exception e) {
			e.printStackTrace();
		}
		readerView = new FXL_EPUBReaderView(reader, this);
		webView = new Web_View(mv, cv, this);
		readerView.setWebView(webView.getWebView());
		readerView.setEpupPage();
		readerView.setDragEvent();
		readerView.setTitleText(cv.bkTitleS);
		webView.getWebEngine().getLoadWorker().stateProperty().addListener((ov, old, state) -> {
			if (state == Worker.State.SUCCEEDED && frameHtml != null)
				writeFrame();
		});
		loadPage(cv.lastVisitedChapter);
	}

	/** Shows the page of index i, or the spread that holds it. */
	public void loadPage(int i) {
		int size = cv.pgNavVC.size();
		i = Math.max(0, Math.min(i, size - 1));
		// Spreads: with a cover (0) (1,2) (3,4)..., without one (0,1) (2,3)...
		firstIndx = cv.isSinglePage ? i : containCoverImg ? (i == 0 ? 0 : i - (i + 1) % 2) : i - i % 2;
		boolean two = !cv.isSinglePage && !(containCoverImg && firstIndx == 0) && firstIndx + 1 < size;
		coverImg = !two;
		// checkFXL_BkMrkData pairs a page with the next index after a cover, else with the previous.
		cv.curChapIndex = two && !containCoverImg ? firstIndx + 1 : firstIndx;
		cv.bkCurPageNo = firstIndx + 1;
		cv.bkTotPageNo = size;
		String html;
		String f1 = cv.pgNavVC.get(firstIndx).getFile();
		FXL_FindFixedlayoutSize s1 = new FXL_FindFixedlayoutSize(f1, cv);
		if (!two) {
			html = fxlDoc.getSingleL_FXL_Frame(f1, s1.getWidth(), s1.getHeight(), s1.getBodyStyles());
		} else {
			String f2 = cv.pgNavVC.get(firstIndx + 1).getFile();
			FXL_FindFixedlayoutSize s2 = new FXL_FindFixedlayoutSize(f2, cv);
			// Right-to-left books put the higher page on the left.
			html = cv.bookRTL
					? fxlDoc.getDoubleL_FXL_Frame(f2, f1, s2.getWidth(), s2.getHeight(), s1.getWidth(), s1.getHeight(), s2.getBodyStyles(), s1.getBodyStyles())
					: fxlDoc.getDoubleL_FXL_Frame(f1, f2, s1.getWidth(), s1.getHeight(), s2.getWidth(), s2.getHeight(), s1.getBodyStyles(), s2.getBodyStyles());
		}
		reader.getProgressbar().setProgress((double) (firstIndx + (two ? 2 : 1)) / size);
		frameHtml = html;
		getWebEngine().load(shell.toURI().toString());
		readerView.setBookMarkImage();
	}

	/**
	 * WebKit loads no file: scripts, styles or images into a document made by loadContent, so the
	 * frame is written into a blank page loaded from the book's folder; it calls pageLoaded() back.
	 */
	private void writeFrame() {
		JSObject win = (JSObject) getWebEngine().executeScript("window");
		win.setMember("fxlHtml", frameHtml + "<script>window.addEventListener('load',function(){fxlBook.pageLoaded();});</script>");
		win.setMember("fxlBook", this);
		frameHtml = null;
		getWebEngine().executeScript("document.open();document.write(fxlHtml);document.close();");
	}

	/** Called from the page once it has loaded. */
	public void pageLoaded() {
		if (cv.fontSize != 1.0 && cv.fontSize <= 1.55 && cv.fontSize >= 0.49) {
			getWebEngine().executeScript("document.body.style.zoom='" + (cv.fontSize * 100) + "%'");
			enableScroll();
		}
		if (searchFn) {
			searchFn = false;
			getWebEngine().executeScript(new SearchString().searchCallingFun(searchTxt, ""));
		}
		readerView.callWebViewEvent();
	}

	/** Index of the spine page of href (relative to the package folder, a fragment allowed), or -1. */
	private int getIndex(String href) {
		href = href.contains("#") ? href.substring(0, href.indexOf("#")) : href;
		for (int i = 0; i < cv.pgNavVC.size(); i++)
			if (href.equals(cv.pgNavVC.get(i).getHrefVal()) || href.endsWith("/" + cv.pgNavVC.get(i).getHrefVal()))
				return i;
		return -1;
	}

	/** Next (1) or previous (-1) page or spread; false at either end. */
	public boolean turnPage(int dir) {
		int i = dir > 0 ? (coverImg ? firstIndx + 1 : firstIndx + 2) : firstIndx - 1;
		if (i < 0 || i >= cv.pgNavVC.size())
			return false;
		loadPage(i);
		return true;
	}

	public MainView getMainViewClass() { return reader.getMainView(); }
	public FXL_EPUBReaderView getReaderView() { return readerView; }
	public int getFirstIndex() { return firstIndx; }
	/** True when one page is shown alone (the cover, single-page mode or a last odd page). */
	public boolean isCoverImg() { return coverImg; }
	/** True when the book opens with a cover shown alone. */
	public boolean isContainCoverImg() { return containCoverImg; }

	/** Internal links: Web_View hands over the href while the engine navigates. */
	public void setBookPage(String href) {
		Platform.runLater(() -> loadIntoBrowser(href));
	}

	public void loadIntoBrowser(String href) {
		int i = getIndex(href);
		if (i >= 0)
			loadPage(i);
	}

	public void reload_WebView() { loadPage(firstIndx); }
	public WebEngine getWebEngine() { return webView.getWebEngine(); }
	public void enableScroll() { getWebEngine().executeScript("document.body.style.overflow='auto'"); }
	public void setSearchFn(boolean flag) { searchFn = flag; }
	public void setSearchTxt(String txt) { searchTxt = txt; }
	public boolean isMediaOvrLayAvailable(int index) { return cv.pgNavVC.get(index).getMediaSrc() != null; }

	public void dispose() {
		readerView.dispose();
		webView.dispose();
		webView = null;
		readerView = null;
		fxlDoc = null;
	}
}
