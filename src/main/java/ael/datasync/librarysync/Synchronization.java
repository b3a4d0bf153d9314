/*
 * Synchronizes the signed-in user's local book library with the book list returned by a SOAP sync
 * call. synch runs fixed steps in order: it fetches and parses the server list into rows, loads
 * the local IDs and download flags, deletes books that were never downloaded (folders and rows),
 * inserts server books with no local row, and then removes local books the server no longer lists.
 * Each step reports success as a boolean, and the first false aborts the run with a warning
 * dialog. The outcome is kept in status and res for callers to read afterwards, and the image URL
 * lists can be read through their getters.
 */
package ael.datasync.librarysync;

import ael.Collections.CollectonBookTable;
import ael.extractor.DeleteDir;
import ael.file.IO.WriteFile;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.security.login.LoginTable;
import ael.security.login.loginpage.SigninNode;
import ael.security.login.loginpage.checkRefund.GetRefundBooks;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javafx.scene.Cursor;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import org.json.JSONArray;
import org.json.JSONObject;

public class Synchronization {

    private String userNm;
    private String pwd;
    private String userID;
    private String query;
    /**
     * Keyed by BOOK_ID with the same ID as value; holds every live local LIBRARY_BOOKS row found
     * by readAel_Lib_Books, and its keys drive deleteNotDownloadedBooks.
     */
    private HashMap<String,String> bookIdHM; 
    private HashMap<String,String> imgUrlHM;
    /**
     * DOWNLOADED flag per BOOK_ID, filled alongside bookIdHM; 0 marks a book whose files were
     * never fetched.
     */
    private HashMap<String,Integer> downldHM;
    /**
     * One row per server book, in exactly the column order of the LIBRARY_BOOKS insert in
     * insertIntoDB, so the two must be changed together.
     */
    private ArrayList<ArrayList<Object>> libInfoAL;
    /**
     * Reused as a one-row batch for each collection member insert, cleared before every row.
     */
    private ArrayList<ArrayList<Object>> colInfoAL;
    /**
     * BOOK_IDs already in LIBRARY_BOOKS for this user; used to apply server refund flags and to
     * skip expanding collections already present.
     */
    private ArrayList<String> bookIdAL;
    private ArrayList<String> colIdAL;
    private Stage mainWindow;
    /**
     * Outcome of the last synch run, read through getStatus.
     */
    private Boolean status;
    private String fSeprator;
    /**
     * Message for callers through getResult; set to the success text only when every step of synch
     * passes.
     */
    private String res;
    private BorderPane bp;
    private GetRefundBooks getrefund;
    private MainView mainView;
    private DBConnection dbCon;
    private SoapServices soapServices;
    private WriteFile writeFile;
    private ResourcePath resourcePath;
    private SigninNode nodevalues;
    private ArrayList<SigninNode> colImgUrls;
    private ArrayList<SigninNode> imgUrls;
   /**
    * Every book ID the server returned in this run, compared by deleteNonServerData against the
    * local library.
    */
   ArrayList<String> temp_bookinfoAry = new ArrayList<String>();
   ArrayList<String> lib_bookinfoAry = new ArrayList<String>();
   /**
    * Local book IDs absent from the server list, handed to GetRefundBooks for deletion.
    */
   ArrayList<String> comp_bookinfoAry = new ArrayList<String>();
    
 
    /**
     * Takes the window, path separator and database connection from the given MainView, so that
     * view must already have them set up.
     */
    public Synchronization(MainView main){
        mainView = main;
        mainWindow = main.getMainClass().getParentWindow();
        fSeprator = main.cv.fSeprator;
        dbCon = main.dbCon;
        imgUrlHM = new HashMap<String,String>();
        bookIdHM = new HashMap<String,String>();
        downldHM = new HashMap<String,Integer>();
        libInfoAL = new ArrayList<ArrayList<Object>>();
        colInfoAL = new ArrayList<ArrayList<Object>>();
        bookIdAL = new ArrayList<String>();
        colIdAL = new ArrayList<String>();
        colImgUrls = new ArrayList<SigninNode>();
        imgUrls = new ArrayList<SigninNode>();
        status = false;
        res = "";
        soapServices = new SoapServices();
        writeFile = new WriteFile();
        resourcePath = new ResourcePath();
        getrefund = new GetRefundBooks(mainView);
    }
    
