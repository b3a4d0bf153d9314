/*
 * Builds a fixed-layout EPUB on disk in the workspace for book ID fxltest, registers it in the
 * database as a library book, and then opens it from the library thumbnail to check how the reader
 * pages, zooms, searches, bookmarks and reads aloud. The book is a cover plus three pages with a
 * 600×800 viewport; p1 and p2 have media overlays that play one second of silence, and p2 holds
 * the word "dragon" for the search test. open() can rewrite the stored chapter index before
 * clicking the cover, and shows() polls the page's script state until the visible page names
 * match. Menu and popup helpers look nodes up by their localized labels in the reader or in the
 * topmost showing PopupWindow.
 */
package ael.readerview.EPUBreader.Fixed_Layout;

import static ael.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import ael.customdesign.PopupWindow;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.security.EncryptDecryptD;
import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.CheckFixedLayout;
import ael.security.datasource.CommonVariables;
import ael.utilities.ResourcePath;
import ael.utilities.UtilityFunctions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Slider;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.web.WebView;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A small fixed-layout book (cover + 3 pages, media overlays on pages 1 and 2) laid out as a downloaded one, opened from the library. */
class FXL_ReaderTest {
	/**
	 * Program instance shared by all tests, started once in makeBook.
	 */
	static MainView mv;
	/**
	 * OEBPS folder of the test book; the read-aloud test rewrites content.opf in it and restores
	 * it.
	 */
	static Path d;
	/**
	 * Reader of the most recent open(); each open replaces it.
	 */
	static Reader reader;

	@BeforeAll
	static void makeBook() throws Exception {
		mv = startProgram();
		// Using the workspace path for the ID fxltest makes the files line up with the
		// LIBRARY_BOOKS row inserted below under the same ID.
		Path ws = Path.of(new ResourcePath().getBookWorkspacePath("fxltest"));
		d = ws.resolve("OEBPS");
		Files.createDirectories(ws.resolve("META-INF"));
		Files.createDirectories(d);
		Files.writeString(ws.resolve("META-INF/container.xml"), "<container><rootfiles><rootfile full-path='OEBPS/content.opf'/></rootfiles></container>");
		StringBuilder items = new StringBuilder(), spine = new StringBuilder(), toc = new StringBuilder();
		for (String p : new String[] { "cover", "p1", "p2", "p3" }) {
			// Each page's paragraph reads "Text of " followed by the page name; shows() cuts off
			// these 8 characters to get the name back, so "Text of p2" gives "p2".
			Files.writeString(d.resolve(p + ".xhtml"), "<html><head><meta name='viewport' content='width=600, height=800, initial-scale=1'/></head>"
					+ "<body><p id='s1'>Text of " + p + "</p>" + (p.equals("p2") ? "<i>a dragon</i>" : p.equals("cover") ? "<a id='go' href='p3.xhtml'>go</a>" : "") + "</body></html>");
			// Only p1 and p2 name an overlay, so a spread of p1 and p2 can play audio and p3 alone
			// cannot.
			items.append("<item id='" + p + "' href='" + p + ".xhtml' media-type='application/xhtml+xml'"
					+ (p.matches("p[12]") ? " media-overlay='m" + p + "'" : "") + "/>");
			spine.append("<itemref idref='" + p + "'/>");
			toc.append("<navPoint><navLabel><text>" + p + "</text></navLabel><content src='" + p + ".xhtml'></content></navPoint>");
		}
		// The pre-paginated rendition:layout is what marks the book as fixed layout.
		Files.writeString(d.resolve("content.opf"), "<package><metadata><dc:title>FXL test</dc:title><dc:language>en</dc:language>"
				+ "<meta property='rendition:layout'>pre-paginated</meta></metadata><manifest>" + items
				+ "<item id='ncx' href='toc.ncx' media-type='application/x-dtbncx+xml'/><item id='mp1' href='p1.smil' media-type='application/smil+xml'/>"
				+ "<item id='mp2' href='p2.smil' media-type='application/smil+xml'/>"
				+ "</manifest><spine>" + spine + "</spine></package>");
		Files.writeString(d.resolve("toc.ncx"), "<ncx><navMap>" + toc + "</navMap></ncx>");
		for (String p : new String[] { "p1", "p2" }) // the same id on both pages of the spread; page 2's clip times as partial clock values
			Files.writeString(d.resolve(p + ".smil"), "<smil><body><par><text src='" + p + ".xhtml#s1'/><audio src='a.wav' " + (p.equals("p1") ? "clipBegin='0s' clipEnd='1s'" : "clipBegin='00:00.0' clipEnd='00:01.0'") + "/></par></body></smil>");
		// The WAV is a 44-byte header plus 16000 zero bytes: mono 16-bit at 8000 Hz gives a byte
		// rate of 16000 and a block align of 2, so the data lasts one second, matching the clips'
		// end of 1s; the RIFF size is 36 plus the data length.
		ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
		Files.write(d.resolve("a.wav"), wav.array());
		onFx(() -> {
			// Clearing SINGLEPAGE and AUTOPLAY makes each run start with no saved page-flip or
			// autoplay choice, which the single-page and autoplay tests rely on.
			mv.dbCon.execDMLQuery("update APP_READER_SETTINGS set SINGLEPAGE=null, AUTOPLAY=null");
			// Deleting earlier rows for fxltest lets the setup run again without duplicate
			// bookmarks or library entries.
			for (String t : new String[] { "BOOK_MARK", "LIBRARY_BOOKS", "BOOK_INFORMATION" })
				mv.dbCon.execDMLQuery("delete from " + t + " where BOOK_ID='fxltest'");
			ArrayList<Object> row = new ArrayList<>(Arrays.asList("fxltest", "FXL test", "", "epub", EncryptDecryptD.encrypt("DefaultBook.png"), 2, 1));
			mv.dbCon.insertIntoTable("insert into LIBRARY_BOOKS (BOOK_ID,BOOK_NAME,AUTHOR,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED) values (?,?,?,?,?,?,?)", new ArrayList<>(List.of(row)));
			new UtilityFunctions(mv).getAndSetBookInforamtion("fxltest");
		});
	}

