/*
 * Drives the library screen as a user would, on one program started before all tests and put back
 * after each by signing out, resetting the library style, clearing the display query and showing
 * the library view again. The menu helpers open a popup, select the radio button whose user data
 * matches a value and press Apply, and each test then compares the titles and authors in the grid
 * with the expected order or count. Book adding goes through the library controller by reflection
 * with a ready-made file list, and the resulting report window and new thumbnails are checked,
 * opened and deleted.
 */
package ael.libraryview;

import static ael.FxTestSupport.*;
import static ael.libraryview.AccountJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import ael.customdesign.AddBkInfoWndw;
import ael.libraryview.filetypemenu.LibFileTypeView;
import ael.libraryview.languagemenu.LibLangMenuView;
import ael.libraryview.librarybooks.LibBooksView;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.libraryview.sortbymenu.LibBooksSortby;
import ael.libraryview.version.VersionMenu;
import ael.security.datasource.CommonValues;
import ael.utilities.DeleteBook;
import ael.utilities.UtilityFunctions;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Function;
import java.util.zip.*;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.*;
import javafx.scene.input.*;
import javafx.scene.robot.Robot;
import org.junit.jupiter.api.*;
import standin.SoapStandIn;

/** Library jobs of the library screen, run from the program's start as a user runs them. */
class LibraryJobsTest {

    /**
     * One program start is shared by every test, so anything a test changes must be undone by the
     * after-each step or by the test itself.
     */
    @BeforeAll
    static void start() throws Exception { mv = startProgram(); }

    /**
     * Clearing libBooksDispQuery before showing the view makes the next test list books with no
     * search, sort or filter carried over.
     */
    @AfterEach
    void back() throws Exception { signOut(); mv.resetLibStyle(); mv.cv.libBooksDispQuery = null; onFx(() -> mv.showLibraryView()); }

    /** Opens a menu's popup, picks the radio button with this value and presses Apply. */
    static <T> void choose(Node menu, Class<T> popup, Function<T, ToggleGroup> group, Function<T, Node> apply, String value) throws Exception {
        // Clicking, finding the popup and pressing Apply all run in one FX-thread job, so the
        // popup found is the one the click just opened.
        onFx(() -> {
            click(menu);
            T p = find(popup);
            // Every toggle is set, not only the match: the one whose user data equals value
            // becomes selected and all others are cleared, so an earlier choice cannot stay
            // selected.
            for (Toggle t : group.apply(p).getToggles()) t.setSelected(t.getUserData().equals(value));
            click(apply.apply(p));
        });
    }

    /**
     * Values are the user data strings of the radio buttons; in the tests, "0" gives the title
     * order, "1" the author order and "2" the most recently read first.
     */
    static void sortBy(String v) throws Exception { choose(lib().sortByMenu, LibBooksSortby.class, LibBooksSortby::gettoggle, LibBooksSortby::appButton_1, v); }
    static void fileType(String v) throws Exception { choose(lib().fileTypeMenu, LibFileTypeView.class, LibFileTypeView::getToggle, LibFileTypeView::appButton_1, v); }
    static void language(String v) throws Exception { choose(lib().languageMenu, LibLangMenuView.class, LibLangMenuView::gettoggle, LibLangMenuView::appButton_1, v); }

