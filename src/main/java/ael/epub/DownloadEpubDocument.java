/*
 * Downloads a book file over HTTP into the book's download folder, unpacks it into a fresh
 * workspace and records the author read from the package metadata. Each constructor takes the book
 * id, URL and file type from the AccountBookBean. One ties the object to a library thumbnail and
 * the other to a collection thumbnail, leaving the other view field null. downloadEpubBook returns
 * a JavaFX Task whose call does the transfer and reports progress through updateProgress. It then
 * marks the book downloaded through Get_Set_In_Table and, if that succeeds, calls unPackFiles and
 * getAndsetAuthorName. A 200 reply that is too short marks the book as not downloaded and shows
 * the download button and a warning on the FX thread.
 */
package ael.epub;

import ael.Collections.CollectionBookThumbnailView;
import ael.extractor.DeleteDir;
import ael.extractor.GetXMLElement;
import ael.extractor.TitleFileFinder;
import ael.extractor.UnZip;
import ael.libraryview.librarygridview.BookThumbnailView;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.AccountBookBean;
import ael.utilities.FXOptionPane;
import ael.utilities.Get_Set_In_Table;
import ael.utilities.ResourcePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javafx.application.Platform;
import javafx.concurrent.Task;

public class DownloadEpubDocument {
	
	private String bookID;
	private String bookUrlPath;
	private String fType;
	/**
	 * Path separator from the main view's common values, used to build every file path in this
	 * class.
	 */
	private String fSeprator;
	private Get_Set_In_Table gstab;
	private ResourcePath resrcPath;
	private MainView mv;
	private UnZip unzip;
	private AccountBookBean acBean; // for setting author name in object 
	private BookThumbnailView bookThumbnailView;
	
    //collection book
	private CollectionBookThumbnailView colBookThumbnailView;

	/**
	 * Library-view constructor; all book details are read from the bean once, here, so later
	 * changes to the bean are not picked up.
	 */
	public DownloadEpubDocument(MainView mainView,AccountBookBean acBkBean,BookThumbnailView bkThumb) {
		mv               = mainView;
		acBean           = acBkBean;
		bookThumbnailView               = bkThumb;
		gstab            =new Get_Set_In_Table(mv);
		resrcPath        =new ResourcePath();
		bookID           =acBkBean.getBookID();
		bookUrlPath      =acBkBean.getBookUrl();
		fType            = acBkBean.getFileType();
		fSeprator        =mainView.cv.fSeprator;
		
	}
	
	// for collection
	
	public DownloadEpubDocument(MainView mainView,AccountBookBean acBkBean,CollectionBookThumbnailView bkThumb) {
		mv               = mainView;
		acBean           = acBkBean;
		colBookThumbnailView               = bkThumb;
		gstab            =new Get_Set_In_Table(mv);
		resrcPath        =new ResourcePath();
		bookID           =acBkBean.getBookID();
		bookUrlPath      =acBkBean.getBookUrl();
		fType            = acBkBean.getFileType();
		fSeprator        =mainView.cv.fSeprator;
		
	}
	
	
	/**
	 * resrcPath is disposed and cleared here, so no task or method that uses it may run
	 * afterwards.
	 */
	public void dispose(){
		bookID 			 = null;
		fSeprator 		 = null;
		bookUrlPath      = null;
		fType            = null;
		resrcPath.dispose();
		resrcPath 		 = null;
		gstab 			 = null;
		mv    			 = null;
		unzip 			 = null;
		acBean 			 = null;
		bookThumbnailView = null;
	}
	
