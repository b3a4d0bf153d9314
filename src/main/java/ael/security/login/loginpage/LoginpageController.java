/*
 * Drives the login popup: it reacts to clicks on the login, cancel and sign-up controls and to
 * Enter in the username or password field, and routes both login triggers into
 * processingLoginRequest. That method runs validationProcess on the calling thread, which checks
 * the fields, checks connectivity and calls the login SOAP service, then reads
 * Output.Result.Status from the JSON reply. On success the credentials go into the static
 * CommonValues, the page closes and the task from LoginProcess runs on a new thread. Its state
 * listeners open and close a LibSyncView popup and, when it succeeds, switch to the library view
 * and start image downloads. The result field carries the message key shown when login fails, and
 * dispose detaches the handlers that the constructor attached.
 */
package ael.security.login.loginpage;

import ael.customdesign.LibSyncView;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;
import ael.service.soap.SoapServices;
import ael.utilities.FXOptionPane;

import java.awt.Desktop;
import java.net.URI;
import java.sql.ResultSet;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.json.JSONObject;

/**
 * <h1>LoginpageController</h1> The LoginpageController is to handle actions in
 * Login page.
 *
 */
public class LoginpageController {

    /**
     * Kept as fields so that dispose can remove the same handler instances that the constructor
     * registered.
     */
    private MouseHandler mh;
    private KeyHandler keyh;
    private LoginPageView loginPage;

    private MainView mv;
    private LoginProcess logProcess;