    static void search(String text) throws Exception {
        // Setting the text alone is not enough: a released Enter key is fired on the search box,
        // as it would be after typing and pressing Enter.
        onFx(() -> { lib().getSearchBox().getTextField().setText(text);
            lib().getSearchBox().fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false)); });
    }

    @Test
    void defaultBooksAtStart() throws Exception {
        // The default book can take time to appear after start, so the grid is polled for up to 20
        // seconds before it is compared.
        waitFor(() -> book("The Picture Garden") != null, 20000);
        assertEquals(List.of("THE PICTURE GARDEN/Library Press"), grid());
        // A parent on the download label means that label is part of the thumbnail's scene graph.
        assertNotNull(onFx(() -> book("The Picture Garden").getDownloadLBL().getParent()));
    }

    @Test
    void searchMatchNoMatchAndApostrophe() throws Exception {
        signIn();
        search("river");
        assertEquals(List.of("THE RIVER ROAD/Anna Field"), grid());
        search("zzz");
        assertEquals(List.of(), grid());
        // With no match the total label starts with "0 / ", a count of zero shown against the
        // library total.
        assertTrue(lib().getTotalBooksLBL().getText().startsWith("0 / "));
        // The message log is emptied so that the comparison below sees only the warning the
        // apostrophe causes.
        messages.clear();
        search("o'neil");
        assertEquals("[Warning: Warning Please remove the ' symbol Ok ]", messages.toString());
        onFx(() -> click(lib().getBackSrchLBL()));
        // Clicking the back-from-search label brings back the full listing of five books.
        assertEquals(5, grid().size());
    }

    @Test
    void sortByAuthorRecentlyReadAndTitle() throws Exception {
        signIn();
        sortBy("1");
        assertEquals(List.of("THE RIVER ROAD/Anna Field", "THE PICTURE GARDEN/Leo Marsh", "THE PICTURE GARDEN/Library Press",
                "FIELD NOTES ON CLOUDS/Mara Quist", "STARTER COLLECTION/Various authors"), grid());
        // The pause of over a second comes before the read is recorded, so the recent-reading sort
        // can tell this read apart from earlier ones.
        Thread.sleep(1100);
        new UtilityFunctions(mv).getAndSetBookInforamtion("102_5002_F"); // as opening the book records it
        sortBy("2");
        // After the read of 102_5002_F, the Leo Marsh copy of THE PICTURE GARDEN is expected to
        // lead the list.
        assertEquals("THE PICTURE GARDEN/Leo Marsh", grid().get(0));
        assertEquals(5, grid().size());
        sortBy("0");
        // Only the titles are compared because the two books titled THE PICTURE GARDEN tie, and
        // their order between themselves is not asserted.
        assertEquals(List.of("FIELD NOTES ON CLOUDS", "STARTER COLLECTION", "THE PICTURE GARDEN", "THE PICTURE GARDEN", "THE RIVER ROAD"),
                grid().stream().map(t -> t.split("/")[0]).toList());
    }

    @Test
    void filterByFileTypeAndByLocalCloudDownloadedDefault() throws Exception {
        signIn();
        fileType("1");
        assertEquals(List.of("FIELD NOTES ON CLOUDS/Mara Quist"), grid());
        fileType("2");
        assertEquals(4, grid().size());
        fileType("0");
        assertEquals(5, grid().size());
        List<String> shown = new ArrayList<>();
        for (String v : new String[] {"1", "2", "3", "4", "0"}) { // local, cloud, downloaded, default, all
            choose(lib().libMenu, LibBooksView.class, LibBooksView::gettoggle, LibBooksView::appButton_1, v);
            shown.add(grid().size() + (grid().contains("THE PICTURE GARDEN/Library Press") ? "+default" : ""));
        }
        // The expected list reads: no local books, four cloud books, none downloaded, the default
        // book alone, and all five with the default book among them.
        assertEquals(List.of("0", "4", "0", "1+default", "5+default"), shown);
    }

    @Test
    void switchLanguageToArabicAndBack() throws Exception {
        language("1");
        // Arabic turns the whole main pane right to left and translates the header; "0" has to
        // restore both.
        assertEquals(NodeOrientation.RIGHT_TO_LEFT, mv.getMainClass().getParentBP().getNodeOrientation());
        assertEquals("مكتبة", lib().getHeaderLBL().getText());
        language("0");
        assertEquals(NodeOrientation.LEFT_TO_RIGHT, mv.getMainClass().getParentBP().getNodeOrientation());
        assertEquals("Library", lib().getHeaderLBL().getText());
    }

    @Test
    void addEpubPdfAndANonBookThenDeleteOne() throws Exception {
        // The source files are copied from test resources: clouds.pdf as it is, and store.json
        // under the name notes.epub, which gives a file that has an EPUB name but is not a book.
        File dir = Files.createTempDirectory("books").toFile();
        List<File> chosen = new ArrayList<>();
        for (String n : new String[] {"clouds.pdf", "store.json"}) {
            chosen.add(new File(dir, n.replace("store.json", "notes.epub")));
            Files.copy(SoapStandIn.class.getResourceAsStream(n), chosen.get(chosen.size() - 1).toPath());
        }
        // Putting the rebuilt EPUB first makes the list river-road.epub, clouds.pdf, notes.epub,
        // which is the order the report's counts refer to.
        chosen.add(0, new File(dir, "river-road.epub")); // its cover moved to OEBPS/images/
        try (ZipInputStream in = new ZipInputStream(SoapStandIn.class.getResourceAsStream("river-road.epub"));
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(chosen.get(0)))) {
            // The loop closes each entry after its bytes are written, and readAllBytes reads only
            // the current entry.
            for (ZipEntry e; (e = in.getNextEntry()) != null; out.closeEntry()) {
                byte[] data = in.readAllBytes();
                out.putNextEntry(new ZipEntry(e.getName().replace("cover.png", "images/cover.png")));
                // Only the package file is rewritten; the leading quote limits the change to
                // attribute values that start with cover.png, so the manifest points at the moved
                // image.
                out.write(e.getName().endsWith(".opf") ? new String(data).replace("\"cover.png", "\"images/cover.png").getBytes() : data);
            }
        }
        // The IDs shown before adding let added() pick out exactly the new thumbnails, whatever
        // else is in the library.
        List<String> before = onFx(() -> findAll(BookThumbnailController.class).stream().map(b -> b.getacbean().getBookID()).toList());
        try {
            addBooks(chosen);
            waitFor(() -> shown(AddBkInfoWndw.class) != null, 20000);
            AddBkInfoWndw report = onFx(() -> shown(AddBkInfoWndw.class));
            // Two of the three files are added; the report lists only notes.epub as invalid.
            assertEquals("2 / 3  Book(s)  Added successfully", report.getInfoLbl().getText());
            assertTrue(report.getContentLbl().getText().trim().equals("Invalid EPUB file : notes.epub"), report.getContentLbl().getText());
            onFx(() -> report.close());
            assertEquals(2, onFx(() -> added(before)).size());
            // The PDF gets the placeholder DefaultBook.png, while the EPUB keeps cover.png found
            // in its images folder; sorting makes the order fixed.
            assertEquals(List.of("DefaultBook.png", "cover.png"), onFx(() -> added(before).stream().map(b -> b.getacbean().getImgFileName()).sorted().toList()));
            // a real click at the placeholder cover's place on the screen opens the book
            BookThumbnailController pdf = onFx(() -> added(before).stream().filter(b -> b.getacbean().getFileType().equals("pdf")).findFirst().get());
            // The point (30, 30) inside the cover image is turned into screen coordinates so the
            // Robot clicks there with the real mouse.
            onFx(() -> { Point2D p = pdf.getBookImg().localToScreen(30, 30); Robot r = new Robot(); r.mouseMove(p); r.mouseClick(MouseButton.PRIMARY); });
            waitFor(() -> pdf.getReaderClass() != null, 10000);
            onFx(() -> click(pdf.getReaderClass().getBackLabel()));
            messages.clear();
            // answerYes makes the delete confirmation answer yes, so the delete goes ahead.
            answerYes = true;
            onFx(() -> click(added(before).get(0).getDeleteLBL()));
            assertTrue(messages.toString().contains("Book Successfully Deleted!"), messages.toString());
            // The finally block removes any added book that is still listed, so a failure part way
            // through does not leave extra books for later tests.
            assertEquals(1, onFx(() -> added(before)).size());
        } finally { for (BookThumbnailController b : onFx(() -> added(before))) new DeleteBook(mv).deleteBookById(b.getacbean().getBookID(), 0); }
    }

    /** The grid's books that are not in before. */
    static List<BookThumbnailController> added(List<String> before) {
        // Filtering on book ID keeps thumbnails whose IDs are not in before; on an unchanged grid
        // this is an empty list.
        return findAll(BookThumbnailController.class).stream().filter(b -> !before.contains(b.getacbean().getBookID())).toList();
    }

    /** The chooser is the desktop's own dialog: its answer goes to the controller as addMultipleBooks hands it on. */
    static void addBooks(List<File> chosen) throws Exception {
        // The controller is a private field of the library view, so reflection reaches it to skip
        // the desktop file chooser.
        Field f = LibraryView.class.getDeclaredField("libViewControler");
        f.setAccessible(true);
        Object c = f.get(lib());
        onFx(() -> {
            // The fields are set as a chosen list would set them: the files, a file index of 0 so
            // loading begins at the first file, and a fresh failed list so no earlier failure is
            // reported.
            for (Object[] v : new Object[][] {{"list", chosen}, {"fileNo", 0}, {"failedList", new ArrayList<>()}}) {
                Field g = LibraryViewController.class.getDeclaredField((String) v[0]);
                g.setAccessible(true);
                g.set(c, v[1]);
            }
            // Invoking loadSingleFile on the FX thread starts the same loading path that follows a
            // choice in the file chooser.
            Method load = LibraryViewController.class.getDeclaredMethod("loadSingleFile");
            load.setAccessible(true);
            return load.invoke(c);
        });
    }

    @Test
    void aFileOfAnotherTypeIsListedAsInvalid() throws Exception {
        File txt = Files.writeString(Files.createTempDirectory("books").resolve("notes.txt"), "not a book").toFile();
        addBooks(List.of(txt));
        AddBkInfoWndw report = onFx(() -> shown(AddBkInfoWndw.class));
        // Both labels are joined with "|" so one assertion shows the whole report on failure.
        assertEquals("No books Added|Invalid file : notes.txt", report.getInfoLbl().getText() + "|" + report.getContentLbl().getText().trim());
        // After the report, the main pane must not be left disabled.
        assertFalse(mv.getMainClass().getParentBP().isDisable());
    }

    @Test
    void aboutShowsTheVersion() throws Exception {
        onFx(() -> click(lib().versionMenu));
        // The About popup is expected to show the appVersion value from CommonValues.
        assertTrue(texts(onFx(() -> find(VersionMenu.class))).contains("Version: " + CommonValues.appVersion));
    }
}
