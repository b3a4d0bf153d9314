/*
 * Wraps a generated SOAP client port so the app can call the server's remote operations, and each
 * call returns the server's reply as a String. The constructor builds the locator and port once
 * and records success in flag. Every API method then resets the shared result field, calls one
 * port operation only when flag is true, and returns result. That result stays null when the port
 * is missing or the call throws RemoteException. A separate static probe, isInternetReachable,
 * checks the WSDL address over HTTP and leaves a failure message for getInterntConRes.
 */
package ael.service.soap;

import com.syledor.admin.soap.SyledorMobileService.SyledorMobileServiceLocator;
import com.syledor.admin.soap.SyledorMobileService.SyledorMobileServicePortType;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

/**
 * Description :  Get the data from the server using SOAP Services.
 */
public class SoapServices {

    private SyledorMobileServiceLocator loc;
    private SyledorMobileServicePortType type;
    /**
     * Shared by every API method and reset to null at entry, so a failed or skipped call returns
     * null rather than the previous reply.
     */
    private String result = null;
    /**
     * Read through getStatus. Methods that set it true after the call do so even when
     * RemoteException was caught. Login, the user/book sync calls and getHomePageContent always
     * leave it false. When flag is false it keeps its previous value.
     */
    private boolean status;
    /**
     * Static, so it holds the message from the latest failed reachability probe across all
     * instances; a successful probe does not clear it.
     */
    private static String flagResult;
    /**
     * True only if the constructor created both the locator and the port; when false, every API
     * method returns null without a remote call.
     */
    private boolean flag;
    /**
     * Overridable with the ael.soap.wsdl system property; isInternetReachable is its only reader
     * here.
     */
    public static String activeURL = System.getProperty("ael.soap.wsdl", "https://admin.bookstore.example/mobileservice_v4/index.php?wsdl");
   

