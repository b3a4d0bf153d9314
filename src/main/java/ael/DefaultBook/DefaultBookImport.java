/*
 * Fetches the default library book list from a SOAP service on a background JavaFX Task, keeps the
 * books not already in the local LIBRARY_BOOKS table, and then starts their thumbnail downloads.
 * The task parses the JSON reply and builds one 13-value row per new book, plus a SigninNode
 * holding its thumbnail URL. It then inserts all rows with one parameterised query. On success,
 * the handler passes the collected SigninNodes to DownloadDefaultImage and shows the library view
 * if any book was added. count, bkInfolst and imgUrls are fields shared by the worker thread and
 * that handler.
 */
package ael.DefaultBook;

import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.login.loginpage.DownloadDefaultImage;
import ael.security.login.loginpage.SigninNode;
import ael.service.soap.SoapServices;
import ael.utilities.BookInformationInsert;
import ael.utilities.DeleteBook;

import java.sql.ResultSet;
import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultBookImport 
{
	private String query;
	private int count;
	private ArrayList<ArrayList<Object>> bkInfolst;
	private ArrayList<SigninNode>imgUrls;
	private Task<Void> downlodDefaltBkTask;
	private DownloadDefaultImage downloadImageUrl;
	private SigninNode nodeValues;
	private BookInformationInsert bkInfoInsert;
	private MainView mv;
	public DefaultBookImport(MainView main)
	{
		mv = main;
		bkInfoInsert = new BookInformationInsert();
		imgUrls = new ArrayList<SigninNode>();
		bkInfolst = new ArrayList<ArrayList<Object>>();
	}

	public void doDefaultBooksFunction()
	{
		downlodDefaltBkTask = defaultBooksProgress();
		Thread thread = new Thread(downlodDefaltBkTask);
		thread.start();
		
		// JavaFX runs this handler on the FX application thread once call() returns, so the view
		// change happens on the UI thread.
		downlodDefaltBkTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() 
		{
			public void handle(WorkerStateEvent event) 
			{
				downloadImageUrl = new DownloadDefaultImage(imgUrls,mv);
				downloadImageUrl.startDownload(0);
				// count is reset and then raised once for each book added in this run, so the view
				// switches only when at least one new book was stored.
				if(count>0)
				{
					mv.showLibraryView();
				}
			}
		});
		
	}
	
	private Task<Void> defaultBooksProgress() 
	{
		return new Task<Void>() 
		{
			@Override
			protected Void call() throws Exception 
			{
				downloadDefaultBooks();
				return null;
			}

			private void downloadDefaultBooks()
			{
				SoapServices soapService = new SoapServices();
				boolean f  = false;
				JSONObject jsonObj = null;
				try 
				{
					jsonObj = new JSONObject(soapService.getDefaultLibraryBooks());
					soapService.dispose();
					soapService = null;
					if(jsonObj != null && jsonObj.length()!=0)
					{
						JSONObject outputJsonOBJ = jsonObj.getJSONObject("Output");
						String status = outputJsonOBJ.getJSONObject("Result").getString("Status");

						// Any status other than "success" leaves the database untouched.
						if(status.equals("success"))
						{
							JSONArray bookinfoAry = outputJsonOBJ.getJSONArray("BookInfo");
							bkInfolst.clear();
							count = 0;
							for(int i=0; i<bookinfoAry.length(); i++)
							{
								JSONObject book =bookinfoAry.getJSONObject(i);
								String bookID = book.getString("Id");
								// For example, an id of "42" is stored as "42_default".
								bookID = bookID+"_default";
								String dateAdded = book.getString("DateAdded");
								String order_id = "default";
								// true means exactly one row with this id already exists, so the
								// book is skipped.
								f = checkBookInDBAndDelete(bookID,dateAdded);
								if(!f)
								{
									String categoryid ="";
									// A null Category is stored as an empty string.
									if(book.isNull("Category"))
									{
										categoryid = "";
									}
									else 
									{
										categoryid = book.getString("Category");
									}
									
									String bk_nm   = book.getString("Title");

									String bookPath = book.getString("FilePath");
									String dummyImagePath = book.getString("ThumbnailUrl");
									String author = "Library Press";
									String fileType = book.getString("FileType");

									nodeValues = new SigninNode();
									nodeValues.setBookId(bookID);
									nodeValues.setImgUrl(dummyImagePath);
									imgUrls.add(nodeValues);
									// The stored image name is always this fixed file name; the
									// thumbnail URL goes only into the SigninNode.
									String imgFileName = "DefaultBook.png";
									
									// The value order must match the column list in insertIntoDB:
									// 2 fills LIVE_LOCAL_BOOK, 0 fills DOWNLOADED, and the two
									// encrypted "Default" values fill BOOK_IMG_URL and BOOK_ISBN.
									ArrayList<Object> al = new ArrayList<Object>();
									al.add(bookID);
									al.add(order_id);
									al.add(categoryid);
									al.add(bk_nm);
									al.add(author);
									al.add(EncryptDecryptD.encrypt(bookPath));
									al.add(fileType);
									al.add(EncryptDecryptD.encrypt(imgFileName));
									al.add((2));
									al.add((0));
									al.add(dateAdded);
									al.add(EncryptDecryptD.encrypt("Default"));
									al.add(EncryptDecryptD.encrypt("Default"));
									
									bkInfolst.add(al);
									bkInfoInsert.insertBookInfoDatas(bookID);
								
									count++;
									
								}
							}
							if(bkInfolst.size()>0)
							{
								insertIntoDB();
							}
						}
					}
					else
					{
						jsonObj=null;
					}
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
			}
			
			private void insertIntoDB()
			{
				try
				{
					query ="insert into LIBRARY_BOOKS (BOOK_ID,ORDER_ID,CATEGORY_ID,BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,DATE_ADDED,BOOK_IMG_URL,BOOK_ISBN) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
					DefaultBookImport.this.mv.dbCon.insertIntoTable(query, bkInfolst);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		};
	}

	/**
	 * The result depends on the row count for the id. One row gives true, so the book is skipped.
	 * Zero rows, no result row (count stays -1) or an exception give false. More than one row
	 * makes DeleteBook remove the book by id, and the method then returns false, so the caller
	 * inserts the book again.
	 */
	private boolean checkBookInDBAndDelete(String bkId,String addedDate) 
	{
		try 
		{
			// single quotes are doubled so the id stays inside the SQL literal
			query = "select count(BOOK_ID)from LIBRARY_BOOKS  where BOOK_ID ='"+bkId.replace("'", "''")+"';";
			ResultSet rs = mv.dbCon.executeSelectQuery(query);
			// This local count hides the field of the same name, which tracks added books.
			int count = -1;
			while (rs.next()) 
			{
				count = rs.getInt(1);
			}
			rs.close();
			if(count==1)
			{
				return true;
			}
			else if(count==0)
			{
				return false;
			}
			else if(count>1)
			{
				DeleteBook deleteBook = new DeleteBook(mv);
				deleteBook.deleteBookById(bkId,0);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public void dispose()
	{
		query = null;
		imgUrls = null;
		nodeValues = null;
		bkInfolst = null;
		downlodDefaltBkTask = null;
		mv = null;
		bkInfoInsert = null;
	}	
}
