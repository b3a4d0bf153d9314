/*
 * Imports reflowable EPUBs built on the fly through the same importer that Add books uses, then
 * reads them in an order fixed by @Order: import, paging, the page-count slider, search,
 * bookmarks, display settings, right-to-left, images and reopening. Tests share the static reader
 * and cv, and each one starts from the page the previous one left, so the order matters.
 * Navigation is checked by waiting until the page view has loaded and cv.curChapIndex and
 * cv.curPageNo reach the expected values. Nodes are found by walking the scene of every showing
 * window and are clicked with synthesized mouse events.
 */
package ael.readerview.EPUBreader.Normal_Layout;

import static ael.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import ael.bookmark.BookMarkData;
import ael.bookmark.BookMarkGetData;
import ael.customdesign.ListBox;
import ael.customdesign.Menu;
import ael.customdesign.Zoom;
import ael.extractor.ImportLocalBook;
import ael.imageviewer.Viewer;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Normal_Layout.PageNumber.pageInfoTable.InsertPageNumberInfo;
import ael.readerview.Readersetting.Create_APP_Reader_settingTable;
import ael.security.datasource.CommonVariables;
import ael.utilities.DeleteBook;
import ael.utilities.SearchString;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A reflowable book imported with Add books' path and read as the program does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ReflowableEpubTest {
	/**
	 * The three titles are used both to clear earlier copies at start and to find each book's
	 * thumbnail.
	 */
	static final String TITLE = "Reflow Test", RTL_TITLE = "Reflow RTL", EMPTY_TITLE = "Reflow Empty";
	static MainView mv;
	static CommonVariables cv;
	static Reader reader;

	@BeforeAll
	static void start() throws Exception {
		mv = startProgram();
		cv = mv.cv;
		onFx(() -> {
			// Deleting any earlier copy of the three books means the first import reports success
			// instead of "already available".
			for (Object id : mv.dbCon.selectFromTable("select BOOK_ID from LIBRARY_BOOKS where BOOK_NAME in ('" + TITLE + "','" + RTL_TITLE + "','" + EMPTY_TITLE + "')").get("GENERIC"))
				new DeleteBook(mv).deleteBookById(id.toString(), 0);
			// Removing saved reader settings makes font, theme and direction start at their
			// defaults.
			new Create_APP_Reader_settingTable().deleteReaderSettings();
		});
	}

	static String importBook(File f) throws Exception {
		ImportLocalBook imp = new ImportLocalBook();
		// run() is called directly on the test thread, so the import has finished before getResult
		// is read; showing the library again then lists the new book.
		imp.importLocalDocumnet(f).run();
		onFx(() -> mv.showLibraryView());
		return imp.getResult();
	}

	@Test @Order(1)
	void importRefusesWhatIsNoEpubAndTakesABookOnce() throws Exception {
		File bad = new File("target/bad.epub");
		Files.writeString(bad.toPath(), "not a zip");
		// A file with an .epub name that is not a zip is refused as an invalid EPUB.
		assertEquals("Invalid EPUB file", importBook(bad));
		assertEquals("success", importBook(book()));
		assertEquals("pic.png", onFx(() -> thumbnail().getacbean().getImgFileName()));
		// A second import of the same book is refused with the "already available" message.
		assertEquals("Book is already available in the library", importBook(book()));
	}

	@Test @Order(2)
	void opensAtChapterOneAndTurnsPagesAcrossChapters() throws Exception {
		open();
		// Chapter index 0 is a single short page, so the book opens at chapter 0, page 1.
		at(0, 1);
		onFx(() -> click(reader.getNextLabel()));
		at(1, 1);
		assertTrue(cv.totPageNo >= 2, "chapter 2 spans pages");
		onFx(() -> click(reader.getNextLabel()));
		at(1, 2);
		onFx(() -> click(reader.getPrevLabel()));
		at(1, 1);
		// LEFT on the first page of chapter 1 goes back to the previous chapter, whose only page
		// is 1.
		key(KeyCode.LEFT);
		at(0, 1);
	}

	@Test @Order(3)
	void countsPagesThenJumpsWithTheSliderAndBack() throws Exception {
		// Page counting is done once the book total is positive and the slider has been added to
		// the page navigation box.
		waitFor(() -> cv.bkTotPageNo > 0 && reader.getpgnavHBx().getChildren().contains(reader.getSlider()), 30000);
		assertEquals(cv.bkTotPageNo, new InsertPageNumberInfo().getDbData(cv.bkIDS).getTotpage());
		// Book page 3 is page 2 of chapter 1, because chapter 0 takes one page; the last book page
		// is the single page of chapter 2.
		slide(3);
		at(1, 2);
		slide(cv.bkTotPageNo);
		at(2, 1);
		// After a slider jump, the back-info label offers the page left from, here page 3, and a
		// click on it returns there.
		assertEquals("Back to page 3", reader.getBackInfoLabel().getText());
		onFx(() -> click(reader.getBackInfoLabel()));
		at(1, 2);
	}

	@Test @Order(4)
	void searchesAndJumpsToTheHit() throws Exception {
		searchAndOpenTheHit("zebra");
		// "zebra" closes the long chapter, so the hit lies on chapter 1's last page, which is past
		// its first.
		waitFor(() -> loaded() && cv.curChapIndex == 1 && cv.curPageNo == cv.totPageNo && cv.curPageNo > 1, 20000);
		assertEquals(1, onFx(() -> page().getEngine().executeScript("document.getElementsByClassName('MyAppHighlight').length")));
		// The highlight markup must not make the word count twice.
		assertEquals(1, onFx(() -> new SearchString().getOccurence("zebra", page().getEngine())), "a highlighted hit is counted once");
		onFx(() -> click(reader.getMenuLabel()));
		// The extra menu click and settle close the menu and let the page reload before the next
		// test.
		settle();
	}

	static void searchAndOpenTheHit(String word) throws Exception {
		onFx(() -> click(reader.getMenuLabel()));
		onFx(() -> click(menu("Search")));
		settle();
		onFx(() -> {
			find(reader.getRoot(), TextField.class, t -> true).setText(word);
			click(find(reader.getRoot(), Button.class, b -> b.getText().equals("Search")));
		});
		ListBox hits = onFx(() -> find(reader.getRoot(), ListBox.class, l -> true));
		// The wait also needs the list enabled and cv.searchedText equal to the word, so that a
		// hit list from an earlier search is not selected.
		waitFor(() -> hits.getItems().size() == 1 && !hits.isDisabled() && word.equals(cv.searchedText), 30000);
		onFx(() -> {
			hits.getSelectionModel().select(0);
			click(hits);
		});
	}

	@Test @Order(5)
	void listsContentsAndBookmarksAndTogglesABookmark() throws Exception {
		// The page left by the search test is kept, to come back to it by bookmark and to remove
		// the bookmark there.
		int chap = cv.curChapIndex, pg = cv.curPageNo;
		onFx(() -> click(reader.getBookMarkPage()));
		assertTrue(new BookMarkGetData().getBookMarkData(pg, cv.totPageNo, cv.bkIDS, chap));
		onFx(() -> click(reader.getMenuLabel()));
		onFx(() -> click(menu("TOC")));
		onFx(() -> {
			ListBox toc = find(ListBox.class, l -> l.getItems().contains("Three"));
			// Index 2 of the contents is "Three", which opens chapter index 2 at page 1.
			toc.getSelectionModel().select(2);
			click(toc);
		});
		at(2, 1);
		onFx(() -> click(menu("TOC")));
		onFx(() -> find(TabPane.class, t -> true).getSelectionModel().select(1));
		onFx(() -> {
			BookMarkData marks = find(BookMarkData.class, l -> true);
			marks.getSelectionModel().select(0);
			click(marks);
		});
		at(chap, pg);
		onFx(() -> click(reader.getBookMarkPage()));
		// A second press of the bookmark button on the same page removes the bookmark.
		assertFalse(new BookMarkGetData().getBookMarkData(pg, cv.totPageNo, cv.bkIDS, chap));
	}

	@Test @Order(6)
	void fontSizeStyleAlignmentAndThemeChangeThePage() throws Exception {
		onFx(() -> click(menu("Font Size")));
		onFx(() -> click(find(Zoom.class, z -> true).getZoomIncrBtn()));
		settle();
		// One step up in font size gives a font scale of 1.1 on the page view.
		assertEquals(1.1, onFx(() -> page().getFontScale()), 0.01);
		onFx(() -> click(find(Button.class, b -> "Close".equals(b.getText()))));
		onFx(() -> click(menu("Font Style")));
		String font = onFx(() -> {
			ListBox fonts = find(ListBox.class, l -> l.getItems().contains("Default"));
			fonts.getSelectionModel().select(1);
			return fonts.getItems().get(1).toString();
		});
		apply();
		// The second listed font, the first after Default, has to appear in the paragraph's
		// computed font family.
		assertTrue(css("p", "fontFamily").contains(font));
		onFx(() -> click(menu("Text alignment")));
		onFx(() -> find(RadioButton.class, r -> "Center".equals(r.getText())).setSelected(true));
		apply();
		assertEquals("center", css("p", "textAlign"));
		onFx(() -> click(menu("Theme")));
		onFx(() -> find(RadioButton.class, r -> "NightMode".equals(r.getText())).setSelected(true));
		apply();
		// Night mode is checked through the body's computed background, pure black.
		assertEquals("rgb(0, 0, 0)", css("body", "backgroundColor"));
	}

	@Test @Order(7)
	void rightToLeftFlipsThePageTurns() throws Exception {
		waitFor(() -> cv.bkTotPageNo > 0, 30000);
		slide(3);
		at(1, 2);
		onFx(() -> click(menu("RTL")));
		onFx(() -> find(RadioButton.class, r -> "On".equals(r.getText())).setSelected(true));
		onFx(() -> click(find(Button.class, b -> "Apply".equals(b.getText()))));
		assertTrue(cv.isRTL);
		// With RTL on, the next button goes back a page, from page 2 to page 1 of chapter 1.
		onFx(() -> click(reader.getNextLabel()));
		at(1, 1);
		onFx(() -> click(menu("RTL")));
		onFx(() -> find(RadioButton.class, r -> "Off".equals(r.getText())).setSelected(true));
		onFx(() -> click(find(Button.class, b -> "Apply".equals(b.getText()))));
		// With RTL off, RIGHT moves forward again, from page 1 to page 2.
		key(KeyCode.RIGHT);
		at(1, 2);
	}

	@Test @Order(8)
	void anImageClickedInThePageOpensTheImageViewer() throws Exception {
		slide(cv.bkTotPageNo);
		at(2, 1);
		// The point 5 pixels inside the image's top left corner, in page coordinates, is turned
		// into scene coordinates before the click is fired.
		String[] xy = onFx(() -> page().getEngine().executeScript("var r=document.images[0].getBoundingClientRect();(r.left+5)+','+(r.top+5)")).toString().split(",");
		// runLater does not wait for the click handler to return, so the test thread can go on to
		// poll for the viewer window.
		Platform.runLater(() -> {
			Point2D p = page().localToScene(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
			Event.fireEvent(page(), mouse(MouseEvent.MOUSE_CLICKED, p.getX(), p.getY()));
		});
		waitFor(() -> Window.getWindows().stream().anyMatch(w -> w instanceof Viewer), 10000);
		Viewer viewer = onFx(() -> (Viewer) Window.getWindows().stream().filter(w -> w instanceof Viewer).findFirst().get());
		assertEquals("Image viewer", viewer.getTitleLbl().getText());
		onFx(viewer::close);
	}

	@Test @Order(9)
	void backReturnsToTheLibraryAndTheBookReopensAtTheSamePage() throws Exception {
		slide(3);
		at(1, 2);
		onFx(() -> click(reader.getBackLabel()));
		// Reopening after going back has to return to the page left, chapter 1, page 2.
		open();
		at(1, 2);
		onFx(() -> click(reader.getBackLabel()));
	}

	/** Pages of a right-to-left document lie at negative scroll positions. */
	@Test @Order(10)
	void aRightToLeftBookShowsItsSecondScreenAndTheScreenOfASearchHit() throws Exception {
		assertEquals("success", importBook(book(RTL_TITLE, true)));
		open(RTL_TITLE);
		at(0, 1);
		slide(3);
		at(1, 2);
		// Page 2 of the chapter is one screen width to the left, so the scroll position divided by
		// the window width rounds to -1.
		assertEquals(-1, onFx(() -> page().getEngine().executeScript("Math.round(window.scrollX/window.innerWidth)")));
		searchAndOpenTheHit("zebra");
		// The hit page must be past page 2, and the highlight's box must lie within the window
		// width, so the screen holding the hit is the one shown.
		waitFor(() -> loaded() && cv.curChapIndex == 1 && cv.curPageNo == cv.totPageNo && cv.curPageNo > 2, 20000);
		assertEquals(true, onFx(() -> page().getEngine().executeScript(
				"var r=document.getElementsByClassName('MyAppHighlight')[0].getBoundingClientRect();r.left>=0&&r.right<=window.innerWidth")));
		onFx(() -> click(reader.getMenuLabel()));
		onFx(() -> click(reader.getBackLabel()));
	}

	/** A chapter file of no bytes is an empty page, and page counting goes on past it. */
	@Test @Order(11)
	void anEmptyChapterIsCountedAsAPage() throws Exception {
		File full = book(EMPTY_TITLE, false), f = new File("target/reflow-empty.epub");
		// The copy keeps every entry but writes c3.xhtml with no bytes.
		try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(full); ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			for (ZipEntry e : java.util.Collections.list(in.entries()))
				put(z, e.getName(), e.getName().endsWith("c3.xhtml") ? new byte[0] : in.getInputStream(e).readAllBytes());
		}
		assertEquals("success", importBook(f));
		open(EMPTY_TITLE);
		// Counting must reach a total and add the slider despite the empty chapter.
		waitFor(() -> cv.bkTotPageNo > 0 && reader.getpgnavHBx().getChildren().contains(reader.getSlider()), 30000);
		onFx(() -> click(reader.getBackLabel()));
	}

	// ---------------------------------------------------------------- helpers

	static File book() throws Exception {
		return book(TITLE, false);
	}

	/** Three chapters, the second longer than a screen and ending in "zebra"; rtl gives an Arabic right-to-left book. */
	static File book(String title, boolean rtl) throws Exception {
		File f = new File(rtl ? "target/reflow-rtl.epub" : "target/reflow.epub");
		// A blank 40×20 PNG serves both as the cover item and as the image of the third chapter.
		BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		String items = "", spine = "", nav = "", longText = "";
		// Sixty repeated paragraphs make the second chapter longer than one screen, which the
		// paging tests need.
		for (int i = 0; i < 60; i++)
			longText += "<p>Some words of the second chapter fill its pages one after another.</p>";
		String[] names = { "One", "Two", "Three" }, bodies = { "<p>Start of the book.</p>", longText + "<p>The zebra ends it.</p>",
				"<p><img src=\"pic.png\" width=\"200\" height=\"100\"/></p>" };
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			for (int i = 1; i <= 3; i++) {
				items += "<item id=\"c" + i + "\" href=\"c" + i + ".xhtml\" media-type=\"application/xhtml+xml\"/>";
				spine += "<itemref idref=\"c" + i + "\"/>";
				nav += "<navPoint id=\"n" + i + "\"><navLabel><text>" + names[i - 1] + "</text></navLabel><content src=\"c" + i + ".xhtml\"/></navPoint>";
				// For a right-to-left book each chapter also gets dir="rtl"; together with the
				// Arabic language and the spine's page-progression-direction this gives the RTL
				// book.
				put(z, "OEBPS/c" + i + ".xhtml", ("<html xmlns=\"http://www.w3.org/1999/xhtml\"" + (rtl ? " dir=\"rtl\"" : "") + "><head><title>" + names[i - 1]
						+ "</title></head><body>" + bodies[i - 1] + "</body></html>").getBytes());
			}
			put(z, "META-INF/container.xml", ("<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" version=\"1.0\"><rootfiles>"
					+ "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>").getBytes());
			put(z, "OEBPS/content.opf", ("<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
					+ "<dc:title>" + title + "</dc:title><dc:creator>A. Writer</dc:creator><dc:language>" + (rtl ? "ar" : "en") + "</dc:language></metadata><manifest>"
					+ "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items
					+ "<item id=\"cover\" href=\"pic.png\" media-type=\"image/png\"/></manifest><spine toc=\"ncx\"" + (rtl ? " page-progression-direction=\"rtl\"" : "") + ">" + spine + "</spine></package>").getBytes());
			put(z, "OEBPS/toc.ncx", ("<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>" + nav + "</navMap></ncx>").getBytes());
			put(z, "OEBPS/pic.png", png.toByteArray());
		}
		return f;
	}

	static void put(ZipOutputStream z, String name, byte[] data) throws Exception {
		z.putNextEntry(new ZipEntry(name));
		z.write(data);
		z.closeEntry();
	}

	static void open() throws Exception {
		open(TITLE);
	}

	/** Opens the book from the library as a click on its cover does. */
	static void open(String title) throws Exception {
		// The thumbnail is polled first because the library grid may not yet list a book just
		// imported.
		waitFor(() -> thumbnail(title) != null, 20000);
		reader = onFx(() -> {
			BookThumbnailController bk = thumbnail(title);
			click(bk.getBookImg());
			return bk.getReaderClass();
		});
	}

	static BookThumbnailController thumbnail() {
		return thumbnail(TITLE);
	}

	static BookThumbnailController thumbnail(String title) {
		// Titles are matched regardless of case.
		return find(BookThumbnailController.class, b -> title.equalsIgnoreCase(b.getacbean().getBookName()));
	}

	static WebView page() {
		// Null when the reader shows no WebView, which loaded() allows for.
		return find(reader.getRoot(), WebView.class, w -> true);
	}

	static boolean loaded() {
		return page() != null && page().getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED;
	}

	static void at(int chap, int pg) throws Exception {
		// All three conditions are checked together, so a page counts as reached only once its
		// view has finished loading.
		waitFor(() -> loaded() && cv.curChapIndex == chap && cv.curPageNo == pg, 20000);
	}

	/** Waits out a change of the page's size and the reload it brings. */
	static void settle() throws Exception {
		// The fixed pause lets the reload start; without it, loaded() could pass at once on the
		// previous, already finished load.
		Thread.sleep(800);
		waitFor(ReflowableEpubTest::loaded, 20000);
	}

	static void apply() throws Exception {
		onFx(() -> click(find(Button.class, b -> "Apply".equals(b.getText()))));
		settle();
	}

	static String css(String tag, String prop) throws Exception {
		// The property is read from the computed style of the first element matching the tag.
		return onFx(() -> page().getEngine().executeScript("getComputedStyle(document.querySelector('" + tag + "'))." + prop)).toString();
	}

	static void slide(int bookPage) throws Exception {
		onFx(() -> {
			// The new value is followed by a mouse release on the slider, as at the end of a drag.
			reader.getSlider().setValue(bookPage);
			Event.fireEvent(reader.getSlider(), mouse(MouseEvent.MOUSE_RELEASED, 0, 0));
		});
	}

	static void key(KeyCode code) throws Exception {
		onFx(() -> {
			// Both a press and a release are fired on the reader root, in that order.
			for (EventType<KeyEvent> t : java.util.List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED))
				Event.fireEvent(reader.getRoot(), new KeyEvent(t, "", "", code, false, false, false, false));
		});
	}

	static Node menu(String key) {
		// Finds the Menu holding a Label whose text is the localized text of key.
		return find(Menu.class, m -> find(m, Label.class, l -> cv.langFileHM.get(key).equals(l.getText())) != null);
	}

	static void click(Node n) {
		Event.fireEvent(n, mouse(MouseEvent.MOUSE_CLICKED, 1, 1));
	}

	static MouseEvent mouse(EventType<MouseEvent> type, double x, double y) {
		// The flags mark the primary button as down, the event as synthesized and the pointer as
		// still since the press, as a click rather than a drag reports them.
		return new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, true, null);
	}

	/** The first node of the class that passes the test, in every window that shows. */
	static <T> T find(Class<T> c, Predicate<T> p) {
		// Windows are searched in list order and skipped unless showing with a scene; the first
		// match wins, and null means none was found.
		for (Window w : Window.getWindows()) {
			T t = w.isShowing() && w.getScene() != null ? find(w.getScene().getRoot(), c, p) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	static <T> T find(Node n, Class<T> c, Predicate<T> p) {
		// Depth first: the node itself is tested before its children, and a child's subtree is
		// searched fully before the next child.
		if (c.isInstance(n) && p.test(c.cast(n)))
			return c.cast(n);
		if (n instanceof Parent)
			for (Node k : ((Parent) n).getChildrenUnmodifiable()) {
				T t = find(k, c, p);
				if (t != null)
					return t;
			}
		return null;
	}
}
