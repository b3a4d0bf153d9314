/*
 * Tests network reach by opening an HTTP connection to SoapServices.activeURL and fetching its
 * content; isInternetConnection turns the returned text into a boolean. Each caught failure stores
 * a message in a static field read through getErrorMsg. A success does not clear that field, so
 * getErrorMsg can still return the text of an earlier failure.
 */
package ael.utilities;

import ael.service.soap.SoapServices;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public final class CheckInternet {

	private static String errorMsg = "";


	public static boolean isInternetConnection() {

		String msg = "";
		msg = isInternetReachable();
		
		// isInternetReachable returns "success" only when the fetch completes; every caught
		// failure returns its message instead.
		if (msg.equalsIgnoreCase("success")) {
			return true;

		} else {
			return false;
		}
	}

	  private static String isInternetReachable()
      {
          try {
         
              URL url = new URL(SoapServices.activeURL);
              HttpURLConnection urlConnect =(HttpURLConnection)url.openConnection();
              try {
                  // getContent sends the request, so the test needs more than opening the
                  // connection; a returned stream is closed.
                  Object content = urlConnect.getContent();
                  if (content instanceof InputStream) {
                      ((InputStream) content).close();
                  }
              } finally {
                  // disconnect runs even when getContent throws, before the exception reaches the
                  // catches below.
                  urlConnect.disconnect();
              }
             
              System.out.println("internet connection Success");
              return "success";
             
          }catch(SocketTimeoutException ste)
          {
              setErrorMsg("Connection timeout");
              ste.printStackTrace();
              return getErrorMsg();
             
          }
          catch(SocketException se)
          {
              setErrorMsg("Server configuration error");
          
              se.printStackTrace();
              return getErrorMsg();
             
          }
          catch(UnknownHostException unknhe)
          {
              setErrorMsg("Unable to connect to the Internet");
              
              unknhe.printStackTrace();
              return getErrorMsg();
             
          }
          catch(IOException ioe)
          {
              // Catches any IOException the narrower handlers above did not; they must stay first,
              // since Java rejects a subclass catch placed after its superclass.
              setErrorMsg  ("Server configuration error");
              ioe.printStackTrace();
              return getErrorMsg();
          }
          
         
	  }

	  

          private static void setErrorMsg(String msg)
          {
              errorMsg = msg;
          }
               
          public static String getErrorMsg()
          {
              return errorMsg;
          }
          

}