    /**
     * Each step is run only if the previous one succeeded, because later steps read state the
     * earlier ones build: libInfoAL and temp_bookinfoAry from the server fetch, bookIdHM and
     * downldHM from the local read.
     */
    public void synch() {
         boolean flagVal = false;
        try {
            flagVal = getAelBooksFromServer();
            if (flagVal != true) {
                throw new Exception();
            }
            flagVal = readAel_Lib_Books();
            if (flagVal != true) {
                throw new Exception();
            }

            // Removing not-downloaded rows before the insert step means those books are inserted
            // again from fresh server data, while downloaded books keep their rows.
            flagVal = deleteNotDownloadedBooks();
            if (flagVal != true) {
                throw new Exception();
            }
            //insert the server books that are not yet in the db
            flagVal = downloadBookImage();
            if (flagVal != true) {
                status = false;
                throw new Exception();
            }
            deleteNonServerData();
            status = true;
            res = "Successfully synchronized";
        } catch (Exception ex) {
            status = false;
            mainView.getMainClass().getParentScene().setCursor(Cursor.DEFAULT);
            FXOptionPane.showMessageDialog(mainView.getMainClass().getParentWindow(), mainView.cv.langFileHM.get("Sync operation failed, Please try again"), mainView.cv.langFileHM.get("Warning"), mainView.cv);
            ex.printStackTrace();
        } finally {
            // Runs in every outcome, so bp is taken off the main border pane whether the sync
            // passed or failed.
            mainView.getMainClass().getParentBP().getChildren().remove(bp);
        }
    }
    
    /**
     * Fills bookIdAL with this user's live library IDs; if the table setup call does not return 1,
     * the list is left as it was and false is returned.
     */
    private boolean readLibUserBooks() {
        boolean flag = false;
        try {
            LibraryBooksTable libTable = new LibraryBooksTable();
            int flag_1 = libTable.createLibraryBooksTableInDB();
            if (flag_1 == 1) {
                // Single quotes in the user ID are doubled by quoteLiteral because the value is
                // spliced into the SQL text.
                query = "select BOOK_ID from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + quoteLiteral(userID) + "';";
                String bkID = null;
                bookIdAL.clear();
                ResultSet rss = mainView.dbCon.executeSelectQuery(query);
                while (rss.next()) {
                    bkID = rss.getString(1);
                    bookIdAL.add(bkID);
                } //end of while
                rss.close();
                flag = true;
            } //end of flag_1 if
        } catch (Exception ex) {
            flag = false;
            ex.printStackTrace();
        }
        return flag;

    }

    /**
     * Same as readLibUserBooks but for COLLECTION_BOOKS, filling colIdAL; it reads the user ID
     * straight from CommonValues into a local that hides the field.
     */
    private boolean readColUserBooks() {
        boolean flag = false;
        try {
            String userID = CommonValues.userid;
            CollectonBookTable libTable = new CollectonBookTable();
            int flag_1 = libTable.createCollectonBookTableInDB();
            if (flag_1 == 1) {
                String query = "select BOOK_ID from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + quoteLiteral(userID) + "' ;";
                colIdAL.clear();
                String bkID = null;
                ResultSet rss = mainView.dbCon.executeSelectQuery(query);
                while (rss.next()) {
                    bkID = rss.getString(1);
                    colIdAL.add(bkID);
                }//end of while
                rss.close();
                flag = true;
            } //end of if 
        } catch (Exception ex) {
            flag = false;
            ex.printStackTrace();
        } //end of catch
        return flag;
    }//end of readColUserBooks

