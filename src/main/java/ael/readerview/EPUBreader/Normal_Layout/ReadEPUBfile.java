package ael.readerview.EPUBreader.Normal_Layout;

import ael.browser.Web_View;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Normal_Layout.PageNumber.PageNumberFind;
import ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable.BookInfoNode;
import ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable.InsertPageNumberInfo;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonVariables;
import ael.utilities.FXOptionPane;
import ael.utilities.Script;
import ael.utilities.SearchString;

import java.util.ArrayList;
import java.util.stream.Collectors;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Duration;

/**
 * Reads a reflowable EPUB: builds the reader view and its web view, loads one chapter at a time,
 * pages it with Script (one column per window width) and counts the book's pages with
 * PageNumberFind, unless counts stored for the same page size fit the open chapter.
 */
public class ReadEPUBfile {
	private Reader reader;
	private EPUBReaderView readerView;
	private MainView mv;
	private CommonVariables cv;
	private Web_View webVw;
	private WebEngine engine;
	private Script script = new Script();
	private PageNumberFind pageNoFind;
	// "chapter-page-name" of every page of the book, and the page count of every chapter
	private ArrayList<String> pageInfo;
	private ArrayList<Integer> chapPages;
	private double layoutW, layoutH, countW, countH;
	// page to show once the chapter has loaded; -1 is its last page
	private int dbCurPageNo;
	private boolean reloadFn, searchFn, findpageNoFN, firstCount = true;
	private String searchTxt;

	public ReadEPUBfile(Reader read) {
		reader = read;
		mv = read.getMainView();
		cv = mv.cv;
		cv.bkTotPageNo = 0;
		readerView = new EPUBReaderView(reader, this);
		webVw = new Web_View(mv, cv, this);
		engine = webVw.getWebEngine();
		readerView.setWebView(webVw.getWebView());
		readerView.setEpupPage();
		readerView.setTitleText(cv.bkTitleS);
		readerView.setDragEvent();
		engine.getLoadWorker().stateProperty().addListener((o, old, state) -> {
			if (state == Worker.State.SUCCEEDED)
				pageLoaded();
		});
		cv.curChapIndex = cv.lastVisitedChapter < cv.pgNavVC.size() ? cv.lastVisitedChapter : 0;
		cv.curPageNo = Math.max(1, cv.lastVistedPg);
		// The chapter loads once the page has its size, and again whenever the size changes.
		PauseTransition resized = new PauseTransition(Duration.millis(300));
		resized.setOnFinished(e -> {
			WebView page = readerView.getPage();
			if (page != null && (page.getWidth() != layoutW || page.getHeight() != layoutH))
				reload_WebView();
		});
		readerView.getPage().widthProperty().addListener(o -> resized.playFromStart());
		readerView.getPage().heightProperty().addListener(o -> resized.playFromStart());
	}

	private void pageLoaded() {
		WebView page = readerView.getPage();
		if (page == null)
			return;
		layoutW = page.getWidth();
		layoutH = page.getHeight();
		page.setFontScale(cv.fontSize);
		script.setThemeMode(engine, cv.themeIndex);
		script.browserPageSetting(engine);
		readerView.set_theme(cv.theme);
		cv.totPageNo = script.getTotalPages(engine);
		if (searchFn)
			engine.executeScript(new SearchString().searchCallingFun(searchTxt, cv.txtAlign == null ? "" : cv.txtAlign));
		// a page found by the search is never the "last page" mark
		goToPage(dbCurPageNo < 0 && !findpageNoFN ? cv.totPageNo : dbCurPageNo);
		searchFn = findpageNoFN = false;
		checkPageCount();
	}

	private void goToPage(int page) {
		cv.curPageNo = Math.max(1, Math.min(page, cv.totPageNo));
		// a right-to-left document's pages lie at negative scroll positions
		engine.executeScript("window.scrollTo(window.innerWidth*" + (cv.curPageNo - 1) + "*(getComputedStyle(document.body).direction=='rtl'?-1:1),0)");
		readerView.setBookMarkImage();
		int left = cv.totPageNo - cv.curPageNo;
		reader.getremainingChapLbl().setText(left == 0 ? lang("Lastpage") : left + lang(left == 1 ? "Page left" : "Pages left"));
		if (chapPages == null)
			return;
		cv.bkCurPageNo = cv.curPageNo;
		for (int i = 0; i < cv.curChapIndex; i++)
			cv.bkCurPageNo += chapPages.get(i);
		reader.getPageInfoLBL().setText(lang("Page") + cv.bkCurPageNo + lang("Of") + " " + cv.bkTotPageNo);
		reader.getSlider().setValue(cv.bkCurPageNo);
	}

