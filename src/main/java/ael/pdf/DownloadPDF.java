/*
 * Downloads a book archive over HTTP in a background JavaFX Task, reporting progress as it goes.
 * It saves the file as <bookID>.epub in the book's download folder, marks the book as downloaded
 * in a table, and unpacks it into the workspace. The two constructors differ only in which
 * thumbnail view gets its download button restored on failure, and only one of the two view fields
 * is set. Dialogs and button changes run through Platform.runLater because the task runs off the
 * FX thread.
 */
package ael.pdf;

import ael.Collections.CollectionBookThumbnailView;
import ael.extractor.DeleteDir;
import ael.extractor.UnZip;
import ael.libraryview.librarygridview.BookThumbnailView;
import ael.main.MainView;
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

import javafx.application.Platform;
import javafx.concurrent.Task;

public class DownloadPDF {
	
	private String fSeprator,bookID,bkUrlPath;
	private ResourcePath resrcPath;
	private Get_Set_In_Table gstab;
	private MainView mv;
	private UnZip unzip;
	private BookThumbnailView bookThumbnailView;
	/**
	 * Null when the first constructor was used; the failure handler only falls back to it when
	 * bookThumbnailView is null.
	 */
	private CollectionBookThumbnailView colbookThumbnailView;
	
	public DownloadPDF(MainView MV,AccountBookBean acBkBean,BookThumbnailView bkThumb)
	{
		mv = MV;
		bookThumbnailView = bkThumb;
		gstab = new Get_Set_In_Table(mv);
		resrcPath = new ResourcePath();
		bookID = acBkBean.getBookID();
		bkUrlPath = acBkBean.getBookUrl();
		fSeprator = MV.cv.fSeprator;
	}
	
	public DownloadPDF(MainView MV,AccountBookBean acBkBean,CollectionBookThumbnailView bkThumb)
	{
		mv = MV;
		colbookThumbnailView = bkThumb;
		gstab = new Get_Set_In_Table(mv);
		resrcPath = new ResourcePath();
		bookID = acBkBean.getBookID();
		bkUrlPath = acBkBean.getBookUrl();
		fSeprator = MV.cv.fSeprator;
	}
	
	/**
	 * Call this only after the task has finished, because call() reads these fields.
	 */
	public void dispose()
	{
		bookID = null;
		fSeprator = null;
		bkUrlPath = null;
		resrcPath = null;
		gstab = null;
		mv = null;
		unzip = null;
		bookThumbnailView = null;
	}

	/**
	 * Unpacks only when the workspace folder does not exist yet; an existing folder is left as it
	 * is.
	 */
	private void unPackFiles(String source)
	{
		String destination = resrcPath.getBookWorkspacePath(bookID);

		File app1 = new File(destination);
		if(!app1.exists())
		{
			app1.mkdir();
			// A failed unzip removes the folder again, so the next download unpacks afresh.
			try { unzip = new UnZip(source,destination); }
			catch (RuntimeException e) { new DeleteDir().deleteAll(app1); throw e; }
			unzip.hashCode();
		}
	}
	
	/**
	 * Returns a task that has not started; the caller runs it. Exceptions from the URL, the
	 * connection or the stream make the task fail.
	 */
	public Task<Void> downloadPdfBook()
	{
		return new Task<Void>() {

			@Override
			protected Void call() throws Exception 
			{
				StringBuffer baseFolder = new StringBuffer();
				StringBuffer fDownloadPath = new StringBuffer();
				
				URL url = new URL(bkUrlPath);
                URLConnection connection = url.openConnection();
                HttpURLConnection httpUrlConn = (HttpURLConnection)connection;
                httpUrlConn.setRequestMethod("GET");
                httpUrlConn.setDoOutput(true);
                // Read timeout of 15 s, given in milliseconds.
                httpUrlConn.setReadTimeout(15*1000);
                httpUrlConn.connect();
                int responseCode = httpUrlConn.getResponseCode();
                
                // Any status other than 200 ends the task with no status change and no message.
                if(responseCode == HttpURLConnection.HTTP_OK)
                {
                	final int fileLenth = httpUrlConn.getContentLength();
                	// A length under 1024 bytes, or -1 when the server sends none, is treated as a
                	// missing file.
                	if(fileLenth >= 1024)
                	{
                	baseFolder.append(resrcPath.getDownloadBookPath(bookID));
                		
	      				//create base folder if not exists
                	    File f = new File(baseFolder.toString());
	                    if (!f.isDirectory()) 
	                    {
	                    	f.mkdirs();
	                    }   
	                    
	                    // Saved with the .epub extension whatever the content is, and
	                    // ExtractPdfBook.extractLivePdfBook reads it back under this name.
	                    String filename = bookID + ".epub";
	                    fDownloadPath.append(baseFolder+ fSeprator+filename);
	                    byte[] b = new byte[2048];
	                    int length;
	                    int workDone = 0;
	                    try
	                    {
	                    // The try-with-resources closes both streams before the finally block
	                    // disconnects, even when reading fails.
	                    try (InputStream is = httpUrlConn.getInputStream();
	                         OutputStream os = new FileOutputStream(fDownloadPath.toString()))
	                    {
	                    while ((length = is.read(b)) != -1) 
	                    {
	    	                	os.write(b, 0, length);
	    	                	workDone = workDone + length;
	    	                	// Progress is bytes written against the header length, so 2048 of
	    	                	// 4096 bytes reports 0.5.
	    	                	updateProgress(workDone, fileLenth);
	                    }
	      				     os.flush();
	                    }
	                    }
	                    finally
	                    {
	      				     httpUrlConn.disconnect();
	                    }
  				
	      				     b = null;
	      				
	      				     // Unpacks only when the status update returns 1; otherwise the file
	      				     // stays downloaded but not unpacked.
	      				     int flag1 = gstab.changeDownloadedStatus(bookID,1);
	                    if(flag1==1)
	                    {
	      					unPackFiles(fDownloadPath.toString());
	                    }
	                    return null;
                	}else
                	{
	    					// Resets the downloaded status to 0, then on the FX thread restores
	    					// the download button and shows a warning.
	    					gstab.changeDownloadedStatus(bookID,0);
	    					Platform.runLater(new Runnable() {
								
								@Override
								public void run() {
									if(bookThumbnailView!=null)
									{
										bookThumbnailView.setDownloadBtn();
									}
									else
									{
										colbookThumbnailView.setDownloadBtn();
									}
									FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), 
									mv.cv.langFileHM.get("File not found"), mv.cv.langFileHM.get("Warning"), 
									mv.cv);
								}
					     });
                	}
                }
                return null;
			}  
		};
	}
	
}