    /**
     * Returns true only when the response status is "success" and the loop reaches the last book
     * without an exception, or when the server lists no books at all. Any parse or lookup failure
     * falls to the catch blocks, which return false and set res.
     */
    private Boolean getAelBooksFromServer() {

        Boolean flag_1 = false;
        try {
            userID = CommonValues.userid;
            pwd = CommonValues.userpwd;
            userNm = CommonValues.username;

            // Both credentials must be non-empty; an empty one shows a prompt and fails the sync
            // before any server call.
            if (userNm.length() == 0) {
                FXOptionPane.showMessageDialog(mainWindow, mainView.cv.langFileHM.get("Please enter the username"), mainView.cv.langFileHM.get("Warning"), mainView.cv);
                return flag_1;
            } //end of userNm if
            if (pwd.length() == 0) {
                FXOptionPane.showMessageDialog(mainWindow, mainView.cv.langFileHM.get("Please enter the password"), mainView.cv.langFileHM.get("Warning"), mainView.cv);
                return flag_1;
            } //end of pwd if

            String s = "";
            s = soapServices.bookSyncAPI(userID,CommonValues.macAddress);
            System.out.println("sync data=" + s);

            if (s != null && s != "null" && s != "") {
                JSONObject jsonObj = new JSONObject(s);
                if (jsonObj != null) {
                    JSONObject outputJsonObj = jsonObj.getJSONObject("Output");
                    JSONObject array = outputJsonObj.getJSONObject("Result");
                    String status1 = array.getString("Status");
                    String bookPath;
                    String bookID;
                    String authorName;
                    String fileType;
                    String imgFileName;
                    String bookType;
                    String orderID;
                    String category;
                    String bkShowType;
                    int bkType;
                    String bk_nm;
                    String bkISBN;
                    String launchDate;
                    String validTill;
                    int timeBound;
                    // Cleared first so a repeated run on the same instance does not carry over
                    // rows from an earlier response.
                    libInfoAL.clear();
                    imgUrlHM.clear();
                    if (status1.equals("success"))//if status true
                    {
                        JSONArray detailsJsonObj = outputJsonObj.getJSONArray("BookInfo");
                        // An empty book list counts as success, so the later steps still run with
                        // libInfoAL empty.
                        if (detailsJsonObj.length() == 0) {
                            FXOptionPane.showMessageDialog(mainWindow, mainView.cv.langFileHM.get("No books in your account"), mainView.cv.langFileHM.get("Information"), mainView.cv);
                            return true;
                        }
                        // Local IDs must be loaded before the loop, since each book is checked
                        // against bookIdAL and colIdAL.
                        readLibUserBooks();
                        readColUserBooks();
                        for (int i = 0; i < detailsJsonObj.length(); i++) {
                            JSONObject book = detailsJsonObj.getJSONObject(i);
                            authorName = book.getString("Author");
                            timeBound = 0;
                            bkType = 0;

                            if (authorName == null || authorName.length() == 0) {
                                authorName = "Unknown Author";
                            } //end of authorNm if
                            bookPath = book.getString("FilePath");
                            orderID = book.getString("OrderId");
                            bookID = book.getString("Id");
                            bookType = book.getString("BookType");
                            bkShowType = book.getString("BookShowType");

                            bkType = 0;
                            // Local IDs combine server ID and order ID so the same title bought in
                            // two orders gets two rows; for example Id "101", OrderId "55" and
                            // BookType "Free" give "101_55_F".
                            if (orderID.length() > 0) {
                                bookID = bookID + "_" + orderID;
                            }//end of overriding bkID 
                            // The "Free" BookType wins over BookShowType, so a free book is always
                            // type 1 even if its show type is Gift; a book matching no case keeps
                            // type 0.
                            if (bookType.equals("Free")) {
                                bookID = bookID + "_F";
                                bkType = 1;//demo 
                            } else if (bkShowType.equals("Gift")) {
                                bkType = 2;//gift
                            } else if (bkShowType.equals("Complimentary")) {
                                bkType = 3;//complimentary
                            } else if (bkShowType.equals("Promotion")) {
                                bkType = 4; // promotional
                            }//end of book type if
                            temp_bookinfoAry.add(bookID);
                            // The server refund flag is copied only onto books already in the
                            // local library; new books carry it in their inserted row instead.
                            if (bookIdAL.contains(bookID)) {
                                String temp = book.getString("RefundStatus");
                                if (temp.equals("true")) {
                                    String q = "update LIBRARY_BOOKS set REFUND_STATUS='true' where BOOK_ID ='" + quoteLiteral(bookID) + "'and USER_ID='"+quoteLiteral(CommonValues.userid)+"'";
                                    mainView.dbCon.insertQuery(q);
                                }
                            }
                            if (book.isNull("Category")) {
                                category = "";
                            } else {
                                category = book.getString("Category");
                            }
                            bk_nm = book.getString("Title");
                            bkISBN = book.getString("ISBN");

                            // Collection entries have no file type of their own; their member
                            // books are expanded only when the collection is not yet in the local
                            // library.
                            if (bookType.equals("collection")) {
                                fileType = "unknown";

                                String colStatus = book.getString("CollectionBookStatus");
                                if (colStatus.equals("success")) {
                                    if (!bookIdAL.contains(bookID)) {
                                        JSONArray colInfoAry = book.getJSONArray("CollectionBookInfo");
                                        getCollectionBooks(colInfoAry, bookID, orderID, bkISBN);
                                    } //end bkId if
                                } //end colStatus if
                            } else {
                                fileType = book.getString("FileType");
                            }//end if LIBCOLL

                            imgFileName = book.getString("ThumbnailUrl");
                            
                            String refundStatus = book.getString("RefundStatus");
                            String cancelStatus = book.getString("CancelStatus");
                            launchDate = book.getString("LaunchDate");
                            validTill = book.getString("TimeBoundStartDate");
                            timeBound = book.getInt("TimeBound");
                            
                            // The server thumbnail URL is recorded for every book before the local
                            // image name is replaced by the default one.
                            nodevalues = new SigninNode();
                            nodevalues.setBookId(bookID);
                            nodevalues.setImgUrl(imgFileName);
                            imgUrls.add(nodevalues);

                            //writing the default thumbnail image
                            imgFileName = insertDefaultImage(bookID);
                            
                            //Formatting valid till
                            if(validTill != null && validTill.length() > 0) {
                                // Reformatted through MainView together with the time-bound
                                // period; an empty start date is stored as is.
                                validTill = mainView.getValidTill(validTill, timeBound);
                            }
                            // Twenty values in the order BOOK_ID, ORDER_ID, CATEGORY_ID,
                            // BOOK_NAME, AUTHOR, BOOK_URL, FILE_TYPE, IMG_FILE_NAME,
                            // LIVE_LOCAL_BOOK, DOWNLOADED, USER_ID, REFUND_STATUS, CANCEL_STATUS,
                            // LAUNCH_DATE, VALID_TILL, TIME_BOUND, SAMPLE_BOOK, BOOKSHOW_TYPE,
                            // BOOK_IMG_URL, BOOK_ISBN, matching the insert placeholders one for
                            // one.
                            ArrayList<Object> al = new ArrayList<Object>();
                            al.add(bookID);
                            al.add(orderID);
                            al.add(category);
                            al.add(bk_nm);
                            al.add(authorName);
                            al.add(EncryptDecryptD.encrypt(bookPath));
                            al.add(fileType);

                            // Both branches store the same default name when writing succeeded; an
                            // empty name from a failed write still falls back to
                            // "DefaultBook.png".
                            if (imgFileName.length() == 0) {
                                al.add(EncryptDecryptD.encrypt("DefaultBook.png"));
                            } else {
                                al.add(EncryptDecryptD.encrypt(imgFileName));
                            }
                            // Marks the row as a live local book that is not yet downloaded.
                            al.add(1);
                            al.add(0);
                            al.add(userID);
                            al.add(refundStatus);
                            al.add(cancelStatus);
                            al.add(launchDate);
                            al.add(validTill);
                            al.add(timeBound);
                            al.add(0); // Not a sample book
                            al.add(bkType); //BOOKSHOW_TYPE
                            al.add(EncryptDecryptD.encrypt(book.getString("ThumbnailUrl"))); //BOOK_IMG_URL
                            al.add(EncryptDecryptD.encrypt(book.getString("ISBN"))); //BOOK_ISBN
                            libInfoAL.add(al);
                            imgUrlHM.put(bookID, imgFileName);
                            // Success is only set on the last index, so a book that throws partway
                            // through leaves the flag false through the catch.
                            if (status1.equals("success") && i == (detailsJsonObj.length() - 1)) {
                                flag_1 = true;
                            }// end of book end if
                        } //end for
                    } //end status if
                    else {
                        flag_1 = false;
                    }
                } //end of jsonObj
                jsonObj = null;
                s = null;
            } //end of s if
            else {
                flag_1 = false;
                res = "Server configuration error";
            }
            return flag_1;
        } //end of try          
        catch (NoSuchElementException ex) {
            ex.printStackTrace();
            flag_1 = false;
            res = "Server configuration error";
            return flag_1;
        } //end of catch
        catch (Exception ex) {
            ex.printStackTrace();
            flag_1 = false;
            res = "Server configuration error";
            return flag_1;
        } //end of catch
    }//end of getAelBooksFromServer()