	/** Opens the book from the library at its last visited page (chap, if not -1). */
	static void open(int chap, String shown) throws Exception {
		// A chap of -1 keeps whatever chapter index is stored, which is how the tests check that a
		// position saved by the reader comes back; for example, 2 opens at p2, shown as the spread
		// p1 p2.
		if (chap >= 0)
			mv.dbCon.execDMLQuery("update BOOK_INFORMATION set CHAPTER_INDEX=" + chap + " where BOOK_ID='fxltest'");
		onFx(() -> mv.showLibraryView());
		BookThumbnailController[] bk = new BookThumbnailController[1];
		// The thumbnail is stored in a one-element array because the polled lambda cannot assign a
		// local variable.
		waitFor(() -> (bk[0] = (BookThumbnailController) mv.getMainClass().getParentBP().lookupAll("*").stream()
				.filter(n -> n instanceof BookThumbnailController && ((BookThumbnailController) n).getacbean().getBookID().equals("fxltest"))
				.findFirst().orElse(null)) != null, 5000);
		click(bk[0].getBookImg());
		reader = bk[0].getReaderClass();
		assertTrue(mv.cv.isFixedLayoutEPub);
		shows(shown);
	}

	/** Waits until the pages shown are these (e.g. "cover" or "p1 p2"), fitted to the window. */
	static void shows(String pages) throws Exception {
		// The page counts as shown only once the document is complete and the wrapper has a zoom,
		// meaning it has been fitted; the paragraph names are then joined with spaces, so a spread
		// yields "p1 p2".
		waitFor(() -> pages.equals(js("document.readyState=='complete' && $('.wrapper')[0].style.zoom!='' && $('p').map(function(){return this.textContent.substring(8)}).get().join(' ')")), 10000);
	}