	/** Counts again when the page size changed since the last count or a setting cancelled it. */
	private void checkPageCount() {
		if ((pageInfo != null || pageNoFind != null) && layoutW == countW && layoutH == countH)
			return;
		cancelPageNoFindTask(true);
		countW = layoutW;
		countH = layoutH;
		BookInfoNode stored = firstCount ? new InsertPageNumberInfo().getDbData(cv.bkIDS) : null;
		firstCount = false;
		if (stored != null && stored.getWidth() == countW && stored.getHeight() == countH
				&& stored.getPageIngoList().size() == cv.pgNavVC.size() && stored.getPageIngoList().get(cv.curChapIndex) == cv.totPageNo)
			showSlider(stored.getbKInfoList(), stored.getPageIngoList(), stored.getTotpage());
		else {
			reader.getProgressbar().setProgress(0);
			reader.getpgnavHBx().getChildren().setAll(reader.getProgressbar());
			pageNoFind = new PageNumberFind(this);
		}
	}

	public void setSlider(ArrayList<String> chapters, ArrayList<Integer> pages, int total) {
		pageNoFind = null;
		new InsertPageNumberInfo().InsertOrUpdateDB(EncryptDecryptD.encrypt(String.join("~~", chapters)),
				EncryptDecryptD.encrypt(pages.stream().map(String::valueOf).collect(Collectors.joining("~~"))), cv.bkIDS, countW, countH, total);
		showSlider(chapters, pages, total);
	}

	private void showSlider(ArrayList<String> chapters, ArrayList<Integer> pages, int total) {
		pageInfo = chapters;
		chapPages = pages;
		cv.bkTotPageNo = total;
		reader.getSlider().setMax(total);
		reader.getpgnavHBx().getChildren().setAll(reader.getSlider(), reader.getpageInfoHBX());
		goToPage(cv.curPageNo);
	}

	public void cancelPageNoFindTask(boolean flag) {
		if (pageNoFind != null)
			pageNoFind.setCancel(flag);
		pageNoFind = null;
		pageInfo = null;
		chapPages = null;
		countW = countH = cv.bkTotPageNo = 0;
	}

	/** step 1 turns to the next page and -1 to the previous one, across chapters. */
	public void turnPage(int step) {
		int chapter = cv.curChapIndex + step;
		if (cv.curPageNo + step >= 1 && cv.curPageNo + step <= cv.totPageNo)
			goToPage(cv.curPageNo + step);
		else if (chapter >= 0 && chapter < cv.pgNavVC.size())
			openChapter(chapter, step);
		else
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), lang(step > 0 ? "It's the Last Page" : "It's the First Page"), lang("Information"), cv);
	}

	/** Loads the chapter and shows the page; page -1 is its last page. */
	public void openChapter(int chapter, int page) {
		cv.curChapIndex = chapter;
		dbCurPageNo = page;
		Script.setBookFont(cv.fontFamily, cv.txtAlign);
		webVw.loadURL(cv.pgNavVC.get(chapter).getFile());
	}

	/** Opens the page counted from the book's start and gives its chapter's name. */
	public String goToBookPage(int page) {
		String[] info = pageInfo.get(Math.max(1, Math.min(page, pageInfo.size())) - 1).split("-", 3);
		openChapter(Integer.parseInt(info[0]), Integer.parseInt(info[1]));
		return info[2];
	}

	public void reload_WebView() {
		if (!reloadFn)
			dbCurPageNo = cv.curPageNo;
		reloadFn = false;
		openChapter(cv.curChapIndex, dbCurPageNo);
	}

	public void loadIntoBrowser(String href) {
		for (int i = 0; i < cv.pgNavVC.size(); i++)
			if (cv.pgNavVC.get(i).getHrefVal().equals(href)) {
				openChapter(i, dbCurPageNo);
				return;
			}
	}

	/** A link followed in the page; an image chapter reports its own address too. */
	public void setBookPage(String href) {
		String file = href.contains("#") ? href.substring(0, href.indexOf('#')) : href;
		if (!file.equals(cv.pgNavVC.get(cv.curChapIndex).getHrefVal()) || !(file.endsWith(".png") || file.endsWith(".jpg"))) {
			dbCurPageNo = 1;
			Platform.runLater(() -> loadIntoBrowser(file));
		}
	}

	private String lang(String key) {
		return cv.langFileHM.get(key);
	}

	public MainView getmainClass() { return mv; }
	public Reader getReader() { return reader; }
	public EPUBReaderView getreaderview() { return readerView; }
	public WebEngine getWebEngine() { return engine; }
	public void setReloadFn(boolean flag) { reloadFn = flag; }
	public void setDbCurPageNo(int page) { dbCurPageNo = page; }
	public void setSearchFn(boolean flag) { searchFn = flag; }
	public void setfindpageNoFN(boolean flag) { findpageNoFN = flag; }
	public void setSearchTxt(String txt) { searchTxt = txt; }
}
