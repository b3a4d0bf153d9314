/*
 * These tests share one program, started once, and a three-page PDF with a three-entry outline.
 * They also share a Reader taken from whichever thumbnail was last clicked, so the tests must run
 * in their @Order sequence, each continuing from the page the previous one left. Helpers fire
 * synthetic mouse events on the FX thread, walk the scene graph recursively, and collect controls
 * from every window except the main one, which is where the reader's dialogs open. The last test
 * serves a zip from a local HTTP server, inserts a library row for it, downloads it, and then
 * opens it the same way as an imported book.
 */
package ael.readerview.PDFreader;

import static ael.FxTestSupport.messages;
import static ael.FxTestSupport.onFx;
import static org.junit.jupiter.api.Assertions.*;

import ael.FxTestSupport;
import ael.bookmark.BookMarkData;
import ael.customdesign.ListBox;
import ael.customdesign.Zoom;
import ael.extractor.ImportLocalBook;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.reader.Reader;

import ael.libraryview.librarygridview.BookThumbnailView;
import ael.pdf.DownloadPDF;
import ael.security.EncryptDecryptD;
import ael.security.login.AccountBookBean;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.concurrent.Task;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A PDF made here is added with the library's import, opened from its thumbnail and read. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PdfReaderTest {
	static MainView mv;
	static File pdf;
	/**
	 * Replaced each time a book is opened from the library and null until the first open, which is
	 * why openFromLibrary clicks the back label only when it is set.
	 */
	static Reader reader;

	@BeforeAll
	static void start() throws Exception {
		mv = FxTestSupport.startProgram();
		// The nanoTime suffix gives a file name that should not match any book already in the
		// library, so the first import in test 1 can report success.
		pdf = new File(Files.createTempDirectory("pdf").toFile(), "Pdf" + System.nanoTime() + ".pdf");
		try (PDDocument doc = new PDDocument()) {
			PDDocumentOutline outline = new PDDocumentOutline();
			// Each page gets an outline item titled "Part n" that points at it, and the contents
			// test later expects exactly these three titles in order.
			for (int i = 0; i < 3; i++) {
				doc.addPage(new PDPage());
				PDOutlineItem item = new PDOutlineItem();
				PDPageFitDestination dest = new PDPageFitDestination();
				dest.setPage(doc.getPage(i));
				item.setDestination(dest);
				item.setTitle("Part " + (i + 1));
				outline.addLast(item);
			}
			doc.getDocumentCatalog().setDocumentOutline(outline);
			doc.save(pdf);
		}
	}

	/**
	 * Runs the import runnable on the calling thread and returns the result text it set, such as
	 * "success" or the duplicate-book message.
	 */
	static String importPdf() throws Exception {
		ImportLocalBook imp = new ImportLocalBook();
		imp.importLocalDocumnet(pdf).run();
		return imp.getResult();
	}

	static void fire(Node n, EventType<MouseEvent> type) throws Exception {
		// The event has coordinates 0,0, the primary button, a click count of 1 and
		// primaryButtonDown set, and is marked as synthesized; it is fired on the FX thread so
		// handlers run where they would for a real click.
		onFx(() -> Event.fireEvent(n, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null)));
	}

	static void click(Node n) throws Exception { fire(n, MouseEvent.MOUSE_CLICKED); }

	/**
	 * Depth-first walk that includes n itself and adds every node of type c to out, which is also
	 * returned so callers can pass a fresh list inline.
	 */
	static <T> List<T> find(Node n, Class<T> c, List<T> out) {
		if (c.isInstance(n)) out.add(c.cast(n));
		if (n instanceof Parent) for (Node k : ((Parent) n).getChildrenUnmodifiable()) find(k, c, out);
		return out;
	}

	/** Nodes of type c in the open popup windows. */
	static <T> List<T> inPopups(Class<T> c) throws Exception {
		return onFx(() -> {
			List<T> out = new ArrayList<>();
			// The main window is skipped, so only nodes in dialogs and popups are collected.
			for (Window w : Window.getWindows()) if (w != mv.getMainClass().getParentWindow()) find(w.getScene().getRoot(), c, out);
			return out;
		});
	}

	static Button button(String text) throws Exception {
		// The text must match exactly, and get() throws if no popup button has it, which fails the
		// calling test.
		return inPopups(Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/** Opens the reader menu and clicks its entry i (0 contents, 1 go to, 2 zoom). */
	static void menu(int i) throws Exception {
		click(reader.getMenuLabel());
		// Assumes the menu's first child is a VBox whose children are the entries in the order
		// listed above.
		click(((VBox) reader.getmenuVBox().getChildren().get(0)).getChildren().get(i));
		click(reader.getMenuLabel());
	}

	static double pageWidth() throws Exception {
		// The width of the rendered page image is the measure the zoom and first-page tests
		// compare.
		return onFx(() -> ((ImageView) reader.getRendrerScrolPane().getContent()).getImage().getWidth());
	}

	/**
	 * The library lists a book under its file name without ".pdf", so "Pdf123.pdf" is looked up as
	 * "Pdf123".
	 */
	static void openFromLibrary() throws Exception { openFromLibrary(pdf.getName().replace(".pdf", "")); }

	static void openFromLibrary(String name) throws Exception {
		if (reader != null)
			click(reader.getBackLabel());
		onFx(() -> mv.showLibraryView());
		// The name is matched ignoring case; get() fails the test if no thumbnail carries that
		// name.
		BookThumbnailController bk = onFx(() -> find(mv.getMainClass().getParentBP(), BookThumbnailController.class, new ArrayList<>())
				.stream().filter(t -> t.getacbean().getBookName().equalsIgnoreCase(name)).findFirst().get());
		click(bk.getBookImg());
		// The reader is read from the thumbnail only after its image has been clicked.
		reader = bk.getReaderClass();
	}

	@Test @Order(1)
	void importOnceThenRefuseTheSameBook() throws Exception {
		// Importing the same file a second time is refused with a message, so the book should
		// appear once in the library.
		assertEquals("success", importPdf());
		assertEquals("Book is already available in the library", importPdf());
	}

	@Test @Order(2)
	void opensAtPageOneRendered() throws Exception {
		openFromLibrary();
		assertEquals("Page 1 of 3", reader.getPageInfoLBL().getText());
		assertEquals(pdf.getName().replace(".pdf", ""), reader.getTitle().getText());
		// A new PDPage is US Letter, 612 points wide, so the page image should be 612 times
		// fontSize floored, within one pixel; for example, a fontSize of 1.5 gives 918.
		assertEquals(Math.floor(612 * mv.cv.fontSize), pageWidth(), 1);
	}

	@Test @Order(3)
	void turnsPagesBothWaysAndStopsAtTheEnds() throws Exception {
		messages.clear();
		// On page 1, Previous should only post "First Page"; Next then moves to page 2 and the
		// right arrow key to page 3.
		click(reader.getPrevLabel());
		click(reader.getNextLabel());
		onFx(() -> Event.fireEvent(reader.getRoot(), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.RIGHT, false, false, false, false)));
		assertEquals(3, mv.cv.curPageNo);
		// Next on the last page posts "Last Page", and the regex requires both messages in this
		// order.
		click(reader.getNextLabel());
		assertTrue(messages.toString().matches(".*First Page.*Last Page.*"), messages.toString());
		click(reader.getPrevLabel());
		assertEquals("Page 2 of 3", reader.getPageInfoLBL().getText());
	}

	@Test @Order(4)
	void goToPageAndBackToPage() throws Exception {
		messages.clear();
		menu(1);
		TextField tf = inPopups(TextField.class).get(0);
		// 7 is beyond the three pages and is refused with a message; 3 is accepted.
		onFx(() -> tf.setText("7"));
		click(button("Go"));
		assertTrue(messages.toString().contains("Please enter valid page number"));
		onFx(() -> tf.setText("3"));
		click(button("Go"));
		assertEquals(3, mv.cv.curPageNo);
		// The jump records page 2 as the place to return to, and clicking the jump box goes back
		// there.
		assertEquals("Back to page 2", reader.getBackInfoLabel().getText());
		click(reader.getJumpHBX());
		assertEquals(2, mv.cv.curPageNo);
	}

	@Test @Order(5)
	void sliderJumps() throws Exception {
		// The page is checked only after a mouse release has been fired on the slider, following
		// the change of value.
		onFx(() -> reader.getSlider().setValue(1));
		fire(reader.getSlider(), MouseEvent.MOUSE_RELEASED);
		assertEquals("Page 1 of 3", reader.getPageInfoLBL().getText());
	}

	@Test @Order(6)
	void zoomScalesThePage() throws Exception {
		double before = pageWidth();
		menu(2);
		Zoom zoom = inPopups(Zoom.class).get(0);
		click(zoom.getZoomIncrBtn());
		// After zooming in, the width still follows the 612 × fontSize rule, so zoom works by
		// changing fontSize.
		assertEquals(Math.floor(612 * mv.cv.fontSize), pageWidth(), 1);
		assertTrue(pageWidth() > before);
		click(zoom.getZoomDecrBtn());
		click(button("Close"));
		// Zooming out once after zooming in once should restore the earlier width to within one
		// pixel.
		assertEquals(before, pageWidth(), 1);
	}

	@Test @Order(7)
	void contentsAndBookmarks() throws Exception {
		// The slider test left the reader on page 1, which is the page bookmarked here.
		click(reader.getBookMarkPage());
		menu(0);
		// The filter keeps bookmark lists out, so the list chosen is the table of contents.
		ListBox contents = inPopups(ListBox.class).stream().filter(l -> !(l instanceof BookMarkData)).findFirst().get();
		assertEquals(List.of("Part 1", "Part 2", "Part 3"), contents.getItems());
		// Selecting index 2 and clicking the list chooses "Part 3", whose destination is page 3.
		onFx(() -> contents.getSelectionModel().select(2));
		click(contents);
		assertEquals(3, mv.cv.curPageNo);
		menu(0);
		BookMarkData marks = inPopups(BookMarkData.class).get(0);
		assertEquals(1, marks.getBookMarkArrayList().get(0).getCurrentPage());
		onFx(() -> marks.getSelectionModel().select(0));
		click(marks);
		assertEquals(1, mv.cv.curPageNo);
		menu(0);
		BookMarkData marks2 = inPopups(BookMarkData.class).get(0);
		List<CheckBox> boxes = inPopups(CheckBox.class);
		// Checking every checkbox in the popups marks all bookmarks for Delete, which should leave
		// the list empty.
		onFx(() -> boxes.forEach(c -> c.setSelected(true)));
		click(button("Delete"));
		assertTrue(marks2.getBookMarkArrayList().isEmpty());
		click(button("Close"));
	}

	@Test @Order(8)
	void backToLibraryReopensAtTheSamePage() throws Exception {
		// The bookmark test ended on page 1, so Next leaves the book on page 2, and reopening
		// should restore that page.
		click(reader.getNextLabel());
		click(reader.getBackLabel());
		assertTrue(onFx(() -> !find(mv.getMainClass().getParentBP(), BookThumbnailController.class, new ArrayList<>()).isEmpty()));
		openFromLibrary();
		assertEquals("Page 2 of 3", reader.getPageInfoLBL().getText());
	}

	@Test @Order(9)
	void downloadedPdfBookOpens() throws Exception {
		// The id serves as the book id, the book name, the PDF entry name in the zip and the URL
		// path.
		String id = "dl" + System.nanoTime();
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(zip)) {
			z.putNextEntry(new ZipEntry("META-INF/container.xml"));
			// container.xml points to c.opf, whose title "Got" is expected as the reader title;
			// the PDF is stored next to it as id.pdf.
			z.write("<container><rootfiles><rootfile full-path=\"c.opf\"/></rootfiles></container>".getBytes());
			z.putNextEntry(new ZipEntry("c.opf"));
			z.write("<package><metadata><dc:title>Got</dc:title><dc:language>en</dc:language></metadata></package>".getBytes());
			z.putNextEntry(new ZipEntry(id + ".pdf"));
			z.write(Files.readAllBytes(pdf.toPath()));
		}
		// Port 0 lets the system pick a free port, and the handler returns the whole zip for any
		// path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> { x.sendResponseHeaders(200, zip.size()); x.getResponseBody().write(zip.toByteArray()); x.close(); });
		server.start();
		// The values follow the column list of the insert below, and the image file name is stored
		// encrypted, as the URL is.
		ArrayList<Object> row = new ArrayList<>(Arrays.asList(id, id, "", "pdf", EncryptDecryptD.encrypt("DefaultBook.png"), 2, 0));
		mv.dbCon.insertIntoTable("insert into LIBRARY_BOOKS (BOOK_ID,BOOK_NAME,AUTHOR,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED) values (?,?,?,?,?,?,?)", new ArrayList<>(List.of(row)));
		AccountBookBean bean = new AccountBookBean();
		bean.setBookID(id);
		bean.setBookUrl(EncryptDecryptD.encrypt("http://127.0.0.1:" + server.getAddress().getPort() + "/" + id));
		Task<Void> download = new DownloadPDF(mv, bean, (BookThumbnailView) null).downloadPdfBook();
		// run() executes the task on this thread; the server is stopped after it returns, and the
		// test then waits up to 5000 ms for the progress to reach 1.
		download.run();
		server.stop(0);
		FxTestSupport.waitFor(() -> download.getProgress() == 1, 5000);
		openFromLibrary(id);
		assertEquals("Got", reader.getTitle().getText());
		// The downloaded PDF is a copy of the three-page file, and it should open at page 1.
		assertEquals("Page 1 of 3", reader.getPageInfoLBL().getText());
		click(reader.getBackLabel());
	}
}