    /**
     * Expands one collection into member rows and inserts each member not already in
     * COLLECTION_BOOKS straight away, one row per insert. An exception stops the remaining members
     * but is only printed, so the caller's loop goes on.
     */
    private void getCollectionBooks(JSONArray colInfoAry, String bookID, String orderID, String bkISBN) {
        System.out.println("colinfoAry length " + colInfoAry.length());
        try {
            for (int k = 0; k < colInfoAry.length(); k++) {
                JSONObject collAry = colInfoAry.getJSONObject(k);
                String col_BkId = collAry.getString("Id");
                // Members take the parent collection's order ID, not their own; member Id "7"
                // under order "55" becomes "7_55", with image name "7_55.png".
                col_BkId = col_BkId + "_" + orderID;
                String imgPath = col_BkId + ".png";
                String col_BkTitle = collAry.getString("Title");
                String col_BkOrderId = collAry.getString("OrderId");
                String col_imgUrl = collAry.getString("ThumbnailUrl");
                String col_Author = collAry.getString("Author");
                if (col_Author == null || col_Author.length() == 0) {
                    col_Author = "Unknown Author";
                } //end of authorNm if 
                String col_BkType = collAry.getString("FileType");
                String col_LaunchDate = collAry.getString("LaunchDate");
                String col_isRefund = "false";
                String col_isCancel = "false";
                String col_BkPath = collAry.getString("FilePath");
                String category;
                if (collAry.isNull("Category")) {
                    category = "";
                } else {
                    category = collAry.getString("Category");
                }

                // Every member's thumbnail URL is recorded, including members that are already
                // stored locally.
                nodevalues = new SigninNode();
                nodevalues.setBookId(col_BkId);
                nodevalues.setImgUrl(col_imgUrl);
                colImgUrls.add(nodevalues);

                // Seventeen values matching the COLLECTION_BOOKS insert in insertColBkIntoDB;
                // COLLECTION_ID is the parent's local book ID, ORDER_ID is the member's own order
                // ID, and the ISBN is the parent's.
                ArrayList<Object> al = new ArrayList<Object>();
                if (!colIdAL.contains(col_BkId)) {

                    al.add(col_BkId);
                    al.add(bookID);
                    al.add(col_BkOrderId);
                    al.add(category);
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
                    al.add(col_imgUrl);
                    al.add(bkISBN);

                    // colInfoAL is cleared so the insert sends only this member, not rows left
                    // from earlier members.
                    colInfoAL.clear();
                    colInfoAL.add(al);
                    insertColBkIntoDB();

                } //end bkId if

            } //end for
        } //end try
        catch (Exception e) {
            e.printStackTrace();
        }//end catch
    } //end of getCollectionBooks