	static Object js(String script) {
		// Script errors, such as jQuery not being loaded yet, become an empty string, so polling
		// in shows() keeps waiting instead of failing.
		try {
			return page().getEngine().executeScript(script);
		} catch (Exception e) {
			return "";
		}
	}

	static Reader reader() {
		return reader;
	}

	static WebView page() {
		// The page view is taken as the first child of the renderer pane.
		return (WebView) reader.getRendrerPane().getChildren().get(0);
	}

	static void click(Node n) throws Exception {
		// The fully qualified name calls the support helper instead of this method, and onFx moves
		// the click to the FX thread.
		onFx(() -> ael.FxTestSupport.click(n));
	}

	/** The node of type c (with text, if given) in the topmost popup, or in the reader (popup false). */
	static <T extends Node> T find(boolean popup, Class<T> c, String text) {
			// The last showing PopupWindow in the window list is taken as the topmost popup; the
			// cast to Labeled means text can only be given for labeled node types.
			List<Window> ws = Window.getWindows().filtered(w -> w instanceof PopupWindow && w.isShowing());
			Node root = popup ? ws.get(ws.size() - 1).getScene().getRoot() : mv.getMainClass().getParentBP();
			return c.cast(root.lookupAll("*").stream().filter(n -> c.isInstance(n)
					&& (text == null || text.equals(((Labeled) n).getText()))).findFirst().get());
	}

	/** Opens the reader menu and clicks the item of this language key. */
	static void menu(String key) throws Exception {
		click(reader().getMenuLabel());
		// The label text comes from the language map, and the loop climbs from that label to its
		// enclosing Menu because the Menu is what responds to the click.
		Node n = find(false, Labeled.class, mv.cv.langFileHM.get(key));
		while (!(n instanceof ael.customdesign.Menu))
			n = n.getParent();
		click(n);
	}

	static int count(String sql) throws Exception {
		ResultSet rs = mv.dbCon.executeSelectQuery(sql);
		// Returns the first column of the first row, or -1 when the query returns no rows.
		return rs.next() ? rs.getInt(1) : -1;
	}

	@Test
	void coverThenSpreadsBothWays() throws Exception {
		open(0, "cover");
		click(reader().getNextLabel());
		shows("p1 p2");
		// Stepping past the cover shows the spread p1 p2 at chapter index 1, its first page.
		assertEquals(1, mv.cv.curChapIndex);
		click(reader().getNextLabel());
		shows("p3");
		assertEquals("800px", onFx(() -> js("$('.wrapper')[0].style.height"))); // the viewport's height, not its last entry's value
		click(reader().getNextLabel());
		// A next click on the last page adds the "It's the Last Page" message instead of turning
		// the page.
		assertTrue(messages.get(messages.size() - 1).contains("It's the Last Page"));
		click(reader().getPrevLabel());
		shows("p1 p2");
		// After stepping back from p3, the current page number is 2, the second page of the
		// spread.
		assertEquals(2, mv.cv.bkCurPageNo);
		Node page = page();
		onFx(() -> {
			// Pressing at x 500 and releasing at x 300 is a 200-pixel drag to the left, which
			// turns to the next page, p3.
			for (double x : new double[] { 500, 300 })
				page.fireEvent(new MouseEvent(x == 500 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED, x, 100, 0, 0,
						MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null));
		});
		shows("p3");
	}

	@Test
	void reflowableLayoutIsNotFixed() throws Exception {
		Files.writeString(d.resolve("r.opf"), "<package><metadata><meta property='rendition:layout'>reflowable</meta></metadata></package>");
		Files.writeString(d.resolve("r.xhtml"), "<html><body>r</body></html>");
		// CheckFixedLayout is given mv, so the separate variables rc, which point at a reflowable
		// package, are installed as mv.cv for the call and the shared ones are put back before any
		// other test code runs.
		CommonVariables cv = mv.cv, rc = new CommonVariables();
		rc.opfPath = d.toString();
		rc.opfFile = d.resolve("r.opf").toString();
		rc.pgNavVC.add(new PageNavigationNode("r.xhtml", "application/xhtml+xml"));
		boolean fixed = onFx(() -> {
			mv.cv = rc;
			boolean f = new CheckFixedLayout(mv).checkEpubLayout();
			mv.cv = cv;
			return f;
		});
		assertFalse(fixed);
	}

