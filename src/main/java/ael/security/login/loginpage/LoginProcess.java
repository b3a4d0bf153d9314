/*
 * Signs a user in on this computer and syncs the server's list of that user's books into the local
 * database, inside a JavaFX Task that login() builds. The task counts the user's row in
 * LOGIN_TABLE and stores encrypted login details when there is none. It then fetches the book list
 * from the SOAP service, adds each book not yet stored locally to LIBRARY_BOOKS (and collection
 * children to COLLECTION_BOOKS), marks refunds on stored books and removes local books the server
 * no longer lists. The task's methods share the outer instance's fields: the query string, id
 * lists, last-insert status and result message, type and flag, which callers read after the task
 * has run.
 */
package ael.security.login.loginpage;

import ael.Collections.CollectonBookTable;
import ael.file.IO.WriteFile;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.login.GetMacAddress;
import ael.security.login.LoginTable;
import ael.security.login.loginpage.checkRefund.GetRefundBooks;
import ael.service.soap.SoapServices;
import ael.utilities.BookInformationInsert;
import ael.utilities.ResourcePath;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.sql.ResultSet;
import java.util.ArrayList;

import javafx.concurrent.Task;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginProcess {

    private MainView mv;
    /**
     * query is scratch space that every method overwrites with the SQL it builds; userID, passw
     * and UserNme are copied from CommonValues once, in the constructor.
     */
    private String query, userID, passw, UserNme, errMsg, errMsgTyp;
    /**
     * counts holds checkUserID's result; bookCount counts only the books newly inserted during the
     * current download.
     */
    private int counts, bookCount;
    /**
     * status is true only when the latest insertIntoDB stored exactly one row, and
     * insertDefaultImage resets it to false; flag starts true and becomes the success flag that
     * isFlag reports.
     */
    private boolean status, flag;
    private SigninNode nodevalues;
    private SoapServices soapServices;
    private BookInformationInsert bkInfoInsert;
    /**
     * Holds one SigninNode per new server book and per collection child, pairing its local id with
     * its thumbnail URL; getArrayList hands this list out.
     */
    private ArrayList<SigninNode> imgUrls;
    private GetMacAddress getmacAddr;
    private GetRefundBooks getrefund;
    /**
     * Row buffers for insertIntoTable; each is cleared before a row is added, so every insert call
     * receives exactly one row.
     */
    private ArrayList<ArrayList<Object>> libInfoAL, collInfoAL;
    /**
     * bookIdAL holds ids already in LIBRARY_BOOKS, and collIdAL holds downloaded collection child
     * ids; the download loop checks these to skip books already stored.
     */
    private ArrayList<String> bookIdAL, collIdAL, liveBookLibAL;
    /**
     * Collects every top-level id the server returned, in its composed form, so
     * deleteNonServerData can find local ids missing from it; these three lists are never cleared,
     * so a second run on the same instance keeps the first run's ids.
     */
    ArrayList<String> temp_bookinfoAry = new ArrayList<>();
    ArrayList<String> lib_bookinfoAry = new ArrayList<>();
    ArrayList<String> comp_bookinfoAry = new ArrayList<>();
    private WriteFile writeFile;
    private ResourcePath resourcePath;

    /**
     * Releases the three helpers that hold resources, then drops references; a task from login()
     * that runs after this fails on the nulled helpers, so call it only once the task is done.
     */
    public void dispose() {
        soapServices.dispose();
        writeFile.dispose();
        resourcePath.dispose();

        libInfoAL = null;
        collInfoAL = null;
        soapServices = null;
        writeFile = null;
        resourcePath = null;
        bkInfoInsert = null;
        bookIdAL = null;

    }

    /**
     * Reads the user id, name and password from CommonValues here, so those must be set before
     * construction; later changes to them are not picked up by these copies.
     */
    public LoginProcess(MainView main) {
        mv = main;
        userID = CommonValues.userid;
        UserNme = CommonValues.username;
        passw = CommonValues.userpwd;
        status = false;
        flag = true;

        imgUrls = new ArrayList<>();
        bookIdAL = new ArrayList<>();
        collIdAL = new ArrayList<>();
        liveBookLibAL = new ArrayList<>();
        collInfoAL = new ArrayList<>();
        libInfoAL = new ArrayList<>();
        resourcePath = new ResourcePath();
        writeFile = new WriteFile();
        soapServices = new SoapServices();
        bkInfoInsert = new BookInformationInsert();
        getmacAddr = new GetMacAddress();
        getrefund = new GetRefundBooks(mv);
    }

    /**
     * Only builds the task; the caller must start it, for example on a thread or an executor, and
     * read the results after it finishes.
     */
    public Task<Void> login() {

        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                // checkUserID returns -1 when the query fails or yields no row, so only a count of
                // exactly 0 adds the login row.
                counts = checkUserID();
                if (counts == 0) {
                    System.out.println("CHK pint1 ");
                    insertUserIDIntoDB();
                }
                mv.resetLibStyle();
                // Runs even when the login row could not be checked or stored, because errors
                // there only set the message fields.
                downloadUserBooks();
                return null;

            }

            // Reloads bookIdAL with the ids of this user's LIBRARY_BOOKS rows, but only when table
            // creation reports 1; otherwise the list keeps its old contents. The local flag
            // shadows the field, and its result is ignored by the caller.
            private boolean readLibUserBooks() {
                boolean flag = false;
                try {
                    LibraryBooksTable libTable = new LibraryBooksTable();
                    int tableResult = libTable.createLibraryBooksTableInDB();
                    if (tableResult == 1) {
                        // escapeSql doubles single quotes so the id cannot end the quoted literal.
                        query = "select BOOK_ID from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + escapeSql(userID) + "';";
                        bookIdAL.clear();
                        ResultSet rss = mv.dbCon.executeSelectQuery(query);
                        while (rss.next()) {
                            bookIdAL.add(rss.getString(1));
                        }
                        rss.close();
                        flag = true;
                    }
                } catch (Exception ex) {
                    flag = false;
                    ex.printStackTrace();
                }
                return flag;
            }

            // Fetches the user's books for this machine's MAC address and walks the BookInfo
            // array. Stored books only get their refund status updated, and new books get a
            // default thumbnail, a LIBRARY_BOOKS row and a SigninNode. Any exception, including
            // the one thrown when a thumbnail cannot be written, ends the whole loop, skips the
            // cleanup and leaves the message fields unchanged.
            private void downloadUserBooks() {

                try {
                    String response = soapServices.userBooksServicesAPI(userID, CommonValues.macAddress);
                    JSONObject jsonObj;

                    jsonObj = new JSONObject(response.toString());

                    response = null;
                    // An empty reply object takes the else branch, which sets no message.
                    if ((jsonObj != null && jsonObj.length() != 0)) {
                        JSONObject outputJsonOBJ = jsonObj.getJSONObject("Output");
                        String resultStatus = outputJsonOBJ.getJSONObject("Result").getString("Status");
                        System.out.println("outputJsonOBJ=" + outputJsonOBJ);
                        // Any status other than "success" skips the sync and also sets no message.
                        if (resultStatus.equals("success")) {
                            JSONArray bookinfoAry = outputJsonOBJ.getJSONArray("BookInfo");
                            String bookPath, bookID, orderId, categoryid, bk_nm, author, fileType, refundStatus, caneclStatus, lanuchDate, validTill;
                            String dummyImagePath;

                            System.out.println("bookinfoAry=" + bookinfoAry);
                            bookCount = 0;
                            int timeBound = 0;
                            int sample_book, bkType = 0;
                            // Both id lists must be loaded before the loop, because the contains
                            // checks below decide which books are new.
                            readLibUserBooks();
                            readColUserBooks();
                            for (int i = 0; i < bookinfoAry.length(); i++) {
                                JSONObject book = bookinfoAry.getJSONObject(i);
                                bookPath = book.getString("FilePath");

                                bookID = book.getString("Id");
                                orderId = book.getString("OrderId");
                                String bookType = book.getString("BookType");
                                String bkShowType = book.getString("BookShowType");

                                // Composes the local id, e.g. Id "123" with OrderId "9" and
                                // BookType "Free" becomes "123_9_F"; without an order it stays
                                // "123", or "123_F" when free.
                                if (orderId.length() > 0) {
                                    bookID = bookID + "_" + orderId;
                                }
                                // Free is tested on BookType and wins over BookShowType; the codes
                                // are 1 Free, 2 Gift, 3 Complimentary, 4 Promotion and 0 for
                                // anything else.
                                if (bookType.equals("Free")) {
                                    bookID = bookID + "_F";
                                    bkType = 1;
                                } else if (bkShowType.equals("Gift")) {
                                    bkType = 2;
                                } else if (bkShowType.equals("Complimentary")) {
                                    bkType = 3;
                                } else if (bkShowType.equals("Promotion")) {
                                    bkType = 4;
                                } else {
                                    bkType = 0;
                                }
                                // Recorded before the stored-or-new split, so books already stored
                                // also count as present on the server.
                                temp_bookinfoAry.add(bookID);

                                // For an existing book, only a RefundStatus of "true" changes the
                                // local row; other fields are not refreshed.
                                if (bookIdAL.contains(bookID)) {
                                    String temp = book.getString("RefundStatus");
                                    if (temp.equals("true")) {
                                        String q = "update LIBRARY_BOOKS set REFUND_STATUS='true' where BOOK_ID ='" + escapeSql(bookID) + "'"
                                                + "and USER_ID='" + escapeSql(CommonValues.userid) + "'";
                                        mv.dbCon.insertQuery(q);
                                    }
                                } else {
                                    // A null Category becomes the empty string, so the row never
                                    // stores a JSON null.
                                    if (book.isNull("Category")) {
                                        categoryid = "";
                                    } else {
                                        categoryid = book.getString("Category");
                                    }
                                    bk_nm = book.getString("Title");
                                    dummyImagePath = book.getString("ThumbnailUrl");
                                    author = book.getString("Author");
                                    String bkISBN = book.getString("ISBN");
                                    if (author == null || author.length() == 0) {
                                        author = "Unknown Author";
                                    }
                                    // A collection has no file type of its own; its children are
                                    // stored separately only when CollectionBookStatus is
                                    // "success".
                                    if (bookType.equals("collection")) {
                                        fileType = "unknown";
                                        String collStatus = book.getString("CollectionBookStatus");
                                        if (collStatus.equals("success")) {
                                            JSONArray colInfoAry = book.getJSONArray("CollectionBookInfo");
                                            getCollectionBooks(colInfoAry, bookID, orderId, bkISBN);
                                        }
                                    } else {
                                        fileType = book.getString("FileType");
                                    }

                                    refundStatus = book.getString("RefundStatus");
                                    caneclStatus = book.getString("CancelStatus");
                                    lanuchDate = book.getString("LaunchDate");
                                    validTill = book.getString("TimeBoundStartDate");
                                    timeBound = book.getInt("TimeBound");
                                    // An empty start date is stored as is; otherwise
                                    // mv.getValidTill turns it and the TimeBound value into the
                                    // stored expiry.
                                    if (validTill != null && validTill.length() > 0) {
                                        validTill = mv.getValidTill(validTill, timeBound);
                                    }

                                    nodevalues = new SigninNode();
                                    nodevalues.setBookId(bookID);
                                    nodevalues.setImgUrl(dummyImagePath);
                                    imgUrls.add(nodevalues);
                                    // Returns the default image's file name, or null when writing
                                    // it failed, which is then turned into an exception that stops
                                    // the download.
                                    String imgFileName = insertDefaultImage(bookID);
                                    if (imgFileName != null && imgFileName.length() != 0) {
                                        // The 20 values follow the column order in insertIntoDB
                                        // exactly; adding or moving a column means changing both
                                        // together.
                                        ArrayList<Object> al = new ArrayList<>();
                                        al.add(bookID);
                                        al.add(orderId);
                                        al.add(categoryid);
                                        al.add(bk_nm);
                                        al.add(author);
                                        // The file path, image name, thumbnail URL and ISBN are
                                        // stored encrypted, unlike the other text columns.
                                        al.add(EncryptDecryptD.encrypt(bookPath));
                                        al.add(fileType);
                                        al.add(EncryptDecryptD.encrypt(imgFileName));
                                        // LIVE_LOCAL_BOOK 1 and DOWNLOADED 0: the book is known
                                        // from the server but its file is not yet on disk.
                                        al.add(1);
                                        al.add(0);
                                        al.add(userID);
                                        al.add(refundStatus);
                                        al.add(caneclStatus);
                                        al.add(lanuchDate);
                                        al.add(validTill);
                                        al.add(timeBound);
                                        al.add(sample_book = 0);
                                        al.add(bkType);
                                        al.add(EncryptDecryptD.encrypt(book.getString("ThumbnailUrl")));
                                        al.add(EncryptDecryptD.encrypt(book.getString("ISBN")));
                                        libInfoAL.clear();
                                        libInfoAL.add(al);
                                        insertIntoDB();
                                        bkInfoInsert.insertBookInfoDatas(bookID);
                                        bookCount++;
                                    } else {
                                        throw new Exception();
                                    }
                                }
                            }
                            // Runs only when the loop completed, so a failed thumbnail leaves
                            // stale local books in place.
                            deleteNonServerData();

                            // status is set by insertDefaultImage and insertIntoDB, so it reflects
                            // only the most recent new book. When no book was new (all are already
                            // on this computer, or the account has none), the list alone decides.
                            if (status || bookCount == 0) {
                                if (bookinfoAry.length() == 0) {
                                    setErrMsg("No books in your account");
                                    setErrMsgTyp("Information");
                                    setFlag(false);
                                } else {
                                    setErrMsg("You have successfully logged in");
                                    setErrMsgTyp("Information");
                                    setFlag(true);
                                }

                            } else if (bookinfoAry != null && bookinfoAry.length() == 0) {
                                setErrMsg("No books in your account");
                                setErrMsgTyp("Information");
                                setFlag(false);
                            } else {

                                setErrMsg("Please try again");
                                setErrMsgTyp("Warning");
                                setFlag(false);
                            }
                        }

                    } else {

                        jsonObj = null;

                        response = null;

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // Adds each child of a collection to COLLECTION_BOOKS with COLLECTION_ID set to the
            // parent's id, and records a SigninNode for every child, even when it is already
            // stored. An exception stops the remaining children but not the parent's own insert.
            private void getCollectionBooks(JSONArray colInfoAry, String bookID, String orderID, String bkISBN) {
                String col_BkId, col_BkTitle, col_BkOrderId, col_imgUrl, col_Author, col_BkType, col_LaunchDate,
                        col_isRefund, col_isCancel, col_BkPath, categoryid, imgPath;

                try {
                    for (int k = 0; k < colInfoAry.length(); k++) {
                        JSONObject collAry = colInfoAry.getJSONObject(k);
                        col_BkId = collAry.getString("Id");
                        // Children are keyed by their own Id plus the parent's order id, e.g. "77"
                        // in order "9" gives "77_9" and image name "77_9.png".
                        col_BkId = col_BkId + "_" + orderID;
                        imgPath = col_BkId + ".png";
                        col_BkTitle = collAry.getString("Title");
                        col_BkOrderId = collAry.getString("OrderId");
                        col_imgUrl = collAry.getString("ThumbnailUrl");
                        col_Author = collAry.getString("Author");
                        if (col_Author == null || col_Author.length() == 0) {
                            col_Author = "Unknown Author";
                        }
                        col_BkType = collAry.getString("FileType");
                        col_LaunchDate = collAry.getString("LaunchDate");
                        // Refund and cancel are always stored as "false" for children, whatever
                        // the server sends.
                        col_isRefund = "false";
                        col_isCancel = "false";
                        col_BkPath = collAry.getString("FilePath");
                        if (collAry.isNull("Category")) {
                            categoryid = "";
                        } else {
                            categoryid = collAry.getString("Category");
                        }
                        nodevalues = new SigninNode();
                        nodevalues.setBookId(col_BkId);
                        nodevalues.setImgUrl(col_imgUrl);
                        imgUrls.add(nodevalues);
                        ArrayList<Object> al = new ArrayList<>();
                        // Skips children already downloaded; children stored but not downloaded
                        // are not in collIdAL, so they are inserted again.
                        if (!collIdAL.contains(col_BkId)) {
                            al.add(col_BkId);
                            al.add(bookID);
                            al.add(col_BkOrderId);
                            al.add(categoryid);
                            al.add(col_BkTitle);
                            al.add(col_Author);
                            al.add(EncryptDecryptD.encrypt(col_BkPath));
                            al.add(col_BkType);
                            al.add(EncryptDecryptD.encrypt(imgPath));
                            al.add(1);
                            al.add(0);
                            al.add(CommonValues.userid);
                            al.add(col_isRefund);
                            al.add(col_isCancel);
                            al.add(col_LaunchDate);
                            al.add(EncryptDecryptD.encrypt(col_imgUrl));
                            // Stores the parent collection's ISBN, not one read from the child
                            // entry.
                            al.add(EncryptDecryptD.encrypt(bkISBN));
                            collInfoAL.clear();
                            collInfoAL.add(al);
                            insertColBkIntoDB();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Deletes this user's collection rows that were never downloaded; any failure is
            // silently ignored.
            private void clearCollectionBooks() {
                query = "delete from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and DOWNLOADED =0 and USER_ID='" + escapeSql(userID) + "'";
                try {
                    mv.dbCon.deleteQuery(query);
                } catch (Exception e) {
                }
            }

            private void insertColBkIntoDB() {
                try {
                    String query;
                    int rowCount = 0;
                    // 17 placeholders matching the 17 values built in getCollectionBooks, in the
                    // same order.
                    query = "insert into COLLECTION_BOOKS (BOOK_ID,COLLECTION_ID,ORDER_ID,CATEGORY_ID,"
                            + "BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,USER_ID,"
                            + "REFUND_STATUS,CANCEL_STATUS,LAUNCH_DATE,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                    rowCount = mv.dbCon.insertIntoTable(query, collInfoAL);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Loads the local library and collection ids through GetRefundBooks, keeps those
            // absent from the server's list and hands them to deleteRefundBook. setBookIdAL
            // receives the same list object on each pass, so after the loop it holds the full
            // result; when nothing is local it is never called.
            private void deleteNonServerData() {
                getrefund.getRefundLibBook(false);
                getrefund.getColBook();
                lib_bookinfoAry = getrefund.getBookIdAL();
                for (int j = 0; j < lib_bookinfoAry.size(); j++) {
                    if (!temp_bookinfoAry.contains(lib_bookinfoAry.get(j))) {
                        comp_bookinfoAry.add(lib_bookinfoAry.get(j));
                    }
                    getrefund.setBookIdAL(comp_bookinfoAry);

                }
                if (comp_bookinfoAry.size() != 0) {
                    getrefund.deleteRefundBook();
                }

            }

            // Creates the thumbnail folder for the id and writes DefaultBook.png into it. It
            // returns only the file name, not the full path, or null when anything failed, since
            // all exceptions are caught here despite the throws clause.
            private String insertDefaultImage(String id) throws FileNotFoundException, ConnectException {
                StringBuffer imgPath = new StringBuffer();
                StringBuffer baseFolder = new StringBuffer();
                StringBuffer filename = new StringBuffer();
                status = false;
                try {
                    baseFolder.append(resourcePath.getBookThumbnailImagePath(id));
                    File f = new File(baseFolder.toString());
                    if (!f.isDirectory()) {
                        f.mkdirs();
                    }
                    filename.append("DefaultBook.png");
                    imgPath.append(baseFolder + CommonValues.fSeprator + filename);
                    writeFile.writeDefaultBookImage(id, imgPath.toString(), "DefaultBook.png", CommonValues.imgPath + "/");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    filename = null;
                }
                return filename == null ? null : filename.toString();
            }

            // Inserts the single row in libInfoAL; status becomes true only when exactly one row
            // was stored, and stays false after an exception.
            private void insertIntoDB() {
                try {
                    status = false;
                    int rowCount = 0;
                    // 20 placeholders matching the row built in downloadUserBooks.
                    query = "insert into LIBRARY_BOOKS ("
                            + "BOOK_ID,ORDER_ID,CATEGORY_ID,"
                            + "BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,USER_ID,"
                            + "REFUND_STATUS,CANCEL_STATUS,LAUNCH_DATE,VALID_TILL,TIME_BOUND,SAMPLE_BOOK,BOOKSHOW_TYPE,"
                            + "BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,"
                            + "?,?,?,?,?,?,?,?,?,?)";

                    rowCount = mv.dbCon.insertIntoTable(query, libInfoAL);
                    if (rowCount == 1) {
                        status = true;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            /*
             * Counts the login rows already stored for this user; 0 means a new user
             */
            private int checkUserID() {
                int count = -1;
                // Writes the snapshot back to CommonValues, which readColUserBooks and the refund
                // update read directly.
                CommonValues.userid = userID;
                LoginTable login = new LoginTable();
                login.createLoginTable();
                // LOGIN_TABLE stores every value encrypted, so the lookup compares against the
                // encrypted id.
                query = "select count(USER_ID) from LOGIN_TABLE where USER_ID='" + escapeSql(EncryptDecryptD.encrypt(userID)) + "'";
                try {
                    ResultSet r = mv.dbCon.executeSelectQuery(query);
                    if (r.next()) {
                        count = r.getInt(1);

                    }
                } catch (Exception e) {
                    setErrMsg("Exception inCheck User ID function during Check");
                    setErrMsgTyp("Error");
                    setFlag(false);
                }
                return count;
            }

            // Reads this machine's MAC address into CommonValues before the insert; the book
            // download sends that value to the server.
            private void insertUserIDIntoDB() {
                CommonValues.macAddress = getmacAddr.getMacAddress();

                // LOGIN_STATUS is stored as the encrypted "1" and TYPE as the encrypted MAC
                // address.
                query = "insert into LOGIN_TABLE (USER_ID,USER_NAME,PASSWORD,LOGIN_STATUS,TYPE) "
                        + "values ('" + escapeSql(EncryptDecryptD.encrypt(userID)) + "','"
                        + escapeSql(EncryptDecryptD.encrypt(UserNme)) + "','"
                        + escapeSql(EncryptDecryptD.encrypt(passw)) + "','"
                        + escapeSql(EncryptDecryptD.encrypt("1")) + "','" + escapeSql(EncryptDecryptD.encrypt(CommonValues.macAddress)) + "')";

                try {
                    mv.dbCon.insertQuery(query);
                } catch (Exception e) {
                    setErrMsg("Exception in Insert Login Details during Check");
                    setErrMsgTyp("Error");
                    setFlag(false);
                }
            }

            // Deletes this user's downloaded library rows after making sure the table exists; a
            // failure sets an error message and clears the flag.
            private void clearLibraryBooks() {
                LibraryBooksTable libTable = new LibraryBooksTable();
                libTable.createLibraryBooksTableInDB();
                query = "delete from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and DOWNLOADED =1 and USER_ID='" + escapeSql(userID) + "'";
                try {
                    mv.dbCon.deleteQuery(query);
                } catch (Exception e) {
                    setErrMsg("Exception in Deleting Lib Books function during Check");
                    setErrMsgTyp("Error");
                    setFlag(false);
                }
            }
        };
        return task;

    }

    /**
     * Adds this user's downloaded collection child ids to collIdAL, only when table creation
     * reports 1. It reads the user id from CommonValues rather than the field and never clears the
     * list first.
     */
    private boolean readColUserBooks() {
        boolean flag = false;
        try {
            String query;
            String userID = CommonValues.userid;
            CollectonBookTable libTable = new CollectonBookTable();
            int tableResult = libTable.createCollectonBookTableInDB();
            if (tableResult == 1) {
                query = "select BOOK_ID from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + escapeSql(userID) + "' and DOWNLOADED =" + 1 + " ;";
                ResultSet rss = mv.dbCon.executeSelectQuery(query);
                while (rss.next()) {
                    collIdAL.add(rss.getString(1));
                }
                rss.close();
                flag = true;
            }
        } catch (Exception ex) {
            flag = false;
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * Doubles single quotes for use inside a quoted SQL literal, e.g. O'Brien becomes O''Brien;
     * null stays null and is then concatenated as the text "null".
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * True after a successful sync with at least one book; false after any message that reports no
     * books, a retry or an error.
     */
    public boolean isFlag() {
        return flag;
    }

    public String getErrMsgTyp() {
        return errMsgTyp;
    }

    /**
     * Returns the live list rather than a copy, so it grows while the task runs.
     */
    public ArrayList<SigninNode> getArrayList() {
        return imgUrls;
    }

    private void setErrMsgTyp(String errMsgTyp) {
        this.errMsgTyp = errMsgTyp;
    }

    private void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    private void setFlag(boolean flag) {
        this.flag = flag;
    }

}
