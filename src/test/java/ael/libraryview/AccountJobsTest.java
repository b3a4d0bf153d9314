/*
 * Drives the library screen through clicks, as user 7 against the local test server from
 * FxTestSupport: sign in and out, tampered-database wipe, sign-up, licence-refused download,
 * collections, sync, refunded and expired books, activation codes and feedback. All tests share
 * one program started in @BeforeAll and the signed-in state it holds. signIn does nothing when a
 * user is already signed in. Each test's finally block calls signOut, which closes extra windows
 * and restores the server's orders. Dialogs are answered automatically and their text collected in
 * messages, which tests clear before checking it.
 */
package ael.libraryview;

import static ael.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import ael.Collections.CollectionBookThumbnailController;
import ael.Download.StartDownload;
import ael.libraryview.activation.ActivationCodeWindowControl;
import ael.libraryview.feedback.Feedback_controller;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.security.*;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.*;
import ael.security.login.loginpage.TimeBound.ExpiredBookInfo;
import java.util.*;
import javafx.concurrent.Task;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.stage.*;
import org.json.JSONObject;
import org.junit.jupiter.api.*;

/** Account jobs of the library screen, run as a user runs them, against the stand-in server (user 7). */
class AccountJobsTest {
    /**
     * Shared by every test, because the program is started only once per run.
     */
    static MainView mv;

    @BeforeAll
    static void start() throws Exception { mv = startProgram(); }

    static LibraryView lib() { return mv.getLibraryView(); }
    static boolean signedIn() { return CommonValues.userid != null && !CommonValues.userid.isEmpty(); }

    /** My Account, then the sign-in page. */
    static void login(String password) throws Exception {
        // Separate onFx calls let the click open the login page before find looks for it in the
        // showing windows.
        onFx(() -> click(lib().myAcMenu));
        LoginPageView page = onFx(() -> find(LoginPageView.class));
        onFx(() -> { page.getUname().setText("reader@example.com"); page.getpas().setText(password); click(page.getLoginBtn()); });
    }

    /** Signs in; waits for the result and the account's last cover. */
    static void signIn() throws Exception {
        // Reuses a session left by an earlier step, so the login page and its success dialog are
        // not expected twice.
        if (signedIn()) return;
        messages.clear();
        login("reader123");
        // Sign-in talks to the server and loads books, so it gets up to 30 seconds.
        waitFor(() -> messages.toString().contains("You have successfully logged in"), 30000);
        waitForCovers();
    }

    /** Covers download on worker threads: wait for the last. */
    static void waitForCovers() throws Exception {
        // The Starter Collection thumbnail showing a cover ending in 900_5005.png is taken as the
        // sign that cover downloads are done. The 500 ms pause lets other worker threads settle.
        waitFor(() -> book("Starter Collection") != null && book("Starter Collection").getBookImg().getImage().getUrl().endsWith("900_5005.png"), 20000);
        Thread.sleep(500);
    }

    /** Closes the reports left open, then Logout; the stand-in gets its orders back. */
    static void signOut() throws Exception {
        // Makes sure the Logout confirmation, if any, is accepted, since a test may have left
        // answerYes false.
        answerYes = true;
        onFx(() -> {
            // Closes every window except the main parent window, such as reports or dialogs a test
            // left open.
            for (Window w : new ArrayList<>(Window.getWindows())) if (w != mv.getMainClass().getParentWindow()) ((Stage) w).close();
            if (signedIn()) click(lib().logOutMenu);
        });
        // Restores the server's orders, which the refund, expiry and sync tests drop.
        standIn().resetOrders();
    }

    /** The showing window of type c, or null (on the JavaFX thread). */
    static <T> T shown(Class<T> c) {
        for (Window w : Window.getWindows()) if (c.isInstance(w) && w.isShowing()) return c.cast(w);
        return null;
    }

