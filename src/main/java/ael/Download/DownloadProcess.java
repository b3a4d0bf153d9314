/*
 * Starts one book download on a background thread and feeds its outcome back into the UI and the
 * local database. Each constructor picks a PDF or EPUB downloader by docType, binds the
 * thumbnail's progress indicator to the task, and registers the task with DownloadPool once it
 * leaves READY. Failure, cancellation and success each remove the pool entry, dispose the
 * downloader and reload or dispose the library view. The progress listener sets isDwnldComplete,
 * and the success handler reads it before storing a VALID_TILL built from getTimeBound and
 * getTimeBOundDays.
 */
package ael.Download;

import ael.Collections.CollectionBookThumbnailController;
import ael.epub.DownloadEpubDocument;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.pdf.DownloadPDF;
import ael.security.datasource.CheckSystemRegistered;
import ael.security.datasource.CommonValues;
import ael.security.login.AccountBookBean;
import ael.service.soap.SoapServices;
import ael.utilities.Get_Set_In_Table;

import java.sql.ResultSet;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

import org.json.JSONObject;

public class DownloadProcess{
	private MainView mv;
	private DownloadPool downldPool;
	private DownloadPDF downldPdf;
	private DownloadEpubDocument downldEpub;
	private Task<Void> downloadingTask;
	private Get_Set_In_Table gst;
	private AccountBookBean abean;
	public CheckSystemRegistered checkState;
	public SoapServices soapServices;
	/**
	 * Set to true by the progress listener once progress reaches 1; the success handlers write
	 * download and validity data only when it is true.
	 */
	public boolean isDwnldComplete=false;
	/**
	 * Library-grid variant; docType must equal "pdf" or "epub" ignoring case, or downloadingTask
	 * stays null and the binding below cannot be made.
	 */
	public DownloadProcess(BookThumbnailController control,final String docType){
		mv=control.getmainView();
		abean=control.getacbean();
		gst=new Get_Set_In_Table(mv);
		checkState = new CheckSystemRegistered(abean, mv);
		soapServices=new SoapServices();
		downldPool=new DownloadPool(mv);
		mv.loginStatus.setLoginStatus();
		control.setProgressIndicator();
		
		if(docType.equalsIgnoreCase("pdf")){
			downldPdf=new DownloadPDF(mv,abean,control);
			downloadingTask=downldPdf.downloadPdfBook();
		}else if(docType.equalsIgnoreCase("epub")){
			downldEpub=new DownloadEpubDocument(mv,abean,control);
			downloadingTask=downldEpub.downloadEpubBook();
		}
		// Drops any earlier binding on this indicator so it follows only this task's progress.
		control.getProgressIndicator().progressProperty().unbind();
		control.getProgressIndicator().progressProperty().bind(downloadingTask.progressProperty());
		
		control.getProgressIndicator().progressProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> ov, Number t,Number newValue) {
				// Task progress is -1 while indeterminate and reaches 1.0 when the downloader
				// reports all work done, so >=1 means a full transfer.
				if (newValue.doubleValue()>=1) {
					isDwnldComplete=true;
					System.out.println("Completely Downloaded");
				}
			}
			
		});
		// The task runs on its own plain thread, while its state listeners and event handlers are
		// still called on the JavaFX application thread.
		Thread thread=new Thread(downloadingTask);
		thread.start();
		
		downloadingTask.stateProperty().addListener(new ChangeListener<Worker.State>(){
			@Override
			public void changed(ObservableValue<? extends Worker.State> ov,Worker.State oldValue, Worker.State newState) {                    
				// Matching the old value READY fires this once, on the task's first state change,
				// to add it to the pool and, in library view, set the stored download status to 2.
				if(oldValue==Worker.State.READY){
					if(mv.cv.isLibraryView){
						gst.changeDownloadedStatus(abean.getBookID(), 2);
					}
					downldPool.startDownload(abean.getBookID(), downloadingTask);
				}
			}
		});
		
		downloadingTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent t) {
				System.out.println("Connection failed.");
				// Status 0 replaces the 2 written when the task started.
				gst.changeDownloadedStatus(abean.getBookID(), 0);

				// When this book is the only entry in downloadingAL the whole pool is cleared;
				// otherwise only this book's entry is removed.
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				mv.getMainClass().getParentBP().setDisable(false);
				if(mv.cv.isLibraryView){
					mv.showLibraryView();
				}else{
					mv.getLibraryView().dispose();
				}
			}
		});

		// Same cleanup as failure, except the parent pane is re-enabled after the view change.
		downloadingTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent t) {
				System.out.println("DownLoad Cancelled.");
				gst.changeDownloadedStatus(abean.getBookID(), 0);
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				
				if(mv.cv.isLibraryView){
					mv.showLibraryView();
				}else{
					mv.getLibraryView().dispose();
				}
				mv.getMainClass().getParentBP().setDisable(false);
			}
		});
		downloadingTask.setOnSucceeded(new EventHandler<WorkerStateEvent>(){
			@Override
			public void handle(WorkerStateEvent t) {
				System.out.println("setOnSucceededsss");
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				mv.getMainClass().getParentBP().setDisable(false);
				// The validity date is computed only for books whose getLiveLocalBook() is 1 and
				// whose progress actually reached 1.
				if(abean.getLiveLocalBook()==1&&isDwnldComplete){
					String serverTime=getTimeBound(abean.getBookID(),abean.getOrderId());
					// A null result (server status 6) or an empty string skips the update and
					// leaves VALID_TILL as it was.
					if(serverTime!=null&&serverTime.length()!=0){
						
						
						int Days =0;
						Days=getTimeBOundDays(abean.getBookID());
						// Combines the start time with the TIME_BOUND day count; a null result
						// also skips the update.
						String valid_Till=mv.getValidTill(serverTime, Days);
						if(valid_Till!=null){
							// Each value passes through sqlText so a single quote inside it cannot
							// end the SQL string literal.
							String q="update LIBRARY_BOOKS set VALID_TILL= '"+sqlText(valid_Till)+"' where BOOK_ID ='"+sqlText(abean.getBookID())+"'and USER_ID='"+sqlText(CommonValues.userid)+"'";
							mv.dbCon.insertQuery(q);
						}
					}
				}
				if(mv.cv.isLibraryView){
					mv.showLibraryView();
				}else{
					mv.getLibraryView().dispose();
				}
			}
		});


	}

	/**
	 * Collection variant of the same flow; here the stored status is set to 2 in every view, and
	 * success also marks the book downloaded.
	 */
	public DownloadProcess(CollectionBookThumbnailController control,final String docType){
		mv=control.getmainView();
		abean=control.getacbean();
		gst=new Get_Set_In_Table(mv);
		soapServices=new SoapServices();
		checkState = new CheckSystemRegistered(abean, mv);
		downldPool=new DownloadPool(mv);
		mv.loginStatus.setLoginStatus();
		control.setProgressIndicator();
		
		if(docType.equalsIgnoreCase("pdf")){
			downldPdf=new DownloadPDF(mv,abean,control);
			downloadingTask=downldPdf.downloadPdfBook();
		}else if(docType.equalsIgnoreCase("epub")){
			downldEpub=new DownloadEpubDocument(mv,abean,control);
			downloadingTask=downldEpub.downloadEpubBook();
		}
		control.getProgressIndicator().progressProperty().unbind();
		control.getProgressIndicator().progressProperty().bind(downloadingTask.progressProperty());
		control.getProgressIndicator().progressProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> ov, Number t,Number newValue) {
				if (newValue.doubleValue()>=1) {
					isDwnldComplete=true;
					System.out.println("Completely Downloaded");
				}
			}
			
		});
		
		Thread thread=new Thread(downloadingTask);
		thread.start();
		
		downloadingTask.stateProperty().addListener(new ChangeListener<Worker.State>(){
			@Override
			public void changed(ObservableValue<? extends Worker.State> ov,Worker.State oldValue, Worker.State newState) {                    
				if(oldValue==Worker.State.READY){
					gst.changeDownloadedStatus(abean.getBookID(), 2);
					downldPool.startDownload(abean.getBookID(), downloadingTask);
				}
			}
		});
		
		downloadingTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent t) {
				System.out.println("Connection failed.");
				gst.changeDownloadedStatus(abean.getBookID(), 0);
				
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				mv.getMainClass().getParentBP().setDisable(false);
				if(mv.cv.isLibraryView){
					mv.showLibraryView();
				}else{
					mv.getLibraryView().dispose();
				}
			}
		});

		downloadingTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(final WorkerStateEvent t) {
				System.out.println("DownLoad Cancelled.");
				gst.changeDownloadedStatus(abean.getBookID(), 0);
				
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				if(mv.cv.isLibraryView){
					mv.showLibraryView();
				}else{
					mv.getLibraryView().dispose();
				}
				mv.getMainClass().getParentBP().setDisable(false);
			}
			
		});
		downloadingTask.setOnSucceeded(new EventHandler<WorkerStateEvent>(){
			@Override
			public void handle(WorkerStateEvent t) {
				System.out.println("setOnSucceededcol");
				if(mv.cv.downloadingAL.size()==1){
					downldPool.clearDownload();
				}else{
					downldPool.clearParticularDownload(abean.getBookID());
				}
				if(docType.equalsIgnoreCase("pdf")){
					downldPdf.dispose();
				}else if(docType.equalsIgnoreCase("epub")){
					downldEpub.dispose();
				}
				// On a full transfer the bean and the COLLECTION_BOOKS row are marked downloaded
				// and the thumbnail gets its delete button.
				if(isDwnldComplete){
					abean.setBookDownloaded(1);
					control.setDeleteBtn();
					String q = "update COLLECTION_BOOKS set DOWNLOADED=1"+" where BOOK_ID ='"+sqlText(abean.getBookID())+"'and USER_ID='"+sqlText(CommonValues.userid)+"'";
					mv.dbCon.insertQuery(q);
					// The time-bound lookup takes the book and order IDs from the shared colBkBean
					// in mv.cv, not from abean.
					String serverTime =getTimeBound(mv.cv.colBkBean.getBookID(),mv.cv.colBkBean.getOrderId());
					System.out.println("serverTime="+serverTime);
					if(serverTime!=null&&serverTime.length()!=0){
						
						
						int Days =0;
						Days=getTimeBOundDays(mv.cv.colBkBean.getBookID());
						String valid_Till=mv.getValidTill(serverTime, Days);
						if(valid_Till!=null){
							q="update LIBRARY_BOOKS set VALID_TILL= '"+sqlText(valid_Till)+"' where BOOK_ID ='"+sqlText(mv.cv.colBkBean.getBookID())+"'and USER_ID='"+sqlText(CommonValues.userid)+"'";
							mv.dbCon.insertQuery(q);
						}
					}
				}
				// Shown after every success here, whatever view was active.
				mv.showLibraryView();
			}
		});

	}

	// Asks the server for the time-bound start; falls back to the local date
	public String getTimeBound(String bkId,String orderId){
		String serverTime ="";
		if(SoapServices.isInternetReachable()){
			try {
				String s=soapServices.userUserSyncAPI(bkId, orderId, CommonValues.userid, checkState.getMacAddress(), checkState.getDeviceName(), "2");
				System.out.println("ssy="+s);
				if(s!=null){
					JSONObject jsonObj=new JSONObject(s);
					if(jsonObj!=null){
						JSONObject outputJsonObj=jsonObj.getJSONObject("Output");
						JSONObject stateObj=outputJsonObj.getJSONObject("Result");
						// Reply shape is Output.Result; Status 5 returns TimeBoundStart, Status 6
						// returns null, and any other status, missing key, null reply, exception
						// or unreachable network falls through to the local date below.
						if(stateObj.getInt("Status")==5){
							serverTime=stateObj.getString("TimeBoundStart");
							return serverTime;
						}else if(stateObj.getInt("Status")==6){
							return null;
						}
					}
				}
				
				
				
			} catch (Exception e) {
			}
		}
		return mv.getLocal_Date();
	}
	
	/**
	 * Returns the TIME_BOUND day count for this book and user; with several rows the last one
	 * wins, and no row or any exception gives 0.
	 */
	public int getTimeBOundDays(String bkId){
		int days=0;
		try{
			String query="select TIME_BOUND from LIBRARY_BOOKS where BOOK_ID='"+sqlText(bkId)+"'and USER_ID='"+sqlText(CommonValues.userid)+"'";
			ResultSet r=mv.dbCon.executeSelectQuery(query);
			while(r.next()){
				days=r.getInt(1);
			}
			
			return days;
		}catch(Exception e){
			
		}
		return days;
	}

	/**
	 * Doubles every single quote so the value fits inside a quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil; a null value becomes the text "null".
	 */
	private static String sqlText(Object value){
		return String.valueOf(value).replace("'", "''");
	}
}