    /**
     * Writes the default thumbnail into the book's thumbnail folder, creating that folder if
     * needed. It returns the file name "DefaultBook.png", or "" when writing fails.
     */
    private String insertDefaultImage(String id) throws FileNotFoundException, ConnectException {

        StringBuffer imgPath = new StringBuffer();
        StringBuffer baseFolder = new StringBuffer();
        StringBuffer filename = new StringBuffer();

        // status is reset here while a sync is in progress; synch sets it again at the end.
        status = false;
        try {
            baseFolder.append(resourcePath.getBookThumbnailImagePath(id));
            File f = new File(baseFolder.toString());
            if (!f.isDirectory()) {
                f.mkdirs();
            } //end of !f if       
            filename.append("DefaultBook.png");
            // The path is folder, separator and file name; writeDefaultBookImage receives the
            // resource folder as its source, with a trailing slash.
            imgPath.append(baseFolder + CommonValues.fSeprator + filename);
            writeFile.writeDefaultBookImage(id, imgPath.toString(), "DefaultBook.png", CommonValues.imgPath + "/");
        } catch (Exception ex) {
            ex.printStackTrace();
            filename = null;
            return "";
        } // catch end

        return filename.toString();
    }

    public ArrayList<SigninNode> getColImgUrls() {
        return colImgUrls;
    }

