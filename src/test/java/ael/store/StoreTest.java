/*
 * Drives the store screen as a user would, by walking the scene graphs of the showing windows to
 * find labels, thumbnails and list views, then clicking or typing on the FX thread. Before each
 * test the program is started anew, the library's Store label is clicked, and the test waits for
 * the four books of ALL. After each test answerYes is reset and, if the store is still shown, the
 * Library icon is clicked. Results are read back as displayed texts, thumbnail titles and the
 * recorded messages. One test edits the server's data through reflection and restores it
 * afterwards.
 */
package ael.store;

import static ael.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import ael.customdesign.PopupWindow;
import ael.customdesign.SearchBox;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.service.soap.SoapServices;
import ael.store.Filter.FilterChkbxView;
import ael.store.Filter.FilterView;
import ael.store.storeview.StoreThumbnailController;
import ael.utilities.FXOptionPane;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Window;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.SoapStandIn;

/** Each store job as a user does it: the store opened from the library's Store label, against the stand-in. */
class StoreTest {
	/**
	 * Set anew by each openStore; libraryIcon and the tests read it.
	 */
	static MainView mv;
	/**
	 * The titles in the order the opened store lays them out; showsBooks compares lists with
	 * equals, so the order matters.
	 */
	static final List<String> ALL = List.of("Le Vieux Port", "Field Notes on Clouds", "The Picture Garden", "The River Road");

	/**
	 * Qualified because this static click shadows the statically imported one, so an unqualified
	 * call would recurse.
	 */
	static void click(Node n) throws Exception {
		onFx(() -> ael.FxTestSupport.click(n));
	}

