/*
 * Reacts to mouse input on one library book tile. The constructor registers a single handler on
 * the tile and its image and action labels, and customMouseHandler dispatches on event type and
 * source. Clicks start a download after a registration check, open the book in the reader, delete
 * it after confirmation, cancel its download, or open its collection page. Hover adds a drop
 * shadow and a tooltip chosen from the book's download status. The main view, shared values and
 * book bean set in the constructor serve every action, and dispose removes the handlers before
 * clearing them.
 */
package ael.libraryview.librarygridview;

import ael.Collections.Collection_Page_Controller;
import ael.Download.CancelDownload;
import ael.Download.DownloadProcess;
import ael.customdesign.LoadingWindow;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.DefaultReaderSettings;
import ael.readerview.OpenBook;
import ael.security.datasource.CheckSystemRegistered;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.security.login.AccountBookBean;
import ael.service.soap.SoapServices;
import ael.utilities.DeleteBook;
import ael.utilities.FXOptionPane;
import ael.utilities.UtilityFunctions;

import javafx.concurrent.Task;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

/** this class used to control events performed on book thumbnail objects in library view screen.
 */
public class BookThumbnailController extends BookThumbnailView{

	private String docType;
	private int downloaded;
	private Task<Void> downloadingTask;
	private AddMouseEventHandler meHandler;
	private Reader reader;
	private UtilityFunctions utilFun;
	private AccountBookBean acBean;
	private MainView mv;
	private CommonVariables cv;
	private OpenBook openBk;
	private LoadingWindow loadWindow;
	private DeleteBook logFunc;
	private CheckSystemRegistered checkSysRegister;
	private Collection_Page_Controller colPgCntr;

	/**
	 * Forwards every event to customMouseHandler; keeping one instance lets the same handler be
	 * added and later removed by identity.
	 */
	private class AddMouseEventHandler implements EventHandler<MouseEvent>{

		public void handle(MouseEvent me) {
			customMouseHandler(me);
		}
	}
	
	/**
	 * The super call builds the tile first, so setMouseListener at the end can reach its controls;
	 * the file type is read from the bean once, here.
	 */
	public BookThumbnailController(MainView MV,AccountBookBean acBean,					int w, int h) {
		super(MV,acBean, w, h);
		mv = MV;
		cv = MV.cv;
		this.acBean = acBean;
		docType = acBean.getFileType();
		logFunc  = new DeleteBook(mv);
		utilFun = new UtilityFunctions(mv);
		checkSysRegister = new CheckSystemRegistered(acBean,MV);
		meHandler = new AddMouseEventHandler();
		setMouseListener(meHandler);
	}
	
	/**
	 * clear all references, remove listeners and disposes objects not in use
	 */
	public void dispose() {
		// Handlers are removed first, while the controls and meHandler are still set; removal
		// needs the same handler instance that was added.
		removeMouseListener(meHandler);
		super.dispose();
		utilFun.dispose();
		checkSysRegister.dispose();
		docType = null;
		mv =null;
		cv = null;
		utilFun = null;
		meHandler = null;
		checkSysRegister = null;
		acBean = null;
	}

	public Reader getReaderClass(){
		return reader;
	}

	public BookThumbnailController getThis(){
		return this;
	}
	
	public LoadingWindow getlodingWindow(){
		return loadWindow;
	}

	public MainView getmainView(){
		return mv;
	}

	public AccountBookBean getacbean(){
		return acBean;
	}

	/**
	 * this method handles mouse click events on book thumbnail objects (images and labels)
	 */
	private void customMouseHandler(MouseEvent me){
		// The source is the node the handler was registered on, so comparing it with the getters
		// selects the action.
		Object obj = me.getSource();
		if(obj == null)
			return;

		// Only primary-button clicks act; a click whose source is the thumbnail image pane matches
		// no branch and does nothing here.
		if(me.getEventType() == MouseEvent.MOUSE_CLICKED){
			if(me.getButton() == MouseButton.PRIMARY  ){
				if(obj.equals(getDownloadLBL()))
					downloadDocument();
				else if(obj.equals(getBookImg())){					
					if(!checkSystemOS())
						clickToOpenDocument();
					else
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("pdf_Rendering"), mv.cv.langFileHM.get("Information"), cv);
				}
				else if(obj.equals(getDeleteLBL()))
					deleteBook();
				else if(obj.equals(getCancelLBL()))
					cancelDownloading();
				else if(obj.equals(getCollectionLBL()))
					openCollectionBook();
			}
		}
	