    public ArrayList<SigninNode> getImgUrls() {
        return imgUrls;
    }

    /**
     * Inserts whatever rows colInfoAL holds; the insert result is not checked and failures are
     * only printed.
     */
    private void insertColBkIntoDB() {
        try {
            int flag2 = 0;
            String query = "insert into COLLECTION_BOOKS (BOOK_ID,COLLECTION_ID,ORDER_ID,CATEGORY_ID,"
                    + "BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,"
                    + "DOWNLOADED,USER_ID,REFUND_STATUS,CANCEL_STATUS,LAUNCH_DATE,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            flag2 = mainView.dbCon.insertIntoTable(query, colInfoAL);
        } catch (Exception ex) {
            ex.printStackTrace();
        } //end of catch      
    } //end of insertion of Bk into DB

    /**
     * Loads BOOK_ID and DOWNLOADED for every live local row of any user into bookIdHM and
     * downldHM. An empty table counts as success; only a failed table setup or an exception
     * returns false.
     */
    private Boolean readAel_Lib_Books() {
        Boolean flag = false;
        try {
            LibraryBooksTable libTable = new LibraryBooksTable();
            int flag_1 = libTable.createLibraryBooksTableInDB();
            if (flag_1 == 1) {
                query = "select BOOK_ID,DOWNLOADED from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1;";
                HashMap<String, ArrayList<Object>> hm = dbCon.selectFromTable(query);
                bookIdHM.clear();
                if (null != hm && hm.size() != 0) {
                    // selectFromTable returns one list per selected column under "GENERIC.1" and
                    // "GENERIC.2", and both are read by the same index.
                    ArrayList<Object> alst1 = hm.get("GENERIC.1");
                    ArrayList<Object> alst2 = hm.get("GENERIC.2");
                    if (null != alst1 && alst1.size() != 0) {
                        for (int i = 0; i < alst1.size(); i++) {
                            String id = (String) alst1.get(i);
                            bookIdHM.put(id, id);
                            downldHM.put(id, Integer.parseInt(alst2.get(i).toString()));
                        }

                        flag = true;
                    } //end of alst1.size
                    else {
                        flag = true;
                    }
                } //end of hm.size
                else {
                    flag = true;
                }
            } //end of flag_1
        } //end of try
        catch (Exception ex) {
            res = "Server configuration error";
            flag = false;
        } //end of catch
        return flag;

    } //end of readAel_Lib_Books

    /**
     * For each book with DOWNLOADED 0, deletes its folder under the app's image path, then deletes
     * all such rows in one statement. With no local books there is nothing to remove, so it
     * returns true.
     */
    private Boolean deleteNotDownloadedBooks() {
        Boolean flag = false;
        try {
            if (bookIdHM != null && bookIdHM.size() > 0) {

                //delete not downloaded books from folder and DB
                Iterator<String> itr = bookIdHM.keySet().iterator();
                while (itr.hasNext()) {
                    flag = false;
                    String id = itr.next();//Book ID
                    // Every key of bookIdHM was put into downldHM in the same loop, so the lookup
                    // finds a value here.
                    int state = downldHM.get(id);

                    if (state == 0) {
                        //Delete book from books folder
                        String destFolder = AppPath.getAppPath() + fSeprator + CommonValues.imgPath
                                + fSeprator + id;

                        //Delete directory
                        DeleteDir delDir = new DeleteDir();
                        delDir.deleteAll(new File(destFolder));

                    } //end of state if
                    flag = true;
                } //end of while

                if (flag) {
                    flag = false;
                    String q = "delete from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and DOWNLOADED=0;";

                    // The step passes only when execDMLQuery returns 1; any other value fails the
                    // sync.
                    int i = dbCon.execDMLQuery(q);
                    if (i == 1) {
                        flag = true;
                    } //end of i if
                } //end of flag if	
            } //end of hashmap if
            else {
                flag = true;
            } //end of else
        } //end of try
        catch (Exception ex) {
            ex.printStackTrace();
            res = "Server configuration error";
            flag = false;
        } //end of catch
        return flag;
    } //end of deleteNotDownloadedBooks