    /** "TITLE/Author" of the account's books and the default book in the grid, in order (other tests add books of their own). */
    static List<String> grid() throws Exception {
        // Keeps only live books and the default book, so books other tests added to the grid don't
        // change the count.
        return onFx(() -> findAll(BookThumbnailController.class).stream().map(b -> b.getacbean())
                .filter(b -> b.getLiveLocalBook() == 1 || b.getBookID().equals("102_default")).map(b -> b.getBookName() + "/" + b.getAuthor()).toList());
    }

    static BookThumbnailController book(String title) {
        // Titles are compared ignoring case because the grid stores them upper-case (THE PICTURE
        // GARDEN) while tests pass mixed case.
        return findAll(BookThumbnailController.class).stream().filter(b -> b.getacbean().getBookName().equalsIgnoreCase(title)).findFirst().orElse(null);
    }

    /** The texts of the labels in n's window. */
    static String texts(Node n) throws Exception {
        return onFx(() -> { String t = ""; for (Node l : n.getScene().getRoot().lookupAll(".label")) t += ((Label) l).getText() + "|"; return t; });
    }

    @Test
    void signInMyAccountAndSignOut() throws Exception {
        // Signs out first so My Account opens the login page, not the account dialog.
        signOut();
        login("wrong");
        // The wrong-password dialog has already been answered during the click, so only the login
        // page is left to close.
        onFx(() -> click(find(LoginPageView.class).getCancelBtn()));
        assertTrue(messages.toString().contains("Please enter the correct username and password"), messages.toString());
        signIn();
        try {
            assertEquals(5, grid().size()); // 4 orders after the refund, and the default book
            assertNotNull(onFx(() -> book("The River Road").getDownloadLBL().getParent()), "a cloud book offers its download");
            messages.clear();
            onFx(() -> click(lib().myAcMenu));
            // The exact list is the dialog title, its Text nodes in tree order, then the button
            // text Ok.
            assertEquals("[Information: Information Account Id: reader@example.com Ok ]", messages.toString());
        } finally { signOut(); }
        assertFalse(signedIn());
        assertTrue(messages.toString().contains("You have successfully Logged out"), messages.toString());
        // After sign out, only the default book is left among the live and default books.
        assertEquals(List.of("THE PICTURE GARDEN/Library Press"), grid());
    }

    @Test
    void aDatabaseFromAnotherMachineIsWipedAtStartAndReported() throws Exception {
        signIn();
        try {
            // Stores an encrypted address in LOGIN_TABLE.TYPE, so the check below sees a database
            // recorded on another machine.
            mv.dbCon.insertQuery("update LOGIN_TABLE set TYPE='" + EncryptDecryptD.encrypt("00-00-5E-00-53-01") + "'");
            messages.clear();
            // Repeats the two calls MainView makes at start. checkAuthentication must return false
            // for the foreign record.
            assertFalse(onFx(() -> { mv.loginStatus.setLoginStatus(); return new LibBooksAuthentication(mv).checkAuthentication(); })); // as MainView starts
            assertEquals("[Warning: Warning Database tampered, please redownload your purchased books Ok ]", messages.toString());
            // All four tables must be empty after the wipe.
            for (String t : new String[] {"LIBRARY_BOOKS", "LOGIN_TABLE", "BOOK_MARK", "BOOK_INFORMATION"})
                assertFalse(mv.dbCon.executeSelectQuery("select * from " + t).next(), t);
        } finally {
            signOut();
            // The wipe also removed the default book, so it is added back and awaited for later
            // tests.
            mv.addDefaultBooks();
            waitFor(() -> book("The Picture Garden") != null, 20000);
        }
    }