	@Test
	void fullScreenHidesTheHeaderButtons() throws Exception {
		open(0, "cover");
		click(reader().getFullScrn());
		assertTrue(mv.getMainClass().getParentWindow().isFullScreen());
		assertFalse(reader().getBackLabel().isVisible());
		click(reader().getFullScrn());
		assertTrue(reader().getBackLabel().isVisible());
	}

	@Test
	void internalLinkOpensItsPage() throws Exception {
		open(0, "cover");
		// The script clicks the cover's link to p3.xhtml, as a tap on it would.
		onFx(() -> js("document.getElementById('go').click()"));
		shows("p3");
	}

	@Test
	void singlePageIsAppliedSavedAndReadBack() throws Exception {
		// Chapter 2 opens as the spread p1 p2; choosing Single then shows only p1.
		open(2, "p1 p2");
		menu("pageFlipType");
		onFx(() -> find(true, RadioButton.class, mv.cv.langFileHM.get("Single")).setSelected(true));
		click(find(true, Labeled.class, "Apply"));
		shows("p1");
		// Reopening with the stored position shows p2 alone, and isSinglePage set again proves the
		// choice was saved and read back.
		open(-1, "p2");
		assertTrue(mv.cv.isSinglePage);
		click(reader().getPrevLabel());
		shows("p1");
		menu("pageFlipType");
		onFx(() -> find(true, RadioButton.class, mv.cv.langFileHM.get("Double")).setSelected(true));
		click(find(true, Labeled.class, "Apply"));
		// Choosing Double again returns to the spread, so later tests start from the default.
		shows("p1 p2");
	}

	@Test
	void syncSettingIsListedForABookNotAddedFromThisComputer() throws Exception {
		open(0, "cover");
		menu("Sync setting");
		onFx(() -> find(true, RadioButton.class, "Never").setSelected(true));
		click(find(true, Labeled.class, "Apply"));
		// Choosing Never in the sync setting is expected to store the value 3 in synSetting.
		assertEquals(3, mv.cv.synSetting);
	}

	@Test
	void zoomThenReset() throws Exception {
		open(3, "p3");
		menu("zoom");
		onFx(() -> find(true, Slider.class, null).setValue(1.3));
		// A slider value of 1.3 shows up as a body zoom of 130%.
		assertEquals("130%", onFx(() -> js("document.body.style.zoom")));
		click(find(true, Labeled.class, "Reset"));
		shows("p3");
		assertEquals(1.0, mv.cv.fontSize);
		// Reset brings fontSize back to 1.0 and removes the body zoom entirely, after which the
		// page is fitted again.
		assertEquals("", onFx(() -> js("document.body.style.zoom")));
		click(find(true, Labeled.class, "Close"));
	}

	@Test
	void searchJumpsToTheHit() throws Exception {
		open(0, "cover");
		menu("Search");
		onFx(() -> find(false, TextField.class, null).setText("dragon"));
		click(find(false, Button.class, "Search"));
		ListView<?> list = find(false, ListView.class, null);
		waitFor(() -> list.getItems().size() == 1, 10000);
		onFx(() -> list.getSelectionModel().select(0));
		// "dragon" is only on p2, so opening the single hit shows the spread p1 p2 with one
		// highlight element.
		click(list);
		shows("p1 p2");
		assertEquals(1, onFx(() -> js("document.getElementsByClassName('MyAppHighlight').length")));
	}