    /**
     * Inserts each server row that has no LIBRARY_BOOKS row for this book and user, and writes no
     * image files. A failed insert clears the flag, but the loop still tries the rest; for example
     * with three new rows where the second fails, rows one and three are inserted and the step
     * returns false.
     */
    private Boolean downloadBookImage() {
        Boolean flag_1 = false;
        try {
            if (libInfoAL.size() > 0) {
                // Books already in the library need no insert, so nothing new counts as success.
                flag_1 = true;
                for (int i = 0; i < libInfoAL.size(); i++) {

                    ArrayList<Object> al = libInfoAL.get(i);
                    String bookId = (String) al.get(0);

                    //Insert data into DB
                    ArrayList<Object> alst = libInfoAL.get(i);
                    int count = checkBookID(bookId);

                    // Only a count of 0 inserts; an existing row, or -1 when the count query gave
                    // no result, leaves the row alone.
                    if (count == 0) {
                        flag_1 = insertIntoDB(alst) && flag_1;
                    } //end of count
                } //end of for

            } //end 
            else {
                // No server books is not a failure; synch later replaces this message with the
                // success text.
                res = "Server configuration error";
                flag_1 = true;
            } //end else
        } //end Try
        catch (Exception ex) {
            res = "Server configuration error";
            ex.printStackTrace();
            flag_1 = false;
            status = false;
            FXOptionPane.showMessageDialog(mainWindow, mainView.cv.langFileHM.get("Server configuration error"), mainView.cv.langFileHM.get("Warning"), mainView.cv);
        } //end catch
        return flag_1;
    } //end of downloadBookImage()

    /**
     * Saves a book thumbnail into the book's thumbnail folder and returns the stored file name, or
     * "" on any failure. The name after the last "/" of the URL only decides the case: a URL
     * ending in "/b.jpg" is downloaded and saved as "<id>.png", while a URL ending in "/" gets the
     * default image.
     */
    private String downloadImgFromUrl(String imgUrl, String id) throws FileNotFoundException, ConnectException {

        StringBuffer imgPath = new StringBuffer();
        StringBuffer baseFolder = new StringBuffer();
        StringBuffer filename = new StringBuffer();
        URL url = null;
        status = false;
        try {
            String img = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
            baseFolder.append(resourcePath.getBookThumbnailImagePath(id));
            File f = new File(baseFolder.toString());
            if (!f.isDirectory()) {
                f.mkdirs();
            } //end of !f if
            if (img.length() == 0) {
                filename.append("DefaultBook.png");
                imgPath.append(baseFolder + CommonValues.fSeprator + filename);
                writeFile.writeDefaultBookImage(id, imgPath.toString(), "DefaultBook.png", CommonValues.imgPath + "/");
            } //end of img if
            else {
                url = new URL(imgUrl);
                filename.append(id + ".png");
                imgPath.append(baseFolder + fSeprator + filename);
                writeFile.writeFileContentFromURL(url, imgPath.toString());
            } //end of img else
        } //end of try    

        catch (MalformedURLException e) {
            res = "Server configuration error";
            filename = null;
            return "";
        }//end catch malformed
        catch (Exception ex) {
            status = false;
            res = "Server configuration error";
            filename = null;
            return "";
        } // catch end

        return filename.toString();
    } //end of downloadImgFromUrl    

