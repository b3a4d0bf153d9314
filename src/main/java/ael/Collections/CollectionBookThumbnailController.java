/*
 * Adds behavior to a book tile. A single mouse handler is registered on the tile, its image, the
 * thumbnail pane and the download, delete and cancel labels. Clicks go to the download, open,
 * delete or cancel actions. Mouse enter and exit switch a hover shadow on and off and install
 * tooltips that depend on the download state. Downloading checks the connection and the
 * registration state before starting DownloadProcess. Opening shows a loading window, resets the
 * reader defaults and passes the book to OpenBook.
 */
package ael.Collections;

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
import javafx.event.EventType;
import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

public class CollectionBookThumbnailController extends CollectionBookThumbnailView
{
	private String docType;
	private int downloaded;
	private Task<Void> downloadingTask;
	/**
	 * One handler instance is kept so that removeMouseListener can remove exactly what
	 * setMouseListener added.
	 */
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
	
	
	/******** Mouse Event Handler *********/
	private class AddMouseEventHandler implements EventHandler<MouseEvent>
	{
		@Override
		public void handle(MouseEvent me) 
		{
			customMouseHandler(me);
		}
	}
		
	public CollectionBookThumbnailController(MainView mainView, AccountBookBean acBean, int w, int h)
	{
		super(mainView, acBean, w, h);
		this.mv = mainView;
		this.cv = mainView.cv;
		this.acBean = acBean;
		this.docType = acBean.getFileType();
		logFunc=new DeleteBook(mv);
		utilFun=new UtilityFunctions(mv);
		checkSysRegister = new CheckSystemRegistered(acBean, mv);
		meHandler = new AddMouseEventHandler();
		// Registered last, after the helpers it relies on (utilFun, checkSysRegister, logFunc)
		// exist.
		setMouseListener(meHandler);
	}
	
	@Override
	public void dispose()
	{
		// The handler is removed first because it uses fields that are nulled below. After
		// dispose, an event would fail on null references.
		removeMouseListener(meHandler);
		super.dispose();
		utilFun.dispose();
		checkSysRegister.dispose();
		this.docType 	= null;
		this.mv 		= null;
		this.cv			= null;
		this.utilFun	= null;
		this.meHandler	= null;
		this.checkSysRegister = null;
		this.acBean		= null;
	}
	
	
	//get Reader class
	public Reader getReaderClass()
	{
		return reader;
	}
		
	@Override
	public CollectionBookThumbnailController getThis()
	{
		return this;
	}
	
	public LoadingWindow getlodingWindow()
	{
		return loadWindow;
	}
	public MainView getmainView()
	{
		return mv;
	}
	public AccountBookBean getacbean()
	{
		return acBean;
	}
	
