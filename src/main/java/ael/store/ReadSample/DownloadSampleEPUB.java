/*
 * Downloads a sample EPUB over HTTP into the book's download folder, marks it downloaded through
 * Get_Set_In_Table, then unpacks it into the book workspace. downloadEpubBook only builds a JavaFX
 * Task; nothing is fetched until the caller runs it. A non-200 status or a content length below
 * 1024 throws, so the task fails. The short-file case also shows a "File not found" dialog, queued
 * on the FX thread with Platform.runLater.
 */
package ael.store.ReadSample;

import ael.Collections.CollectionBookThumbnailView;
import ael.customdesign.AkbkLoadingWndw;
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

public class DownloadSampleEPUB {
	
	private String bookID,bookUrlPath,fType,fSeprator;	
	private Get_Set_In_Table gstab;
	private ResourcePath resrcPath;
	private MainView mv;
	private UnZip unzip;
	private AccountBookBean acBean;
	private BookThumbnailView bookThumbnailView;
	private CollectionBookThumbnailView colBookThumbnailView;
	private AkbkLoadingWndw loadWndw;
	/**
	 * fSeprator comes from cv and joins the download folder to the file name.
	 */
	public DownloadSampleEPUB(MainView MV,String bookID,String bookUrlPath) 
	{	
		mv=MV;
		gstab=new Get_Set_In_Table(mv);
		resrcPath=new ResourcePath();	
		this.bookID=bookID;
		this.bookUrlPath=bookUrlPath;		
		fType="epub";
		fSeprator=MV.cv.fSeprator;
		
	}
	/**
	 * Nulls the fields the task reads and calls resrcPath.dispose(). Call it only after the task
	 * has finished, and at most once, because a second call dereferences the already-null
	 * resrcPath.
	 */
	public void dispose()
	{		
		bookID=null;fSeprator=null;
		bookUrlPath=null;fType=null;
		resrcPath.dispose();resrcPath=null;
		gstab=null;mv=null;unzip=null;acBean=null;
		bookThumbnailView=null;
		
	}
	private void unPackFiles(String source)
	{
		// The workspace folder is created with mkdir, not mkdirs, so its parent folder must
		// already exist.
		String destination=resrcPath.getBookWorkspacePath(bookID);
		File app=new File(destination);
		if(!app.exists()){
			app.mkdir();
			unzip=new UnZip(source,destination);
			unzip.hashCode();
		}else{
			// An existing workspace is deleted and recreated, so files from an earlier unpack do
			// not mix with the new contents.
			DeleteDir dd=new DeleteDir();
			dd.deleteAll(app);
			app.mkdir();
			unzip=new UnZip(source,destination);
			unzip.hashCode();
		}
	}
	public Task<Void> downloadEpubBook()
	{
		return new Task<Void>() {
			@Override
			protected Void call() throws Exception {

				StringBuffer baseFolder = new StringBuffer();
				StringBuffer fDownloadPath=new StringBuffer();
				
				URL url = new URL(bookUrlPath);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpUrlConn = (HttpURLConnection)connection;
				httpUrlConn.setRequestMethod("GET");
				httpUrlConn.setDoOutput(true);
				// A single read that stalls for 15 seconds throws a socket timeout, which fails
				// the task.
				httpUrlConn.setReadTimeout(15000);

				httpUrlConn.connect();

				int responseCode = httpUrlConn.getResponseCode();
				// Any status other than 200 fails the task, whose failure handler reports it.
				if ( responseCode != 200 )
				{	
					throw new java.io.IOException("HTTP " + responseCode);
				}

				// Responses smaller than 1 KB are treated as a missing file
				int fileLenth = httpUrlConn.getContentLength();
				if ( fileLenth < 1024 )
				{

					Platform.runLater(new Runnable() {

						@Override
						public void run() {									
							FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("File not found"), mv.cv.langFileHM.get("Warning"), mv.cv);
						}
					});							

					throw new java.io.IOException("File not found");
				}

				baseFolder.append(resrcPath.getDownloadBookPath(bookID));
				File f = new File(baseFolder.toString());
				if (!f.isDirectory())
					f.mkdirs(); 						

				String filename=bookID+ "."+fType;
				// The file is saved as <download folder><separator><bookID>.epub; an existing file
				// with that name is overwritten.
				fDownloadPath.append(baseFolder + fSeprator + filename);

				// Try-with-resources closes both streams, and the finally block disconnects even
				// when the copy throws.
				try (InputStream is = httpUrlConn.getInputStream();

						OutputStream os = new FileOutputStream(fDownloadPath.toString()))
				{
				byte b[] = new byte[2048];
				int workDone = 0, length;

				while ((length = is.read(b)) != -1)
				{
					os.write(b, 0, length);
				}

				os.flush();
				b=null;	
				}
				finally
				{
					httpUrlConn.disconnect();
				}
				// Unpacking happens only when the status update returns 1. For any other value,
				// the file stays downloaded but unpacked nothing, and the task still succeeds.
				int flag1=gstab.changeDownloadedStatus(bookID,1);		
				if(flag1 == 1)
					unPackFiles(fDownloadPath.toString());
				return null;
			}
		};				
	}
}