	@Test
	void contentsAndBookmarks() throws Exception {
		open(0, "cover");
		click(reader().getBookMarkPage());
		// The bookmark is taken on the cover, which is chapter index 0.
		assertEquals(1, count("select count(*) from BOOK_MARK where BOOK_ID='fxltest' and CHAPTER_INDEX=0"));
		menu("TOC");
		// Index 3 of the contents list is the fourth entry, p3.
		onFx(() -> ((ListView<?>) find(true, TabPane.class, null).getTabs().get(0).getContent()).getSelectionModel().select(3));
		click(find(true, Labeled.class, "Go"));
		shows("p3");
		menu("TOC");
		onFx(() -> {
			find(true, TabPane.class, null).getSelectionModel().select(1);
			// The bookmarks tab is the second tab; ticking its check box and pressing Delete has
			// to remove the cover bookmark, leaving no row for the book.
			find(true, CheckBox.class, null).setSelected(true);
		});
		click(find(true, Labeled.class, "Delete"));
		assertEquals(0, count("select count(*) from BOOK_MARK where BOOK_ID='fxltest'"));
		click(find(true, Labeled.class, "Close"));
	}

	@Test
	void backReturnsToTheLibraryAndReopensThere() throws Exception {
		open(3, "p3");
		click(reader().getPrevLabel());
		shows("p1 p2");
		click(reader().getBackLabel());
		assertNotNull(mv.getLibraryView());
		// Going back stores chapter index 1, the first page of the spread, and open(-1) then has
		// to return there.
		assertEquals(1, count("select CHAPTER_INDEX from BOOK_INFORMATION where BOOK_ID='fxltest'"));
		open(-1, "p1 p2");
	}

	/** Needs an audio output: the build points ALSA at a null device. */
	@Test
	void readAloudMarksEachPageOfTheSpreadPlaysAgainAndWithAutoplayTurnsThePage() throws Exception {
		open(1, "p1 p2");
		assertTrue(reader().getPlayAudioLbl().isVisible());
		// the audio device may end each clip at once: the page records which page's element each clip marks
		String observe = "window.marks=[];new MutationObserver(function(ms){ms.forEach(function(m){if(!/yellow/.test(m.oldValue))marks.push(m.target.parentNode.id)})})"
				+ ".observe(document.body,{subtree:true,attributeFilter:['style'],attributeOldValue:true})";
		onFx(() -> js(observe));
		// " playing" is appended while any paragraph is still yellow, so the waits only pass once
		// marking has ended.
		String marked = "marks.join()+($('p[style*=yellow]').length?' playing':'')";
		click(reader().getPlayAudioLbl());
		waitFor(() -> "page1,page2".equals(js(marked)), 10000);
		// Emptying the record before the second press checks that playback starts over and marks
		// both pages again.
		onFx(() -> js("marks=[]"));
		click(reader().getPlayAudioLbl());
		waitFor(() -> "page1,page2".equals(js(marked)), 10000);
		// right to left the spread shows 2|1: page 1's clip marks the right page, then page 2's the left
		String opf = Files.readString(d.resolve("content.opf"));
		// Adding page-progression-direction rtl makes the spread show p2 to the left of p1; the
		// finally block restores the package for later tests.
		Files.writeString(d.resolve("content.opf"), opf.replace("<spine>", "<spine page-progression-direction='rtl'>"));
		try {
			open(1, "p2 p1");
			onFx(() -> js(observe));
			click(reader().getPlayAudioLbl());
			waitFor(() -> "page2,page1".equals(js(marked)), 10000);
		} finally {
			Files.writeString(d.resolve("content.opf"), opf);
		}
		open(1, "p1 p2");
		menu("Autoplay");
		onFx(() -> find(true, RadioButton.class, mv.cv.langFileHM.get("On")).setSelected(true));
		click(find(true, Labeled.class, "Apply"));
		// With Autoplay on, finishing the spread's clips turns to p3, which has no overlay, so the
		// play label is hidden.
		click(reader().getPlayAudioLbl());
		shows("p3");
		assertFalse(reader().getPlayAudioLbl().isVisible());
	}
}