	// Handling all mouse events here
	private void customMouseHandler(MouseEvent me)
	{
		Object obj = me.getSource();
		// Events without a source are ignored.
		if(obj == null)
			return;
		
		EventType<? extends MouseEvent> metype = me.getEventType();
		if(metype == MouseEvent.MOUSE_CLICKED)
		{
			if(me.getButton() == MouseButton.PRIMARY)
			{
				// The source is compared with each control in turn. A click whose source is the
				// thumbnail pane matches no branch and is ignored here.
				if(obj.equals(getDownloadLBL()))
				{
					System.out.println("downloadDocument");
					downloadDocument();
				}
				else if(obj.equals(getBookImg()))
				{	
					// On macOS, PDF books show an information message instead of opening.
					if(!checkSystemOS())
						clickToOpenDocument();
					else
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("pdf_Rendering"), mv.cv.langFileHM.get("Information"), mv.cv);
				}
				else if(obj.equals(getDeleteLBL()))
				{
					deleteBook();
				}
				else if(obj.equals(getCancelLBL()))
				{
					cancelDownloading();
				}
				
			}
		}
		else if(metype == MouseEvent.MOUSE_ENTERED)
		{
			if(obj.equals(getSuperClass()))
			{
				getThumbnailImgPage().setCursor(Cursor.HAND);
				getDropShadow().setOffsetY(3.0);
				getDropShadow().setOffsetX(3.0);
				getDropShadow().setColor(Color.GRAY);
				getSuperClass().setEffect(getDropShadow());
				
				// 0 - Download book
				// 1 - Open book
				// 2 - Download in progress
				if(acBean.getLiveLocalBook()== 1 || acBean.getLiveLocalBook()== 2)
					downloaded=utilFun.getBookDownloadStatus(acBean.getBookID());
				else
					downloaded = 1;
				// Books whose live/local flag is not 1 or 2 count as downloaded (1). For flag 1 or
				// 2, the current status comes from utilFun. A new Tooltip is installed on every
				// mouse enter.
				if(downloaded == 0)
				{
					Tooltip.install(getSuperClass(), new Tooltip(cv.langFileHM.get("Click download button")));
				}
				else if(downloaded == 1)
				{
					Tooltip.install(getBookImg(), new Tooltip(cv.langFileHM.get("Click to open")));
					Tooltip.install(getDeleteLBL(), new Tooltip(cv.langFileHM.get("Click to Delete")));
				}
				else if(downloaded==2)
				{
					Tooltip.install(getSuperClass(), new Tooltip(cv.langFileHM.get("Download in progress")));
				}
				
			}
		}
		else if(metype == MouseEvent.MOUSE_EXITED)
		{
			if(obj.equals(getSuperClass()))
			{
				getThumbnailImgPage().setCursor(Cursor.NONE);	
				getSuperClass().setEffect(null);
			}
		}
	}
	
	private boolean checkSystemOS()
	{
		boolean flag = false;
		// The OS name must start with lowercase "mac", while the file type comparison ignores
		// case.
		if(CommonValues.osName.startsWith("mac") && acBean.getFileType().equalsIgnoreCase("pdf"))
			flag = true;
		return flag;
	}
	
    private void deleteBook()
    {
    	// The whole parent pane stays disabled while the delete runs. Every path below enables it
    	// again: empty id, a non-YES answer, failure, exception and success.
    	mv.getMainClass().getParentBP().setDisable(true);	
		if(acBean.getBookID() != null && !acBean.getBookID().isEmpty())
		{
			FXOptionPane.Response result = FXOptionPane.showConfirmDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Are you sure wants to delete the book(s)?"), mv.cv.langFileHM.get("Information"), mv.cv);
		
			if(result == FXOptionPane.Response.YES)
			{
				try
				{
					String s=logFunc.deleteBookById(acBean.getBookID(), acBean.getLiveLocalBook());
					// Only "success" (in any case) counts. A null result throws, and the catch
					// shows the error dialog.
					if(s.equalsIgnoreCase("success"))
					{
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Book deleted"), mv.cv.langFileHM.get("Information"), mv.cv);
						mv.getMainClass().getParentBP().setDisable(false);
						// After a successful delete, the tile goes back to its download-button
						// state.
						setDownloadBtn();
					}
					else
					{
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Error occured, please try again"), mv.cv.langFileHM.get("Information"), mv.cv);
						mv.getMainClass().getParentBP().setDisable(false);
					}
				}
				catch(Exception e)
				{
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Error occured, please try again"), mv.cv.langFileHM.get("Information"), mv.cv);
					mv.getMainClass().getParentBP().setDisable(false);
				}
			}
			else
			{
				mv.getMainClass().getParentBP().setDisable(false);
			}
		}
		else
		{
			mv.getMainClass().getParentBP().setDisable(false);
		}
    }
    
	
    /*
	 * Downloading particular document
	 * */
	private void downloadDocument()
	{
		if(SoapServices.isInternetReachable())
		{
			checkSysRegister.checkState("0");
			int checkState = checkSysRegister.getState();
			// The state is first checked with "0". Only when that yields 0 is it checked again
			// with "1".
			if(checkState==0)
			{
				checkSysRegister.checkState("1");
				checkState = checkSysRegister.getState();
			}
			// -1 asks the user to contact the administrator. 4 and 7 show the service message and
			// return to the library view. 1 starts the download. 2 only shows the message. Any
			// other value does nothing.
			switch (checkState) 
			{
				case -1:
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),cv.langFileHM.get("Please contact lektz administrator"),cv.langFileHM.get("Warning"),cv);
						break;
				case 4:
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),checkSysRegister.getMessage(),cv.langFileHM.get("Warning"),cv);
						mv.cv.isCollectionView=false;
						mv.showLibraryView();
						break;
				case 7:
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),checkSysRegister.getMessage(),cv.langFileHM.get("Warning"),cv);
						mv.cv.isCollectionView=false;
						mv.showLibraryView();
						break;
				case 1:
						startDownloadingProcess();
						break;
				case 2:
						FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),checkSysRegister.getMessage(),cv.langFileHM.get("Warning"),cv);
						break;
			}
		}
		else
		{
			// The key returned by SoapServices is looked up in the language map to get the text
			// shown.
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),cv.langFileHM.get(SoapServices.getInterntConRes()),cv.langFileHM.get("Warning"),cv);
		}
	}
	
	/*
	 * Starts the downloading process 
	 * 
	 * */
	private void startDownloadingProcess()
	{
		// The file type must match exactly: "PDF" falls through to the administrator message,
		// although clickToOpenDocument ignores case.
		if(docType.equals("epub") || docType.equals("pdf"))
			new DownloadProcess(getThis(), docType);
		else
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),cv.langFileHM.get("Please contact lektz administrator"),cv.langFileHM.get("Warning"),cv);
		
	}
	
	/* Open CancelDownload dialog when the book downloading Task is in progress */
	private void cancelDownloading()
	{
		// The dialog opens only while at least one download is listed. Answering YES puts the tile
		// back to its download-button state.
		if(mv.cv.downloadingAL.size()>0)
		{
			CancelDownload canceldownload = new CancelDownload(mv);
			canceldownload.CancelParticularDownloadDialog(acBean.getBookID());
			if(canceldownload.getResponse() == FXOptionPane.Response.YES)
			{
				setDownloadBtn();
			}
		} 
	}
	
	/*
	 * Function to open the document when clicked
	 * If already downloaded, it opens the document else downloads it
	 * */
	private void clickToOpenDocument()
	{
		// The stored downloaded flag on the bean is used here, while hover asks utilFun for the
		// live status.
		if(acBean.getLiveLocalBook()== 1 || acBean.getLiveLocalBook()== 2)
			downloaded = acBean.getBookDownloaded();
		else
			downloaded = 1;
		
		// 0 starts a download, 2 offers to cancel it and 1 opens the book. Other values do
		// nothing.
		if(downloaded==0)
			downloadDocument();
		else if(downloaded==2)
		{
			cancelDownloading();
		}
		else if(downloaded==1)
		{ 
			/*
			 * Opens the Book by its types PDF or EPUB
			 * */
			loadWindow = new LoadingWindow();
			// The loading window fills the center of the parent pane. The header and footer bars
			// are disabled only when a header bar exists.
			mv.getMainClass().getParentBP().setCenter(loadWindow);
			if(mv.getLibraryView().getLibHeaderBar()!=null)
			{
				mv.getLibraryView().getLibHeaderBar().setDisable(true);
				mv.getLibraryView().getLibFooterBar().setDisable(true);
			}
			reader = new Reader(mv);
			openBk = new OpenBook(getThis(),reader);
			// Book information is loaded and common reader values are reset before the
			// format-specific reset, so the open call uses fresh defaults.
			utilFun.getAndSetBookInforamtion(acBean.getBookID());
			DefaultReaderSettings drs = new DefaultReaderSettings(cv);
			drs.resetCommonValues();
			cv.sampleBook = acBean.getSampleBook();
			
			if(docType.equalsIgnoreCase("pdf"))
			{
				drs.resetPdfValues();
				openBk.openPDFBook(acBean.getBookID(),docType,acBean.getLiveLocalBook());
			}
			else if(docType.equalsIgnoreCase("epub"))
			{
				drs.resetEpubValues();
				openBk.openEpubBook(acBean.getBookID(),docType,acBean.getLiveLocalBook());
				
			}
			// The settings helper is disposed only after the open call returns.
			drs.dispose();
			drs = null;
		}
	}
	
	private void setMouseListener(EventHandler<MouseEvent> eh)
	{
		// The same handler serves every target. customMouseHandler uses the event source to tell
		// them apart.
		getThumbnailImgPage().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBookImg().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDownloadLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDeleteLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCancelLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSuperClass().addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		getSuperClass().addEventHandler(MouseEvent.MOUSE_EXITED, eh);
	}
	
	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
		getThumbnailImgPage().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getBookImg().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDownloadLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getDeleteLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getCancelLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		getSuperClass().removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
		getSuperClass().removeEventHandler(MouseEvent.MOUSE_EXITED, eh);
	}
	
}