		else if(me.getEventType() == MouseEvent.MOUSE_ENTERED){
			// Enter and exit are registered only on the tile itself, so hover effects apply to the
			// whole tile.
			if(obj.equals(getSuperClass())){
				getThumbnailImgPage().setCursor(Cursor.HAND);
				getDropShadow().setOffsetY(3.0f);	
				getDropShadow().setOffsetX(3.0f);
				getDropShadow().setColor(Color.GRAY);
				getSuperClass().setEffect(getDropShadow());

				// For live-local values 1 or 2 the status is read per book id; any other value
				// counts as downloaded, e.g. value 0 gives downloaded = 1, so the open and delete
				// tooltips are installed.
				if(acBean.getLiveLocalBook() == 1 || acBean.getLiveLocalBook() == 2)
					downloaded = utilFun.getBookDownloadStatus(acBean.getBookID());
				else
					downloaded = 1;
				
					
				if(downloaded == 0){
					// An "unknown" file type marks a collection, so its tooltip points to opening
					// it rather than downloading.
					if(acBean.getFileType().equals("unknown"))
						Tooltip.install(getSuperClass(), new Tooltip("click to open collection."));	
					else
						Tooltip.install(getSuperClass(), new Tooltip(cv.langFileHM.get("Click download button")));		
				}
				else if(downloaded == 1){
					Tooltip.install(getBookImg(), new Tooltip(cv.langFileHM.get("Click to open")));
					Tooltip.install(getDeleteLBL(), new Tooltip(cv.langFileHM.get("Click to Delete")));
				}
				else if(downloaded == 2){
					Tooltip.install(getSuperClass(), new Tooltip(cv.langFileHM.get("Download in progress")));
				}
			}
		}
		else if(me.getEventType() == MouseEvent.MOUSE_EXITED){
			if(obj.equals(getSuperClass())){
				getThumbnailImgPage().setCursor(Cursor.NONE);
				getSuperClass().setEffect(null);
			}
		}
	}


	/**
	 * this method opens the collection page for this book
	 */
	public void openCollectionBook(){
		// Constructing the controller is the whole action; the reference is kept in colPgCntr.
		colPgCntr = new Collection_Page_Controller(mv, acBean);
	}	
	
	/**
	 * this method returns true when running on mac and the book is a pdf
	 */
	private boolean checkSystemOS(){
		boolean flag = false;
		// The OS prefix check is case-sensitive while the PDF check ignores case, e.g. "mac os x"
		// with "PDF" yields true.
		if(CommonValues.osName.startsWith("mac") && acBean.getFileType().equalsIgnoreCase("pdf"))
			flag = true;
		return flag;
	}

	/**
	 * this method deletes the book after the user confirms it
	 */
	private void deleteBook() {
		// The main pane stays disabled while the dialog and deletion run; each branch below
		// enables it again, and a successful deletion then reloads the library view.
		mv.getMainClass().getParentBP().setDisable(true);
		if(acBean.getBookID() == null || acBean.getBookID().isEmpty())
			mv.getMainClass().getParentBP().setDisable(false);
		
		else{
			FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Are you sure wants to delete the book(s)?"), mv.cv.langFileHM.get("Information"), cv);
			if(result == FXOptionPane.Response.YES){
				try{
					String s = logFunc.deleteBookById(acBean.getBookID(),acBean.getLiveLocalBook());
					
					// Only a result equal to "success", ignoring case, counts; a null result
					// throws here and is handled by the catch as an error.
					if(s.equalsIgnoreCase("success")){
						
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Book deleted"), mv.cv.langFileHM.get("Information"), cv);
						mv.getMainClass().getParentBP().setDisable(false);
						mv.showLibraryView();
					}
					else{
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Error occured, please try again"), mv.cv.langFileHM.get("Information"), cv);
						mv.getMainClass().getParentBP().setDisable(false);
					}
				}catch(Exception e){
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Error occured, please try again"), mv.cv.langFileHM.get("Information"), cv);
					mv.getMainClass().getParentBP().setDisable(false);
				}
			}
			else{
				mv.getMainClass().getParentBP().setDisable(false);
			}
		}
	}

	/** this method used to start the downloading process */
	private void downloadDocument(){
		// With no connection, the warning text is looked up in the language map using the key
		// returned by SoapServices.getInterntConRes().
		if(SoapServices.isInternetReachable()){
			// The check runs with "0" first, and only a state of 0 triggers a second run with "1",
			// e.g. 0 then 1 starts the download. -1 shows the contact message, 2, 4 and 7 show the
			// checker's message, and any other state shows nothing.
			checkSysRegister.checkState("0");
			int checkState = checkSysRegister.getState();
			if(checkState == 0){
				checkSysRegister.checkState("1");
				checkState = checkSysRegister.getState();
			}
			if(checkState == -1){
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get("Please contact lektz administrator"), cv.langFileHM.get("Warning"), cv);
			}
			else if(checkState == 4){
				//showing warning
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), checkSysRegister.getMessage(), cv.langFileHM.get("Warning"), cv);
			}
			else if(checkState == 7){
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), checkSysRegister.getMessage(), cv.langFileHM.get("Warning"), cv);
			}
			else if(checkState == 1){
				startDownloadingProcess();
			}
			else if(checkState == 2){
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), checkSysRegister.getMessage(), cv.langFileHM.get("Warning"), cv);
			}
		}
		else{
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get(SoapServices.getInterntConRes()), cv.langFileHM.get("Warning"), cv);
		}
	}

	
	private void startDownloadingProcess() {
		// The comparison is case-sensitive; any type other than exactly "epub" or "pdf" shows the
		// contact message instead of downloading.
		if((docType.equals("epub") || docType.equals("pdf")) )
			new DownloadProcess(getThis(), docType);
		else
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get("Please contact lektz administrator"), cv.langFileHM.get("Warning"), cv);
	}
	
	private void cancelDownloading(){
		// Cancelling is offered only when the shared downloading list is non-empty, and the
		// download button comes back only if the user answers YES.
		if(mv.cv.downloadingAL.size() > 0){
			CancelDownload canceldownload = new CancelDownload(mv);
			canceldownload.CancelParticularDownloadDialog(acBean.getBookID());
			FXOptionPane.Response res = canceldownload.getResponse();
			if(res == FXOptionPane.Response.YES)
				setDownloadBtn();
		}
	}

	/**
	 * this mehod is called to open the document by clicking on book's image.
	 */
	private void clickToOpenDocument(){
		// Same status rule as on hover: only live-local values 1 and 2 are looked up.
		if(acBean.getLiveLocalBook() == 1 || acBean.getLiveLocalBook() == 2)
			downloaded = utilFun.getBookDownloadStatus(acBean.getBookID());
		else
			downloaded = 1;
		
		// Status 0 opens a collection for "unknown" types and otherwise runs the download flow; 2
		// offers to cancel; 1 opens the book.
		if(downloaded == 0){
			if(acBean.getFileType().equals("unknown"))
				openCollectionBook();	
			else
				downloadDocument();
		}
		else if(downloaded == 2)
			cancelDownloading();
		else if(downloaded == 1){
			//call open doc function 
			loadWindow = new LoadingWindow();
			// The loading window replaces the main center and the library header and footer are
			// disabled; the cover URL and ISBN go into shared values before the reader is built.
			mv.getMainClass().getParentBP().setCenter(loadWindow);
			mv.getLibraryView().getLibHeaderBar().setDisable(true);
			mv.getLibraryView().getLibFooterBar().setDisable(true);
			mv.cv.bkImgUrl = acBean.getBkImgUrl();
			mv.cv.bkISBN = acBean.getBkISBN();
			
			reader = new Reader(mv);
			openBk = new OpenBook(getThis(),reader);
			// Book details are loaded into the shared values first; then the common reader
			// settings are reset, the sample flag is set, and the type-specific reset runs just
			// before the open call. For a type other than pdf or epub nothing opens after the
			// loading window appears.
			utilFun.getAndSetBookInforamtion(acBean.getBookID());//sets all information related to book in CV
			DefaultReaderSettings drs = new DefaultReaderSettings(cv);
			drs.resetCommonValues();
			cv.sampleBook = acBean.getSampleBook();
			if(docType.equalsIgnoreCase("pdf")){
				drs.resetPdfValues();
				openBk.openPDFBook(acBean.getBookID(),docType,acBean.getLiveLocalBook());
			}
			else if(docType.equalsIgnoreCase("epub")){
				drs.resetEpubValues();
				openBk.openEpubBook(acBean.getBookID(),docType,acBean.getLiveLocalBook());				
			}
			drs.dispose();
			drs = null;
		}
	}


	/**
	 * this method sets mouse listener to various objects
	 */
	private void setMouseListener(EventHandler<MouseEvent> eh) {
		// Clicks are registered on the image pane, the image and four labels, while enter and exit
		// are registered only on the tile; removeMouseListener must mirror this list exactly.
		getThumbnailImgPage().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBookImg().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDownloadLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDeleteLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCancelLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCollectionLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSuperClass().addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		getSuperClass().addEventHandler(MouseEvent.MOUSE_EXITED, eh);
	}
	
	/**
	 * this method removes mouse listener to various objects
	 */
	private void removeMouseListener(EventHandler<MouseEvent> eh) {
		// Mirrors setMouseListener node for node and event type for event type, so no registration
		// is left behind.
		getThumbnailImgPage().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBookImg().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDownloadLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDeleteLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCancelLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCollectionLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSuperClass().removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		getSuperClass().removeEventHandler(MouseEvent.MOUSE_EXITED, eh);
	}
}