	/**
	 * Both steps run in one onFx call, with the text set before ENTER is fired on the SearchBox
	 * itself, so the key handler reads the new text.
	 */
	static void type(SearchBox box, String text) throws Exception {
		onFx(() -> { box.getTextField().setText(text); Event.fireEvent(box, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false)); });
	}

	/**
	 * Depth-first, each node before its children; matches are appended to out, which is also
	 * returned.
	 */
	static <T> List<T> find(Node n, Class<T> c, List<T> out) {
		if (c.isInstance(n)) out.add(c.cast(n));
		if (n instanceof Parent) for (Node k : ((Parent) n).getChildrenUnmodifiable()) find(k, c, out);
		return out;
	}

	/** Nodes of type c in the shown windows, the program's dialogs left out. */
	static <T> List<T> all(Class<T> c) {
		// Off the FX thread it calls itself through onFx and wraps any failure in AssertionError,
		// so lambdas such as waitFor predicates can call it without declaring exceptions.
		if (!Platform.isFxApplicationThread()) try { return onFx(() -> all(c)); } catch (Exception e) { throw new AssertionError(e); }
		List<T> out = new ArrayList<>();
		// Dialogs are skipped so that their labels and buttons never count in texts, titles or
		// press.
		for (Window w : Window.getWindows()) if (w.isShowing() && !(w instanceof FXOptionPane.Dialog)) find(w.getScene().getRoot(), c, out);
		return out;
	}

	/**
	 * Texts can include null, which is why one test guards its startsWith check.
	 */
	static List<String> texts() {
		return all(Labeled.class).stream().map(Labeled::getText).collect(Collectors.toList());
	}

	/**
	 * Titles in scene-graph order, so the list follows the on-screen order of the thumbnails.
	 */
	static List<String> titles() {
		return all(StoreThumbnailController.class).stream().map(t -> t.getBean().getBkName()).collect(Collectors.toList());
	}

	static void showsBooks(List<String> books) throws Exception {
		// Waits until the shown titles equal books exactly, e.g. [The Picture Garden] after the
		// Free Books tab.
		waitFor(() -> titles().equals(books), 15_000);
	}

	static ListView<?> categories() {
		// The category list is found by its content: the top level holds "Fiction", a sub-level
		// holds "<-BACK"; get() throws if neither is shown.
		return all(ListView.class).stream().filter(l -> l.getItems().contains("<-BACK") || l.getItems().contains("Fiction")).findFirst().get();
	}

	static void pick(String item, List<String> books) throws Exception {
		ListView<?> list = categories();
		// The item must be in the list; it is selected first so that the following click acts on
		// it.
		onFx(() -> list.getSelectionModel().select(list.getItems().indexOf(item)));
		click(list);
		showsBooks(books);
	}

	static void openBook(String title) throws Exception {
		// Clicks the image label of the thumbnail whose bean has this exact title; throws if that
		// book isn't shown.
		click(all(StoreThumbnailController.class).stream().filter(t -> t.getBean().getBkName().equals(title)).findFirst().get().getImgLbl());
	}

	static void press(String text) throws Exception {
		// reduce keeps the last match, so when several labels share the text, the one found last
		// in window and scene order is clicked.
		click(all(Labeled.class).stream().filter(b -> text.equals(b.getText())).reduce((a, b) -> b).get());
	}

	/** The Library icon, the first picture in the store's header. */
	static Label libraryIcon() throws Exception {
		// Looks only in the top region of the main BorderPane and takes the first Label that has a
		// graphic.
		return onFx(() -> find(mv.getMainClass().getParentBP().getTop(), Label.class, new ArrayList<>()).stream().filter(l -> l.getGraphic() != null).findFirst().get());
	}

	static boolean said(int from, String text) {
		// Only messages at index from onward count, so callers take messages.size() before acting
		// to ignore older ones; the match is by substring.
		return messages.subList(from, messages.size()).stream().anyMatch(m -> m.contains(text));
	}

	static long showing() {
		// Counts every showing window, dialogs included, unlike all().
		return Window.getWindows().stream().filter(Window::isShowing).count();
	}

	@BeforeEach
	void openStore() throws Exception {
		mv = startProgram();
		click(mv.getLibraryView().getStoreLBL());
		showsBooks(ALL);
	}

	@AfterEach
	void backToLibrary() throws Exception {
		answerYes = true;
		// Some tests have already returned to the library, so the icon is clicked only while the
		// store is shown; answerYes is reset first because the Buy test sets it false.
		if (mv.cv.isStoreView) click(libraryIcon());
	}

	@Test
	void opensFromTheLibraryWithSlidersCategoriesAndCoversAndGoesBack() throws Exception {
		assertTrue(mv.cv.isStoreView);
		assertTrue(texts().containsAll(List.of("New Arrivals", "Free Books")));
		assertEquals(List.of("Fiction", "Children", "Science"), categories().getItems());
		// String.valueOf keeps a null image URL from throwing while the covers still load; every
		// cover must come from a Store_Images URL.
		waitFor(() -> all(StoreThumbnailController.class).stream().allMatch(t -> t.getImgLbl().getGraphic() instanceof ImageView
				&& String.valueOf(((ImageView) t.getImgLbl().getGraphic()).getImage().getUrl()).contains("Store_Images")), 15_000);
		click(libraryIcon());
		assertFalse(mv.cv.isStoreView);
		assertTrue(texts().contains("Library"));
	}

	@Test
	void switchesSliderTab() throws Exception {
		press("Free Books");
		showsBooks(List.of("The Picture Garden"));
	}

	@Test
	void opensACategoryAndItsSubCategoryAndGoesBack() throws Exception {
		// Fiction shows two books and replaces the list with "<-BACK" and its sub-categories, each
		// with its book count in parentheses.
		pick("Fiction", List.of("Le Vieux Port", "The River Road"));
		assertEquals(List.of("<-BACK", "Short Stories (1)", "Novels (1)"), categories().getItems());
		pick("Short Stories (1)", List.of("The River Road"));
		pick("<-BACK", ALL);
		assertEquals(List.of("Fiction", "Children", "Science"), categories().getItems());
	}

	@Test
	void sortsFiltersAndSearchesWithinACategory() throws Exception {
		pick("Fiction", List.of("Le Vieux Port", "The River Road"));
		FilterView bar = all(FilterView.class).get(0);
		onFx(() -> bar.getSortBx().getSelectionModel().select("Author"));
		// Sorted by Author, The River Road comes before Le Vieux Port.
		showsBooks(List.of("The River Road", "Le Vieux Port"));
		type(all(FilterView.class).get(0).getSearchBox(), "port");
		showsBooks(List.of("Le Vieux Port"));
		// An empty keyword restores the category's books, still in author order.
		type(all(FilterView.class).get(0).getSearchBox(), "");
		showsBooks(List.of("The River Road", "Le Vieux Port"));
		click(all(FilterView.class).get(0).getFilterLbl());
		FilterChkbxView filter = all(FilterChkbxView.class).get(0);
		assertTrue(texts().containsAll(List.of("Language", "English 1", "French 1", "Age", "Adults 2", "Price", "Paid 2")));
		// Unchecking the second box and pressing the filter button leaves only The River Road.
		onFx(() -> filter.getChkBox()[1].setSelected(false));
		click(filter.getFilterBTN());
		showsBooks(List.of("The River Road"));
	}

	@Test
	void searchesTheStoreAndRefusesAnEmptyKeyword() throws Exception {
		SearchBox box = all(SearchBox.class).get(0);
		int from = messages.size();
		// A keyword of spaces only counts as empty and must give the warning.
		type(box, "  ");
		assertTrue(said(from, "Please enter your Keyword to Search Books"), messages.toString());
		type(box, "clouds");
		showsBooks(List.of("Field Notes on Clouds"));
		assertTrue(texts().contains("Search Result for: 'clouds'"));
	}

	@Test
	void showsAPaidAndAFreeBooksDescription() throws Exception {
		openBook("The River Road");
		assertTrue(texts().containsAll(List.of("PRICE: 5.99  USD", "PRICE: 4.99  USD", "DISCOUNT: 17%", "Read Sample", "Buy",
				"Ada walks the river road north to the lakes and fills a notebook on the way.")));
		press("Close");
		openBook("The Picture Garden");
		List<String> free = texts();
		assertTrue(free.containsAll(List.of("BOOK NAME: The Picture Garden", "Read Sample")));
		// A free book shows neither Buy nor any label starting with PRICE.
		assertFalse(free.contains("Buy") || free.stream().anyMatch(t -> t != null && t.startsWith("PRICE")), free.toString());
		press("Close");
	}

	@Test
	void readSampleAddsEpubAndPdfSamplesThatOpenFromTheLibraryInTheirReaders() throws Exception {
		for (String book : List.of("The River Road", "Field Notes on Clouds")) {
			// Taken per book, so each success message is looked for only after its own Read
			// Sample.
			int added = messages.size();
			openBook(book);
			press("Read Sample");
			waitFor(() -> said(added, "Sample Book Successfully Added to Library"), 15_000);
			press("Close");
		}
		click(libraryIcon());
		// Sorted, so the assertion doesn't depend on the library's thumbnail order.
		List<String> types = all(BookThumbnailController.class).stream().filter(b -> b.getacbean().getBookID().startsWith("Sample_"))
				.map(b -> b.getacbean().getBookID() + " " + b.getacbean().getFileType()).sorted().collect(Collectors.toList());
		assertEquals(List.of("Sample_101 epub", "Sample_103 pdf"), types);
		for (String[] sample : new String[][] {{"Sample_103", "Field Notes on Clouds"}, {"Sample_101", "The River Road"}}) {
			BookThumbnailController bk = all(BookThumbnailController.class).stream().filter(b -> b.getacbean().getBookID().equals(sample[0])).findFirst().get();
			click(bk.getBookImg());
			// Each sample must open in its reader at "Page 1 of 3" and show its book's title.
			waitFor(() -> texts().containsAll(List.of(sample[1], "Page 1 of 3")), 15_000);
			click(bk.getReaderClass().getBackLabel());
			waitFor(() -> texts().contains("Library"), 15_000);
		}
	}

	@Test
	void buyAsksBeforeHandingTheShopToTheBrowser() throws Exception {
		openBook("Field Notes on Clouds");
		answerYes = false; // Yes would open the desktop browser
		int from = messages.size();
		press("Buy");
		assertTrue(said(from, "Are you sure wants to Redirect the Default Browser?"), messages.toString());
		press("Close");
	}

	@Test
	void failedSampleDownloadIsReportedAndClosesTheLoadingWindow() throws Exception {
		// The private data field is reached by reflection; the book at index 2 of "books" is the
		// one restored to clouds.pdf in finally, so the edit does not outlast this test.
		Field f = SoapStandIn.class.getDeclaredField("data");
		f.setAccessible(true);
		JSONObject clouds = ((JSONObject) f.get(standIn())).getJSONArray("books").getJSONObject(2);
		// The server's file handler answers 404 when a named file can't be read, so the sample
		// download fails.
		clouds.put("File", "missing.pdf");
		int from = messages.size();
		try {
			openBook("Field Notes on Clouds");
			press("Read Sample");
			waitFor(() -> said(from, "Failed to Download Sample Book"), 15_000);
			// Exactly two windows may remain, the main window and the description, so the loading
			// window must have closed.
			assertEquals(2, onFx(StoreTest::showing), "the main window and the description, no loading window");
			assertFalse(said(from, "Successfully Added"));
			press("Close");
		} finally {
			clouds.put("File", "clouds.pdf");
		}
	}

	@Test
	void offlineStoreReportsItAndClosesItsLoadingPopup() throws Exception {
		// The test leaves the store first so that it can be reopened against an address where the
		// connection fails.
		click(libraryIcon());
		String url = SoapServices.activeURL;
		// Port 1 on the loopback address, with the old address restored in finally for the other
		// tests.
		SoapServices.activeURL = "http://127.0.0.1:1/";
		int from = messages.size();
		try {
			click(mv.getLibraryView().getStoreLBL());
			// Without a connection, the click leaves the library shown.
			assertFalse(mv.cv.isStoreView);
			onFx(() -> mv.getLibraryView().showStore());
			// Passes once only one window is showing and exactly three connection messages have
			// been recorded since from.
			waitFor(() -> showing() == 1 && messages.subList(from, messages.size()).stream().filter(m -> m.contains("Unable to connect to the Internet")).count() == 3, 30_000);
		} finally {
			SoapServices.activeURL = url;
		}
	}
}