    @Test
    void signUpAfterTheTerms() throws Exception {
        signOut();
        messages.clear();
        onFx(() -> click(lib().myAcMenu));
        onFx(() -> click(find(LoginPageView.class).getSignupLink()));
        SignUpPage up = onFx(() -> find(SignUpPage.class));
        // Opening the terms must show the terms view before sign-up is tried.
        onFx(() -> click(up.getTcLink()));
        assertNotNull(onFx(() -> find(TermsandConditionView.class)));
        onFx(() -> { up.getTf().setText("lib.reader@example.com"); click(up.getLoginBTN()); });
        // With the terms box unticked, the first attempt is refused and the sign-up popup stays
        // open.
        assertTrue(up.getPopup_window().isShowing());
        onFx(() -> { up.getTrmandCondtn().setSelected(true); click(up.getLoginBTN()); });
        assertTrue(messages.get(0).contains("Please accept Terms"), messages.toString());
        // The second dialog confirms sign-up once the box is ticked. The popup then closes and the
        // main pane is enabled again.
        assertTrue(messages.get(1).contains("Signed up as lib.reader@example.com"), messages.toString());
        assertFalse(up.getPopup_window().isShowing() || mv.getMainClass().getParentBP().isDisable());
        signOut();
    }

    @Test
    void downloadRefusedByTheLicenceCheckAndCollectionOpened() throws Exception {
        signIn();
        try {
            messages.clear();
            // The server's licence check refuses the download, and its reason appears in a dialog.
            onFx(() -> click(book("The River Road").getDownloadLBL()));
            assertTrue(messages.toString().contains("grants no download licence"), messages.toString());
            onFx(() -> click(book("Starter Collection").getCollectionLBL()));
            // Opening the collection lists only its two books. They are sorted here because
            // thumbnail order is not fixed.
            assertEquals(List.of("FIELD NOTES ON CLOUDS", "THE RIVER ROAD"), onFx(() ->
                    findAll(CollectionBookThumbnailController.class).stream().map(c -> c.getacbean().getBookName()).sorted().toList()));
            onFx(() -> click(((BorderPane) mv.getMainClass().getParentBP().getTop()).getLeft())); // back to the library
            // Leaving the collection must clear the collection-view flag and bring back the
            // library grid.
            assertFalse(mv.cv.isCollectionView);
            assertNotNull(onFx(() -> book("Starter Collection")));
        } finally { signOut(); }
    }

    @Test
    void syncCancelsRunningDownloadsAndFindsNothingNewThenSignInAgain() throws Exception {
        signIn();
        try {
            // Every user 7 book is marked downloaded, so sync has nothing to fetch.
            mv.dbCon.execDMLQuery("update LIBRARY_BOOKS set DOWNLOADED=1 where USER_ID='7'"); // as if all were downloaded
            List<Task<Void>> downloads = new ArrayList<>();
            for (String id : new String[] {"101_5001", "103_5003"}) {
                // Each task just sleeps for a minute, so it is still running when sync asks to
                // cancel downloads.
                Task<Void> t = new Task<Void>() { protected Void call() throws Exception { Thread.sleep(60000); return null; } };
                new Thread(t).start();
                downloads.add(t);
                new StartDownload(mv).startDownloading(id, t);
            }
            // Declining the cancel prompt must keep the downloads, sync nothing and re-enable the
            // library pane.
            answerYes = false; // downloads kept, nothing synced, and the library takes clicks again
            onFx(() -> click(lib().syncMenu));
            answerYes = true;
            assertFalse(mv.getMainClass().getParentBP().isDisabled() || downloads.get(0).isCancelled());
            messages.clear();
            onFx(() -> click(lib().syncMenu));
            // The accepted sync shows three dialogs: the cancel prompt first and the success
            // message last.
            waitFor(() -> messages.size() == 3, 20000);
            assertTrue(messages.get(0).contains("cancel All downloads"), messages.toString());
            assertTrue(downloads.get(0).isCancelled() && downloads.get(1).isCancelled());
            assertTrue(messages.get(2).contains("Data successfully synchronized!"), messages.toString());
            assertEquals(5, grid().size());
            signOut(); // downloaded books stay on this computer
            // The server treats order 5004 as refunded before the next sign-in, so no book counts
            // as new.
            standIn().deleteBookSync("{\"IdInfo\":[{\"Id\":\"104\",\"userId\":\"7\",\"orderId\":\"5004\"}]}"); // refunded before
            signIn(); // so no book is new: still "You have successfully logged in"
        } finally { mv.cv.downloadingAL.clear(); signOut(); mv.dbCon.execDMLQuery("delete from LIBRARY_BOOKS where USER_ID='7'"); }
    }