    /**
     * Returns how many LIBRARY_BOOKS rows match this book and user, or -1 when the query yields no
     * result list.
     */
    private int checkBookID(String bkID) {
        int count = -1;
        // Writes this instance's user ID back into the shared static CommonValues.userid, which
        // other code reads.
        CommonValues.userid = userID;
        LoginTable login = new LoginTable();
        login.createLoginTable();
        query = "select count(BOOK_ID) from LIBRARY_BOOKS where BOOK_ID='" + quoteLiteral(bkID) + "' and USER_ID='"+quoteLiteral(userID)+"'";

        HashMap<String, ArrayList<Object>> hm = dbCon.selectFromTable(query);
        if (null != hm && hm.size() != 0) {
            ArrayList<Object> alst1 = hm.get("GENERIC");
            if (null != alst1 && alst1.size() != 0) {
                count = Integer.parseInt(alst1.get(0).toString());
            } //end of alst1.size
        }
        return count;
    } //end of checkBookID      

    /**
     * Asks GetRefundBooks to load the local library and collection books, collects the local IDs
     * missing from this run's server list, and has GetRefundBooks delete them. For example, local
     * IDs A, B and C against server IDs A and C leave B to delete.
     */
    public void deleteNonServerData() {
        getrefund.getRefundLibBook(false);
        getrefund.getColBook();
        
        //compare ArrayList
        lib_bookinfoAry = getrefund.getBookIdAL();
        for (int j = 0; j < lib_bookinfoAry.size(); j++) {
           
            if(!temp_bookinfoAry.contains(lib_bookinfoAry.get(j))){
           
            comp_bookinfoAry.add(lib_bookinfoAry.get(j));
           
        }
            // setBookIdAL is called on each pass with the same list object, so after the loop
            // GetRefundBooks holds exactly the IDs to delete.
            getrefund.setBookIdAL(comp_bookinfoAry);
        }
        // Deletion is only requested when at least one local book is missing from the server list.
        if(comp_bookinfoAry.size() !=0){
            getrefund.deleteRefundBook();
        }
    }

    /**
     * Inserts one LIBRARY_BOOKS row and returns true only when insertIntoTable returns 1; the
     * table setup result is overwritten and not checked, and an exception returns false.
     */
    private Boolean insertIntoDB(ArrayList<Object> alst) {
        Boolean res = false;
        try {
            int flag1 = 0;
            ArrayList<ArrayList<Object>> alss = new ArrayList<ArrayList<Object>>();
            alss.add(alst);
            LibraryBooksTable libTable = new LibraryBooksTable();
            flag1 = libTable.createLibraryBooksTableInDB();
            query = "insert into LIBRARY_BOOKS (BOOK_ID,ORDER_ID,CATEGORY_ID,"
                    + "BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,"
                    + "DOWNLOADED,USER_ID,REFUND_STATUS,CANCEL_STATUS,LAUNCH_DATE,VALID_TILL,TIME_BOUND,SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            flag1 = dbCon.insertIntoTable(query, alss);
            if (flag1 == 1) {
                res = true;
            } //end of flag1 if   
        } //end of try   
        catch (Exception ex) {
            ex.printStackTrace();
        } // end of catch  
        return res;
    } //end of insertIntoDB

    /**
     * Doubles each single quote for use inside an SQL string literal, so O'Neil becomes O''Neil;
     * null is returned as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String getResult() {
        return res;
    }

    public Boolean getStatus() {
        return status;
    }

    public Synchronization getThis() {
        return this;
    }

    /**
     * Releases the SOAP, file and resource helpers and drops references to shared objects; after
     * this, methods that use dbCon, soapServices or writeFile no longer have them.
     */
    public void dispose() {
        soapServices.dispose();
        writeFile.dispose();
        resourcePath.dispose();
        imgUrlHM = null;
        bookIdHM = null;
        downldHM = null;
        libInfoAL = null;
        mainWindow = null;
        bp = null;
        dbCon = null;
        soapServices = null;
        writeFile = null;
        resourcePath = null;
        Synchronization objClass = getThis();
        objClass.hashCode();
        objClass = null;
    }
}//end of Synchronization class