    /**
     * Forwards every mouse event to mouseHandler, so one instance can serve the login button, the
     * cancel button and the sign-up link.
     */
    private class MouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            mouseHandler(me);
        }
    }
    /**
     * Forwards key presses from both text fields to keyHandler.
     */
    private class KeyHandler  implements EventHandler<KeyEvent> {
        @Override
        public void handle(KeyEvent ke) {
            keyHandler(ke);
        }
    }
    private Label warningLBL;
    private SoapServices soapServices;
    /**
     * Message key for the failure dialog, looked up in langFileHM; it starts as a connectivity
     * message and each failing check overwrites it.
     */
    private String result;
    /**
     * Outcome of validation; validationProcess sets it true on a successful reply, and its early
     * exits return its current value.
     */
    private boolean isFlag;
    private LibSyncView libSync;
    private Task<Void> downloadingTask;
    private DownloadImage imageUrl;
    private DBConnection dbCon;

    /**
     * The view's login, cancel, sign-up and text controls must already exist here, because the
     * handlers are attached at once.
     */
    public LoginpageController(MainView main, LoginPageView pg) {
        mv = main;
        loginPage = pg;
        warningLBL = new Label();

        soapServices = new SoapServices();
        result = "Unable to connect to the Internet";
        isFlag = false;

        mh = new MouseHandler();
        addMouseListener(mh);
        keyh = new KeyHandler();
        addKeyListener(keyh);
    }

    /**
     * Acts only on primary-button clicks, and picks the action by comparing the event source with
     * each control of the page.
     */
    private void mouseHandler(MouseEvent me) {

        Object obj = me.getSource();

        if (obj == null) {
            return;
        }
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY) {

            if (obj.equals(loginPage.getLoginBtn())) {
                processingLoginRequest();
            } else if (obj.equals(loginPage.getCancelBtn())) {
                loginPage.closeWindow();
            } else if (obj.equals(loginPage.getSignupLink())) {

                 // The login page is closed first; SignUpPage builds and shows its own popup
                 // inside its constructor.
                 loginPage.close();
                new SignUpPage(mv);
            }
        }

    }

    /**
     * Opens a fixed web address in the system browser; any failure, including a platform without
     * desktop support, is only printed.
     */
    private void helpMenu() {
        String url = "https://bookstore.example/" + "";

        Desktop desktop = java.awt.Desktop.getDesktop();
        try {
            URI oURL = new URI(url);
            desktop.browse(oURL);
        } catch (Exception e) {
            System.out.println(e + "During myAccount Signup");
        }

    }

    /**
     * Checks run in a fixed order: empty username, empty password, internet reachability, then the
     * login service. Each failure stores a message in result and, for field problems, focuses and
     * selects that field. The service reply must contain Output.Result.Status and, on success,
     * Output.UserInfo.UserId; a missing key or malformed JSON throws, and the catch prints it and
     * returns isFlag.
     */
    private boolean validationProcess(String uname, String psw1) {
        warningLBL.setText("");

        if (uname.length() == 0) {
            result = "Please enter the username";
            loginPage.getUname().requestFocus();
            loginPage.getUname().selectAll();
            return isFlag;
        }
        if (psw1.length() == 0) {
            result = "Please enter the password";
            loginPage.getpas().requestFocus();
            loginPage.getpas().selectAll();
            return isFlag;
        }

        try {
            boolean st = SoapServices.isInternetReachable();

            if (st) {
                // Soap Call happen here and getting the response from login api
                String response = soapServices.loginServicesAPI(uname, psw1);
                JSONObject jsonObj = new JSONObject(response);
                response = null;
                if (jsonObj == null) {
                    return isFlag;
                }
                JSONObject outputJsonObj = jsonObj.getJSONObject("Output");
                JSONObject array = outputJsonObj.getJSONObject("Result");
                String status1 = array.getString("Status");

                // Exact, case-sensitive match: a reply of "Success" is treated as a failed login.
                if (status1.equals("success")) {
                    // Stores the server user id for processingLoginRequest, which copies it into
                    // CommonValues.
                    userID = outputJsonObj.getJSONObject("UserInfo").getString("UserId");
                    isFlag = true;
                    return true;
                } else {
                    result = "Please enter the correct username and password";
                    loginPage.getUname().requestFocus();
                    loginPage.getUname().selectAll();
                    return isFlag;
                }
            } else {
                // When offline, the message comes from SoapServices instead of a fixed text.
                result = SoapServices.getInterntConRes();
                isFlag = false;
                return isFlag;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return isFlag;
        }
    }

    /**
     * Trimmed field values kept for copying into CommonValues; userID is filled in by
     * validationProcess.
     */
    private String userNm;
    private String psw;
    private String userID;

    /**
     * Buttons are disabled and the wait cursor is set before validation, because the service call
     * inside it blocks until the reply arrives. On failure every control is re-enabled again; on
     * success the login page closes and the background login task takes over.
     */
    private void processingLoginRequest() {
        loginPage.getLoginBtn().setDisable(true);
        loginPage.getCancelBtn().setDisable(true);
        mv.getMainClass().getParentBP().setCursor(Cursor.WAIT);
        // Both values are trimmed, so leading or trailing spaces in the password are not sent.
        userNm = loginPage.getUname().getText().trim();
        psw = loginPage.getpas().getText().trim();
        isFlag = validationProcess(userNm, psw);
        if (isFlag) {
            // Stored in the shared static CommonValues, whose userid the library query built on
            // success reads later.
            CommonValues.userid = userID;
            CommonValues.username = userNm;
            CommonValues.userpwd = psw;

            loginPage.close();
            logProcess = new LoginProcess(mv);
            downloadingTask = logProcess.login();

            Thread thread = new Thread(downloadingTask);
            thread.start();
            // Fires on the transition out of READY: it restores the cursor and opens the
            // LibSyncView popup that the failed, cancelled and succeeded handlers close.
            downloadingTask.stateProperty().addListener(new ChangeListener<Worker.State>() {
                @Override
                public void changed(ObservableValue ov, Worker.State oldValue, Worker.State newState) {
                    if (oldValue == Worker.State.READY) {
                        mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
                        libSync = new LibSyncView(mv, "Sign in", "Loading from server, Please wait banner");
                    }
                }
            });

            // Failure and cancellation both close the popup and restore the cursor; the login page
            // has already been closed and is not reopened.
            downloadingTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent wse) {
                    libSync.closePopup();
                    System.out.println("Connection failed.");
                    mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
                }
            });
            downloadingTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent wse) {
                    libSync.closePopup();
                    System.out.println("Connection error.");
                    mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
                }
            });

            // Runs on success: it sets the flags on mv.cv, closes the popup, builds the library
            // query, shows the library view and starts the image downloads, in that order.
            downloadingTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent wse) {
                    System.out.println("setOnSucceeded");
                    mv.cv.isFound = true;
                    mv.cv.chkRefundEnable = true;
                    libSync.closePopup();
                    // Selects books whose LIVE_LOCAL_BOOK is 2 or 0, or that belong to the current
                    // user, sorted by name without regard to case; the user id goes through
                    // sqlLiteral before it is placed in the quoted SQL string.
                    mv.cv.libBooksDispQuery = new StringBuilder("select lb.BOOK_ID,lb.ORDER_ID,lb.CATEGORY_ID,upper(lb.BOOK_NAME),lb.BOOK_URL,lb.IMG_FILE_NAME,lb.DOWNLOADED,lb.FILE_TYPE,lb.AUTHOR,lb.LIVE_LOCAL_BOOK,lb.SAMPLE_BOOK,BOOKSHOW_TYPE,BOOK_IMG_URL,BOOK_ISBN from LIBRARY_BOOKS lb where (lb.LIVE_LOCAL_BOOK=2 or lb.LIVE_LOCAL_BOOK=0 or lb.USER_ID='").append(sqlLiteral(CommonValues.userid)).append("') order by lb.BOOK_NAME COLLATE NOCASE asc;").toString();
                    mv.showLibraryView();

                    // Image downloads start at index 0 of the list that LoginProcess collected.
                    imageUrl = new DownloadImage(logProcess.getArrayList(), mv);
                    imageUrl.startDownload(0);
                    // Shows a translated message after the library view is up if LoginProcess
                    // recorded an error.
                    if (logProcess.getErrMsg() != null)
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(logProcess.getErrMsg()), mv.cv.langFileHM.get(logProcess.getErrMsgTyp()), mv.cv);
                    // logProcess is disposed only after its list and error values have been read
                    // above.
                    logProcess.dispose();
                    loginPage.closeWindow();

                }
            });
        } else {
            // The failure text in result is translated through langFileHM before it is shown; the
            // controls are then re-enabled and focus returns to the username field.
            FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(result), "Incomplete Value", mv.cv);

            mv.getMainClass().getParentBP().setDisable(false);
            loginPage.getUname().requestFocus();
            loginPage.getUname().selectAll();
            loginPage.getLoginBtn().setDisable(false);
            loginPage.getCancelBtn().setDisable(false);
            mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);

        }
    }

    /**
     * Doubles each single quote so the value stays inside a quoted SQL literal, for example O'Neil
     * becomes O''Neil; null gives an empty string.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * The two buttons take the handler through their own addMouseListener, while the sign-up link
     * gets a plain MOUSE_CLICKED handler.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh) {
        loginPage.getLoginBtn().addMouseListener(eh);
        loginPage.getCancelBtn().addMouseListener(eh);
        loginPage.getSignupLink().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void addKeyListener(EventHandler<KeyEvent> kh) {
        loginPage.getUname().addEventHandler(KeyEvent.KEY_PRESSED, kh);
        loginPage.getpas().addEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    /**
     * Enter in either field starts the same login path as a click on the login button; exceptions
     * are printed and swallowed.
     */
    private void keyHandler(KeyEvent ke) {
        try {
            Object source = ke.getSource();
            KeyCode code = ke.getCode();
            if (source == null) {
                return;
            }
            if (source.equals(loginPage.getUname())) {
                if (code == KeyCode.ENTER) {
                    processingLoginRequest();
                }
            } else if (source.equals(loginPage.getpas())) {
                if (code == KeyCode.ENTER) {
                    processingLoginRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        loginPage.getLoginBtn().removeMouseListener(eh);
        loginPage.getCancelBtn().removeMouseListener(eh);
        loginPage.getSignupLink().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeKeyListener(EventHandler<KeyEvent> kh) {
        loginPage.getUname().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
        loginPage.getpas().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    /**
     * Removes the handlers registered in the constructor and drops the view references; after this
     * the controller no longer reacts to events on the page.
     */
    public void dispose() {
        removeMouseListener(mh);
        removeKeyListener(keyh);
        mh = null;
        mv = null;
        loginPage = null;
    }
    private ResultSet rs;
}