    /**
     * Makes a real HTTP request: getContent connects with a 15 s connect timeout and reads the
     * response. An HTTP error status of 400 or above therefore surfaces as an IOException and is
     * reported as a server configuration error, not a network one.
     */
    public static boolean isInternetReachable() {
        try {
            URL url = new URL(activeURL);

            HttpURLConnection urlConnect = (HttpURLConnection) url.openConnection();
            try {
                urlConnect.setConnectTimeout(15 * 1000);
                // Closing the returned stream, when it is one, releases the response body before
                // disconnect.
                Object content = urlConnect.getContent();
                if (content instanceof Closeable) {
                    try {
                        ((Closeable) content).close();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                urlConnect.disconnect();
            }
            System.out.println("SUCCESSFUL INTERNET CONNECTION");
            return true;
        } catch (SocketTimeoutException e) {
            System.out.println("SocketTimeoutException");
            flagResult = "Connection timeout";
            return false;
        } catch (UnknownHostException e) {
            System.out.println("UnknownHostException");
            flagResult = "Unable to connect to the Internet";
            return false;
        } catch (SocketException e) {
            flagResult = "Unable to connect to the Internet";
            return false;
        } catch (Exception e) {
            System.out.println("Exception");
            flagResult = "Server configuration error";
            return false;
        }
    }

    /**
     * Construction never throws: a failure building the port is printed and leaves flag false, so
     * the object stays usable but every call is a no-op returning null.
     */
    public SoapServices() {
        flag = false;
     
        try {
            loc = new SyledorMobileServiceLocator();
            type = loc.getSyledorMobileServicePort();
            flag = true;
           
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
    }

    /**
     * Returns the server's raw login reply, or null; status stays false either way.
     */
    public String loginServicesAPI(String userName, String password) {
        result = null;
        if (flag) {
            try {
                status = false;
                result = type.login(userName, password);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
    
       public String userBooksServicesAPI(String userId, String macId) {
        result = null;
        if (flag) {
            try {
                status = false;
                result = type.userBooks(userId, macId);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
       
       /**
        * bookId is cut to the part before its first underscore while orderId is passed unchanged,
        * and all six values are echoed to standard output before the call.
        */
       public String userUserSyncAPI(String bookId, String orderId, String userId, String macId, String devicename, String deviceunqid) {
        result = null;
        if (flag) {
            try {
                 status = false;
                 bookId = removeOrderID(bookId);
                 System.out.println("bookId="+bookId+"orderId="+orderId+"userid="+userId+"macid="+macId+"deviceName="+devicename+"sync="+deviceunqid);
                result = type.userSync(bookId,orderId,userId,macId,devicename,deviceunqid);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
       
       /**
        * Issues the same userBooks operation, with the same arguments, as userBooksServicesAPI.
        */
       public String bookSyncAPI(String userId, String macId) {
        result = null;
        if (flag) {
            try {
                status = false;
                result = type.userBooks(userId, macId);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
       
       /**
        * bookId passes through removeOrderID first, so it must contain an underscore.
        */
       public String getDataSyncAPI(String userId, String bookId) {
        result = null;
        if (flag) {
            try {
                bookId = removeOrderID(bookId);
                status = false;
                result = type.getDataSync(userId, bookId);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
       
       public String updateDataSyncAPI(String userArr) {
        result = null;
        if (flag) {
            try {
                status = false;
                result = type.updateDataSync(userArr);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }
       
       
       
    /**
     * Unlike the sync methods, status ends true whether or not the remote call succeeded; only a
     * null result marks a failure.
     */
    public String getDefaultLibraryBooks() {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.defaultBooks();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getSignUp(String userArray) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.signup(userArray);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    /**
     * Every "System/" substring is removed from source first, so "System/Windows" becomes
     * "Windows". A null source throws NullPointerException, which the RemoteException handler does
     * not catch.
     */
    public String activation_code_redeemAPI(String email, String activecode, String id, String source) {
        result = null;
        if (flag) {
            status = false;
            try {
                source = source.replace("System/", "");
              
                result = type.bookRedemption(email, activecode, id, source);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

      public String getuserCollectionBooks(String userID,String userBkID,String sourceByy,String macId) {
        result = null;
        if (flag) {
            status = false;
            // Runs outside the try, and its StringIndexOutOfBoundsException would escape the
            // RemoteException handler anyway. A userBkID without an underscore therefore reaches
            // the caller as an exception, with status left false.
            userBkID = removeOrderID(userBkID);
            try {
                result = type.userCollectionBooks(userID,userBkID,sourceByy,macId);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
      
      public String getdeleteBookSync(String userArr) {
        result = null;
        if (flag) {
            status = false;

            try {
                result = type.deleteBookSync(userArr);

            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
      
      
    public String getServerTime() {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.serverTime();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
    
    public String getNatureComplaints() {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.natureComplaints();
                
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
    
    public String getTypesComplaints(String faqId) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.typesComplaints(faqId);
                
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    /**
     * Reflects only the last API call that got past the flag check.
     */
    public boolean getStatus() {
        return status;
    }

     /**
      * Null until a probe fails.
      */
     public static String getInterntConRes() {
        return flagResult;
    }
     
        /**
         * Keeps the text before the first underscore: "1234_98" gives "1234" and "_98" gives "".
         * With no underscore, indexOf returns -1 and substring(0, -1) throws
         * StringIndexOutOfBoundsException; a null argument throws NullPointerException.
         */
        public String removeOrderID(String bkId){
     String bookId="";
     int index=bkId.indexOf("_");
     bookId=bkId.substring(0, index);
     return bookId;
     }

    public String getRegisterComplaint(String compArray) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.registerComplaint(compArray);

            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getHomePageContent(String homePageCount) {
        result = null;
        if (flag) {
            try {
                status = false;
                result = type.homepageContent(homePageCount);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                status = false;
            }
        }
        return result;
    }

    public String getCategoryList() {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.categoryList();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
    
    public String getSliderList() {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.sliderList();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getCategoryBooks(String CategoryId1, String CategoryId2, String lastBookId, String limit, String ipart,
            String lan, String price, String age, String sort, String categoryFlag) {
        result = null;
        if (flag) {
            status = false;
            try {
                // The trailing empty string fills the port's last parameter, which this wrapper
                // does not let callers set.
                result = type.categoryBooks(CategoryId1, CategoryId2, lastBookId, limit, ipart, lan, price, age, sort, categoryFlag, "");
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getSliderBooks(String sliderId, String lastBkId, String limit, String ip) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.sliderBooks(sliderId, lastBkId, limit, ip, "");
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getBookInfo(String bookId, String ip,String userId) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.getBookInfo(bookId, ip, userId, "");
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
    
      /**
       * Same port operation as getBookInfo, with empty ip, userId and last argument.
       */
      public String getFreeBookInfo(String bookId) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.getBookInfo(bookId, "", "", "");
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }
      

    public String getSearchBooks(String searchCat, String searchId, String lastBookId, String limit) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.searchBooks(searchCat, searchId, lastBookId, limit);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    public String getContentManagement(String id) {
        result = null;
        if (flag) {
            status = false;
            try {
                result = type.contentManagement(id);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            status = true;
        }
        return result;
    }

    /**
     * Does not reset flag, so an API method called after dispose dereferences the null port and
     * throws NullPointerException; make no further calls on this object.
     */
    public void dispose() {
        result = null;
        loc = null;
        type = null;

    }
}
