/*
 * Downloads a sample PDF over HTTP into the book's download folder, marks it downloaded through
 * Get_Set_In_Table, then copies it into the book workspace with WriteFile. downloadPdfBook returns
 * a JavaFX Task that the caller must run. A non-200 status, a content length below 1024 or a
 * failed copy makes the task fail. The short-file case also queues a "File not found" dialog on
 * the FX thread.
 */
package ael.store.ReadSample;

import ael.Collections.CollectionBookThumbnailView;
import ael.extractor.UnZip;
import ael.file.IO.WriteFile;
import ael.libraryview.librarygridview.BookThumbnailView;
import ael.main.MainView;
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

public class DownloadSamplePDF {
	

	private String bookID,bkUrlPath,fType,fSeprator;
	private Get_Set_In_Table gstab;	
	private ResourcePath resrcPath;	
	private MainView mv;
	private UnZip unzip;
	private WriteFile writeFile;
	private BookThumbnailView bookThumbnailView;
	private CollectionBookThumbnailView colbookThumbnailView;
	/**
	 * fType is fixed to "pdf" here and names the workspace copy; fSeprator from cv joins folders
	 * to file names.
	 */
	public DownloadSamplePDF(MainView MV,String bookID,String bookUrlPath) 
	{
		mv=MV;
		gstab=new Get_Set_In_Table(mv);
		resrcPath=new ResourcePath();	
		this.bookID=bookID;
		this.bkUrlPath=bookUrlPath;		
		fType="pdf";
		writeFile=new WriteFile();
		fSeprator=MV.cv.fSeprator;		
	}	
	/**
	 * Clears the references the task reads, including bookID, bkUrlPath, resrcPath, gstab and mv.
	 * Call it only after the task has finished, or the task will hit nulls.
	 */
	public void dispose()
	{
		bookID=null;
		fSeprator=null;
		bkUrlPath=null;
		resrcPath=null;
		gstab=null;mv=null;unzip=null;
		bookThumbnailView=null;
	}
	/**
	 * Copies the downloaded file to <workspace>/<bookID>.pdf. A failed copy is printed and
	 * rethrown unchecked, so the caller's task fails.
	 */
	private void unZipSourceFile(String srcFile)
	{
		// The destination is built as <workspace><separator><bookID>.pdf; for example, bookID 42
		// gives the name 42.pdf.
		try{
			String fName=""+bookID+"."+fType;
			String destFolder=resrcPath.getBookWorkspacePath(bookID);
			String destFile=destFolder+fSeprator+fName;				
			File app=new File(destFolder);
			// mkdirs also creates any missing parent folders of the workspace.
			if(!app.exists())
				app.mkdirs();
			writeFile.writeFileContentFromFile(srcFile,destFile);
			if(!writeFile.getFileStatus())
				throw new Exception();

		}catch(Exception exx){
			exx.printStackTrace();
			throw new RuntimeException(exx);
		}
	}
	public Task<Void> downloadPdfBook()
	{
		return new Task<Void>() {
			@Override
			protected Void call() throws Exception {

				StringBuffer baseFolder = new StringBuffer();
				StringBuffer fDownloadPath=new StringBuffer();
				
				URL url = new URL(bkUrlPath);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpUrlConn = (HttpURLConnection)connection;
				httpUrlConn.setRequestMethod("GET");
				httpUrlConn.setDoOutput(true);
				// A single read that stalls for 15 seconds throws a socket timeout and fails the
				// task.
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

				// The extension is written out here rather than taken from fType; both give
				// ".pdf".
				String filename=bookID+ ".pdf";
				fDownloadPath.append(baseFolder + fSeprator + filename);

				// Try-with-resources closes both streams, and the finally block disconnects even
				// if the copy throws.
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
				// The workspace copy is made only when the status update returns 1. For any other
				// value, the task succeeds with just the downloaded file.
				int flag1=gstab.changeDownloadedStatus(bookID,1);		
				if(flag1 == 1)
					unZipSourceFile(fDownloadPath.toString());
								
				return null;										
						
			}
		};				
	}
}
