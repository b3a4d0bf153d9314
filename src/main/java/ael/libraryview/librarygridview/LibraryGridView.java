/*
 * Loads library rows from a query into a list of book beans, then builds one thumbnail controller
 * per bean in a horizontal tile pane, which is set into the inherited scroll pane. The expected
 * call order is getLibraryBooks, then setLibraryBooks, then setGridLibraryView. The thumbnail
 * array is indexed in step with the bean list, which lets a book ID be mapped to its tile. The
 * flag reports whether any row was read, and the shared total count is set to the list size.
 */
package ael.libraryview.librarygridview;

import ael.libraryview.Library;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.login.AccountBookBean;

import java.sql.ResultSet;
import java.util.ArrayList;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Orientation;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.TilePane;

public class LibraryGridView  extends Library
{
	private int tile_W=130;
	private int tilte_H=100;
	/**
	 * Becomes true once a first row is read and is never reset, so it stays true across later
	 * loads.
	 */
	private boolean flag=false;

	private ResultSet  resSet;
	private ArrayList<AccountBookBean> alst;
	private TilePane tilePane;
	private MainView mv;
	private BookThumbnailController[] thumbnails;
	public LibraryGridView(MainView MV)
	{
		mv = MV;
		alst=new ArrayList<AccountBookBean>();
		tilePane=new TilePane(Orientation.HORIZONTAL);
	}
	
	public void setLibraryBooks()
	{
		// Language setting 0 lays tiles left to right and 1 right to left; any other value leaves
		// the orientation unchanged.
		if (mv.cv.appLanugSet == 0)
		{
			tilePane.nodeOrientationProperty().set(NodeOrientation.LEFT_TO_RIGHT);
		}
		else if            (mv.cv.appLanugSet == 1)
		{
			tilePane.nodeOrientationProperty().set(NodeOrientation.RIGHT_TO_LEFT);
		}
		mv.cv.totBooksFound=alst.size();
		tilePane.getChildren().clear();
		tilePane.setPadding(new Insets(0.0,0.0,25.0,0.0));
		// Index z in this array matches index z in alst, which setDownlaodedBookThumbnailImage
		// relies on.
		thumbnails=new BookThumbnailController[alst.size()];
		for(int z=0;z<alst.size();z++)
		{
			AccountBookBean bookBean=alst.get(z);
			 thumbnails[z]=new BookThumbnailController(mv,bookBean,tile_W,tilte_H);
			tilePane.getChildren().add(thumbnails[z]);
		}
	}
	public void  setDownlaodedBookThumbnailImage(String id,String url)
	{
		// Every bean with a matching ID gets the new cover; thumbnails exists only after
		// setLibraryBooks has run.
		for(int z=0;z<alst.size();z++)
		{
			AccountBookBean bookBean=alst.get(z);
			if(bookBean.getBookID().equals(id))
			{
				thumbnails[z].setCurBookImages(url);
			}
		}
	}
	
	
	public void getLibraryBooks(String q)
	{
		LibraryBooksTable libTable=new LibraryBooksTable();
		// Makes sure the library table exists before it is queried.
		libTable.createLibraryBooksTableInDB();
		libTable=null;
		try 
		{	
			resSet=mv.dbCon.executeSelectQuery(q);
			// Columns are read by position, 1 to 14, so the query must select them in this order.
			// Image URL and ISBN are decrypted on the way into the bean. Rows are appended to
			// alst, so repeated calls add to the list.
			while(resSet.next())
			{
				flag=true;
				setBookID(resSet.getString(1));
				setOrderID(resSet.getString(2));
				setCategoryID(resSet.getString(3));
				setBookName(resSet.getString(4));
				setBookUrl(resSet.getString(5));
				setThumbImgFileName(resSet.getString(6));
				setDownloaded(resSet.getInt(7));
				setBookType(resSet.getString(8));
				setAuthor(resSet.getString(9));
				setLiveLocalBook(resSet.getInt(10));
				setSampleBook(resSet.getInt(11));
				setBkShowType(resSet.getInt(12));	
				setBkImgUrl(resSet.getString(13));
				setBkISBN(resSet.getString(14));
				// Binding BookId, Name, Path, Image, Download Info, etc. from database to properties of app
				AccountBookBean acBookBean=new AccountBookBean();
				acBookBean.setBookID(getBookkID());
				acBookBean.setOrderId(getOrderID());
				acBookBean.setCategoryID(getCategoryID());
				acBookBean.setBookName(getBookName());
				acBookBean.setBookUrl(getBookUrl());
				acBookBean.setImgFileName(getThumbImgFileName());
				acBookBean.setBookDownloaded(getDownloaded());
				acBookBean.setFileType(getBookType());
				acBookBean.setAuthor(getAuthor());
				acBookBean.setLiveLocalBook(getLiveLocalBook());
				acBookBean.setSampleBook(getSampleBook());	
				acBookBean.setBkShowType(getBkShowType());
				acBookBean.setBkImgUrl(EncryptDecryptD.decrypt(getBkImgUrl()));
				acBookBean.setBkISBN(EncryptDecryptD.decrypt(getBkISBN()));
				alst.add(acBookBean);
			}
			// If an exception is thrown, rows read so far stay in the list and this count is not
			// updated.
			mv.cv.totBooksFound=alst.size();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public void setGridLibraryView()
	{
		super.getLibraryScrollPane().setFitToWidth(true);
		super.getLibraryScrollPane().setContent(tilePane);
	}
	public ScrollPane getLibraryGridView()
	{
		return super.getLibraryScrollPane();
	}
	
	public boolean getResultset()
	{	
		return flag;
	}
	
	@Override
	public void dispose()
	{
		// Casts each tile pane child to a controller, so the children must match alst in count and
		// order, as setLibraryBooks builds them.
		for(int z=0;z<alst.size();z++)
		{
			BookThumbnailController thumb=(BookThumbnailController)tilePane.getChildren().get(z);
			thumb.dispose();
			thumb=null;
		}
		super.dispose();
		resSet=null;
		mv=null;
		alst=null;
		tilePane=null;
		}	
}