	/**
	 * Always starts from an empty workspace: an existing folder is deleted with all its contents
	 * and recreated before UnZip extracts source into it.
	 */
	private void unPackFiles(String source){
		String destination      = resrcPath.getBookWorkspacePath(bookID);
		File destFile           =new File(destination);
		if(!destFile.exists()){
			// mkdir creates only the last folder level, so the parent workspace folder has to
			// exist already.
			destFile.mkdir();
			unzip               = new UnZip(source, destination);
			unzip.hashCode();
		}else{
			DeleteDir dd    =new DeleteDir();
			dd.deleteAll(destFile);
			destFile.mkdir();
			unzip               = new UnZip(source, destination);
			unzip.hashCode();
		}
	}
	
	
	 public Task<Void> downloadEpubBook() {
		return new Task<Void>(){
			@Override
			protected Void call() throws Exception {
				StringBuffer baseFolder  = new StringBuffer();
				StringBuffer fDownloadPath=new StringBuffer();
				URL url                  = new URL(bookUrlPath);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpUrlConn = (HttpURLConnection) connection;
				httpUrlConn.setRequestMethod("GET");
				httpUrlConn.setDoOutput(true);
				// Each blocking read waits at most 15*1000 ms, that is 15 seconds, before a
				// SocketTimeoutException ends the task.
				httpUrlConn.setReadTimeout(15*1000);

				httpUrlConn.connect();
				int responseCode = httpUrlConn.getResponseCode();
				// A reply other than 200 skips everything below; the task returns null without
				// changing the stored status or the UI.
				if(responseCode==200){				// if responseCode is ok
					// getContentLength gives -1 when the server sends no length, and that value
					// also falls into the short-reply branch.
					final int fileLenth      = httpUrlConn.getContentLength();
					// For example, an 800-byte reply or a length of -1 takes the else branch,
					// which stores status 0 and shows "File not found".
					if(fileLenth >= 1024){     		// just arbitrary number, further more, 
							// if the fileLength>=1024 Byte, then it should be fine
							
							// create a directory
							baseFolder =baseFolder.append(resrcPath.getDownloadBookPath(bookID));
							File dir    =new File(baseFolder.toString());
							if(!dir.isDirectory()){
								dir.mkdirs();			// create book Directory
							}
							// Download the epub file.
							String filename = bookID+"."+fType;
							// runtime preparing Downloadpath
							fDownloadPath.append(baseFolder+fSeprator+filename);
							// complete turns true only after the copy finishes and both streams
							// close without error; the finally block then deletes a half-written
							// file, and the exception still propagates, so the status update is
							// skipped.
							boolean complete =false;
							try{
							try(InputStream is  =httpUrlConn.getInputStream();
			                OutputStream os =new FileOutputStream(fDownloadPath.toString())){
			                // Copies in 2048-byte chunks, and workDone counts the bytes written,
			                // so with a 10240-byte file progress goes 2048/10240, 4096/10240 and
			                // so on.
			                byte [] buffer  =new byte[2048];
			                int length      =0;
			                int workDone    =0;
			                while((length=is.read(buffer))!=-1){
			                	os.write(buffer, 0, length);
			                	workDone   =workDone + length;
			                	updateProgress(workDone, fileLenth);
			                }
			                os.flush();
			                buffer          =null;
			                }
			                complete =true;
			                }finally{
			                httpUrlConn.disconnect(); // disconnecting http connection
			                if(!complete){
			                	new File(fDownloadPath.toString()).delete();
			                }
			                }
			                
			             
			                // updating the book as downloaded
			                int status = gstab.changeDownloadedStatus(bookID, 1);
			                if(status==1){
			                	unPackFiles(fDownloadPath.toString());
			                	getAndsetAuthorName();
			                }
			    }else{
			    	gstab.changeDownloadedStatus(bookID, 0);
			    	// The UI is updated through runLater because call runs off the FX application
			    	// thread.
			    	Platform.runLater(new Runnable() {					
						@Override
						public void run() {
							// enableing downloadBtn again
							if(bookThumbnailView!=null){
								bookThumbnailView.setDownloadBtn();
							}else{
								colBookThumbnailView.setDownloadBtn();
							}
							
							//  showing messageDialog
							FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("File not found"),                 
						    mv.cv.langFileHM.get("Warning"), mv.cv);
							
						}
					});
			    	}
				}
					return null;
			}		
		};
		
	 }
	 
		// setting bookAuthor
		
		private void getAndsetAuthorName(){
			// Locates the package file through META-INF/container.xml inside the unpacked
			// workspace, then reads its metadata map and uses the "Author" entry.
			String workspaceS  = resrcPath.getBookWorkspacePath(bookID);
			TitleFileFinder tff=new TitleFileFinder(workspaceS,workspaceS+fSeprator+"META-INF"+fSeprator+"container.xml");//get the path which has container.xml
			String opfPath     =tff.getOPF();
			tff.dispose();
			tff = null;
			GetXMLElement getBookInfoObj=new GetXMLElement(opfPath);
			HashMap<String,Object> bkInfoHM=getBookInfoObj.getMapValues();
			getBookInfoObj.dispose();
			getBookInfoObj = null;
			String bkAuthor    = (String)bkInfoHM.get("Author");
			// A null or empty author leaves both the bean and the database unchanged.
			if(bkAuthor!=null && bkAuthor.length()>0){
				acBean.setAuthor(bkAuthor);
				// quotes doubled so the author name stays inside the SQL literal
				String sqlAuthor = bkAuthor.replace("'", "''");
				String sqlBookId = sqlText(bookID);
				String sqlUserId = sqlText(CommonValues.userid);
				// isLibraryView picks the table, LIBRARY_BOOKS or COLLECTION_BOOKS, and both
				// branches follow the same count-then-update steps.
				if(mv.cv.isLibraryView){
					String q ="select count(BOOK_ID) from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+sqlUserId+"'and BOOK_ID='"+sqlBookId+"';";
					ResultSet rss       = mv.dbCon.executeSelectQuery(q);
					// count stays -1 if no row is read or the read fails, and the update below is
					// then skipped.
					int count           = -1;
					try {
						while(rss.next()){
							count = rss.getInt(1);
						}
						rss.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// Only rows with LIVE_LOCAL_BOOK=1 are counted, but the update matches on book
					// and user alone, so once such a row exists, every row for that book and user
					// gets the author.
					if(count>0){
						q="update LIBRARY_BOOKS set AUTHOR='"+sqlAuthor+"' where BOOK_ID='"+sqlBookId+"' and USER_ID='"+sqlUserId+"'";
						mv.dbCon.execDMLQuery(q);
					}
				}else {
					// collection books
					String
					q ="select count(BOOK_ID) from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+sqlUserId+"'and BOOK_ID='"+sqlBookId+"'";
					ResultSet rss       = mv.dbCon.executeSelectQuery(q);
					int count           = -1;
					try {
						while(rss.next()){
							count = rss.getInt(1);
						}
						rss.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(count>0){
						q="update COLLECTION_BOOKS set AUTHOR='"+sqlAuthor+"' where BOOK_ID= '"+sqlBookId+"' and USER_ID='"+sqlUserId+"'";
						mv.dbCon.execDMLQuery(q);
					}
				}
			}
		}
		
		// quotes doubled so the value stays inside the SQL literal
		private static String sqlText(Object value){
			// A null value becomes the text "null", and each single quote is doubled.
			return String.valueOf(value).replace("'", "''");
		}

}