    @Test
    void refundedAndExpiredBooksRemovedAndReported() throws Exception {
        // Signs out and back in so the refund report is raised afresh by this sign-in.
        signOut();
        signIn();
        try {
            ExpiredBookInfo refunds = onFx(() -> find(ExpiredBookInfo.class));
            assertTrue(texts(refunds).matches("Refund Books\\|.*removed.*\\|LE VIEUX PORT\\|"));
            onFx(() -> refunds.getScene().getWindow().hide());
            // VALID_TILL is moved into the past. Reopening the library must report the book as
            // expired and remove it from the grid.
            mv.dbCon.insertQuery("update LIBRARY_BOOKS set VALID_TILL='2020-01-01 00:00:00.0' where BOOK_ID='103_5003'"); // its time ran out
            onFx(() -> mv.showLibraryView());
            assertTrue(texts(onFx(() -> find(ExpiredBookInfo.class))).matches("Expired Books\\|.*removed.*\\|FIELD NOTES ON CLOUDS\\|"));
            assertNull(onFx(() -> book("Field Notes on Clouds")));
            // The server's order list for user 7 must contain neither the expired order nor the
            // refunded one.
            String orders = standIn().userBooks("7");
            assertFalse(orders.contains("5003") || orders.contains("5004"), "the server dropped both orders");
        } finally { signOut(); }
    }

    @Test
    void activationCodeRefused() throws Exception {
        signIn();
        try {
            messages.clear();
            onFx(() -> click(lib().activationMenu));
            ActivationCodeWindowControl w = onFx(() -> shown(ActivationCodeWindowControl.class));
            // A two-digit PIN is refused locally ("enter valid code"). The four-digit retry
            // reaches the server, which refuses it, and the window stays open.
            onFx(() -> { w.getActCodeTF().setText("ABCD-1234"); w.getPinField().setText("12"); click(w.getActiveBTN()); });
            onFx(() -> { w.getPinField().setText("1234"); click(w.getActiveBTN()); });
            assertTrue(messages.get(0).contains("enter valid code") && messages.get(1).contains("redeems no activation codes"), messages.toString());
            assertTrue(w.isShowing());
            onFx(() -> click(w.getCloseBTN()));
            assertFalse(w.isShowing());
        } finally { signOut(); }
    }

    @Test
    void feedbackSendsTheChosenNatureAndType() throws Exception {
        signIn();
        try {
            messages.clear();
            onFx(() -> click(lib().feedBackMenu));
            Feedback_controller f = onFx(() -> shown(Feedback_controller.class));
            assertEquals(List.of("Store", "Reading"), f.getCmBx1().getItems());
            onFx(() -> f.getCmBx1().getSelectionModel().select(0));
            onFx(() -> f.getCmBx1().getSelectionModel().select(1));
            assertEquals(List.of("Display problem", "Missing pages"), f.getCmBx2().getItems());
            // 501 characters is one over the 500-character limit, so the complaint is refused
            // before sending.
            onFx(() -> { f.getCmBx2().getSelectionModel().select(1); f.getFdTF().setText("x".repeat(501)); click(f.getActiveBTN()); });
            assertTrue(messages.get(0).contains("not more than 500 Character"));
            onFx(() -> { f.getFdTF().setText("Page 2 is blank"); click(f.getActiveBTN()); });
            assertTrue(messages.get(1).contains("your complaint has been registered"), messages.toString());
            assertFalse(f.isShowing());
            JSONObject sent = standIn().complaints.getJSONObject(standIn().complaints.length() - 1);
            // The server's last recorded complaint holds the ids of the chosen nature and type,
            // with the message text after them.
            assertEquals("2/22/Page 2 is blank", sent.getString("Nature") + "/" + sent.getString("Type") + "/" + sent.getString("Message"));
        } finally { signOut(); }
    }
}
