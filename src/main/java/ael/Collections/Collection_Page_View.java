/*
 * Shows the books of one collection as a grid of thumbnails under a header and a book-count
 * footer. The constructor records the collection in the shared view state, shows a loading popup
 * and starts a background task. That task reads the collection's rows from the local
 * COLLECTION_BOOKS table into acBeanArr. When the task succeeds, the popup closes, one thumbnail
 * controller is built per bean, and the page replaces the main border pane's contents. Further
 * helpers merge a server listing of the collection's books into the local table: they insert new
 * rows, drop rows the server no longer lists and read downloaded rows when offline.
 */
package ael.Collections;

import ael.libraryview.SyncMenu.SyncWindow;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.login.AccountBookBean;
import ael.security.login.loginpage.SigninNode;
import ael.service.soap.SoapServices;
import ael.utilities.DeleteBook;
import ael.utilities.GetTotalBkCount;

import java.sql.ResultSet;
import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.control.Separator;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import org.json.JSONArray;
import org.json.JSONObject;

public class Collection_Page_View extends Collection_Page {

	private TilePane tilePane = new TilePane();// Tile panes for grid view
	/**
	 * Width and height handed to every thumbnail controller.
	 */
	private int tile_W = 130, tilte_H = 100;
	private VBox vbx = new VBox();

	private MainView mv;
	private AccountBookBean acBean;
	private DeleteBook delBook;
	private Collection_Image imageUrl;
	private ArrayList<SigninNode> imgUrlsAL;
	/**
	 * Indexed in step with acBeanArr: contrlr[i] shows acBeanArr.get(i), which
	 * setDownlaodedBookThumbnailImage relies on.
	 */
	private CollectionBookThumbnailController[] contrlr;
	private ArrayList<AccountBookBean> acBeanArr;
	private SoapServices soapservices;
	/**
	 * bookIdAL holds ids already downloaded into this collection, libBookIdAL ids downloaded in
	 * the library, and jsonColAL the suffixed ids the server returned.
	 */
	private ArrayList<String> bookIdAL, libBookIdAL, jsonColAL;
	/**
	 * One row per book to insert, each holding 15 values in the column order of the insert
	 * statement in insertIntoDB.
	 */
	private ArrayList<ArrayList<Object>> libInfoAL;
	private Task<Void> collectiontask;
	SyncWindow sync;

	public Collection_Page_View(MainView main, AccountBookBean Bean) {
		mv = main;
		// colBkBean must be set before the task starts, because the task's queries and the delete
		// helpers read the collection id from it.
		mv.cv.isCollectionView = true;
		mv.cv.colBkBean = Bean;
		acBean = Bean;
		bookIdAL = new ArrayList<String>();
		libBookIdAL = new ArrayList<String>();
		jsonColAL = new ArrayList<String>();
		soapservices = new SoapServices();
		libInfoAL = new ArrayList<ArrayList<Object>>();
		acBeanArr = new ArrayList<AccountBookBean>();
		delBook = new DeleteBook(mv);
		sync = new SyncWindow(mv,"Collections","Loading from server, Please wait banner");
		collectiontask = getCollectionData();
		Thread thread = new Thread(collectiontask);
		thread.start();
		// Task state events fire on the JavaFX application thread, so the thumbnails and layout
		// are built there rather than on the worker thread.
		collectiontask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
			@Override
			public void handle(WorkerStateEvent event) {
				sync.closePopup();
				setCollectionData();
				create_View();
			}
		});
	}

	/**
	 * Builds one thumbnail per loaded bean and puts the tile pane into the scroll pane; with zero
	 * beans the scroll pane gets an empty tile pane.
	 */
	private void setCollectionData() {

		if (getAcBeanArr() != null) {
			contrlr = new CollectionBookThumbnailController[getAcBeanArr().size()];
			for (int i = 0; i < getAcBeanArr().size(); i++) {
				Separator sep = new Separator();
				sep.setOrientation(Orientation.HORIZONTAL);
				contrlr[i] = new CollectionBookThumbnailController(mv, getAcBeanArr().get(i), tile_W, tilte_H);
				tilePane.getChildren().add(contrlr[i]);
			}

			getScrollPane().setContent(tilePane);
		}

	}

	/**
	 * The header and footer are built and sized before the parent border pane is cleared and
	 * refilled, so the page swaps in complete.
	 */
	private void create_View() {

		buildMCQ_AssHeaderBar();
		buildBookTitle();
		buildMCQ_AssFooterBar();
		set_size();
		getScrollPane().setStyle("-fx-background-color:transparent;");
		titleUnderLine();
		vbx.setSpacing(10);
		vbx.getChildren().clear();
		vbx.setPadding(new Insets(10, 50, 10, 50));
		vbx.getChildren().addAll(getScrollPane());

		mv.getMainClass().getParentBP().getChildren().clear();
		mv.getMainClass().getParentBP().setTop(getAsmentsHeaderBar());
		mv.getMainClass().getParentBP().setCenter(vbx);
		mv.getMainClass().getParentBP().setBottom(getAsmentsFooterBar());

	}

	private void buildBookTitle() {
		getBkNmLBL().setText(acBean.getBookName());
		mv.txtSettings.setLabelStyle(getBkNmLBL(),15, "#4a4a4a", 2);
	}

	private void titleUnderLine() {
		getLine().setStyle("-fx-background: #FFFFFF;");
	}

	private void buildMCQ_AssHeaderBar() {
		getAsmentsHeaderBar().setPadding(new Insets(0, 0, 0, 10));
		getAsmentsHeaderBar().setStyle("-fx-background-color:" + CommonValues.appColor + ";");
		setAsmentsHeaderBarSize(mv.cv.appWidth, CommonValues.lib_Header_Bar_h);
		setAsmentsHeaderBar(getAsmentsHeaderBar());

		mv.txtSettings.setImageInLabel(getBackLBL(), "back_my_library_icon.png", 100, 20, true);
		mv.txtSettings.setLabelStyle(getHeaderLBL(), 15, "#ffff", 3);
		getHeaderLBL().setText(acBean.getBookName());
		getAsmentsHeaderBar();
		BorderPane.setAlignment(getBackLBL(), Pos.CENTER);
		getAsmentsHeaderBar();
		BorderPane.setAlignment(getHeaderLBL(), Pos.CENTER);
		getAsmentsHeaderBar().setLeft(getBackLBL());
		getAsmentsHeaderBar().setCenter(getHeaderLBL());
	}

	private void buildMCQ_AssFooterBar() {

		// The footer shows the collection's book count from GetTotalBkCount; for example, a count
		// of 3 becomes "3 Book(s)".
		int collBkcnt = GetTotalBkCount.getCollTotalBkCount(acBean.getBookID());
		mv.txtSettings.setLabelStyle(getTotColBkLBL(), 15, "White", 3);
		getTotColBkLBL().setPadding(new Insets(18, 10, 10, 10));
		getTotColBkLBL().setText(collBkcnt + " Book(s)");
		getAsmentsFooterBar().setStyle("-fx-background-color:#25282e;");
		getAsmentsFooterBar().setLeft(getTotColBkLBL());
		setAsmentsFooterBarSize(mv.cv.appWidth, CommonValues.lib_Footer_Bar_h);
		setAsmentsFooterBar(getAsmentsFooterBar());
	}

	private void set_size() {

		// Double.MIN_NORMAL is the smallest normal positive double, so the underline's preferred
		// width is effectively zero.
		getLine().setPrefWidth(Double.MIN_NORMAL);
		getScrollPane().setFitToWidth(true);
		getScrollPane().setPrefHeight(mv.cv.appHight);

	}

	/**
	 * The returned task only reads local rows into acBeanArr; it returns null, and its outcome
	 * reaches the page only through the success handler.
	 */
	private Task<Void> getCollectionData() {

		return new Task<Void>() {
			@Override
			protected Void call() throws Exception {
				getCollBookInfo();
				return null;
			}
			private void getCollBookInfo() {

				// Matches rows whose LIVE_LOCAL_BOOK is 2 or 0 for any user, or any row of the
				// current user, within the open collection, with downloaded books first and then
				// by name. The result indexes 1 to 13 below follow this select list.
				String query = "select lb.BOOK_ID,lb.ORDER_ID,lb.CATEGORY_ID,upper(lb.BOOK_NAME),lb.BOOK_URL,lb.IMG_FILE_NAME,lb.DOWNLOADED,lb.FILE_TYPE,lb.AUTHOR,lb.LIVE_LOCAL_BOOK,lb.SAMPLE_BOOK,BOOK_IMG_URL,BOOK_ISBN from COLLECTION_BOOKS lb where (lb.LIVE_LOCAL_BOOK=2 or lb.LIVE_LOCAL_BOOK=0 or lb.USER_ID='" + sqlText(CommonValues.userid) + "') and lb.COLLECTION_ID='" + sqlText(mv.cv.colBkBean.getBookID()) + "' order by lb.DOWNLOADED desc,lb.BOOK_NAME asc;";
				try {
					ResultSet resSet = mv.dbCon.executeSelectQuery(query);
					// Exceptions are only printed, so a failed query leaves acBeanArr with
					// whatever rows were read before the failure.
					imgUrlsAL = new ArrayList<SigninNode>();
					while (resSet.next()) {
						AccountBookBean col_Bean = new AccountBookBean();
						col_Bean.setBookID(resSet.getString(1));
						col_Bean.setOrderId(resSet.getString(2));
						col_Bean.setCategoryID(resSet.getString(3));
						col_Bean.setBookName(resSet.getString(4));
						col_Bean.setBookUrl(resSet.getString(5));
						col_Bean.setImgFileName(resSet.getString(6));
						col_Bean.setBookDownloaded(resSet.getInt(7));
						col_Bean.setFileType(resSet.getString(8));
						col_Bean.setAuthor(resSet.getString(9));
						col_Bean.setLiveLocalBook(resSet.getInt(10));
						col_Bean.setSampleBook(resSet.getInt(11));
						col_Bean.setBkImgUrl(EncryptDecryptD.decrypt(resSet.getString(12)));
						col_Bean.setBkISBN(EncryptDecryptD.decrypt(resSet.getString(13)));
						acBeanArr.add(col_Bean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void getcollectionBooks() {
				try {
					boolean flag = SoapServices.isInternetReachable();
					if (flag) {
					
					// Sends the user, collection id, order id and MAC address; the reply is
					// expected as a JSON object with Output.Result.Status.
					String json_str = soapservices.getuserCollectionBooks(CommonValues.userid, acBean.getBookID(),acBean.getOrderId(),CommonValues.macAddress);
					JSONObject jsonOutput = new JSONObject(json_str);
					if (jsonOutput != null && jsonOutput.length() != 0) {
						JSONObject outputJsonOBJ = jsonOutput.getJSONObject("Output");
						System.out.println("outputJsonOBJ=" + outputJsonOBJ);

						String status2 = outputJsonOBJ.getJSONObject("Result").getString("Status");

						if (status2.equals("success") && outputJsonOBJ.isNull("outputJsonOBJ") == true) {
							JSONArray bookinfoAry = null;
							if (outputJsonOBJ.isNull("BookInfo") == false) {
								bookinfoAry = outputJsonOBJ.getJSONArray("BookInfo");

									// Before the merge, undownloaded rows are deleted and the sets
									// of downloaded collection and library ids are refreshed, so
									// the checks below compare against current local state.
									clearDB_Datas();
									readColUserBooks();
									readLibUserBooks();
								imgUrlsAL = new ArrayList<SigninNode>();
								 String col_id=acBean.getBookID();
								for (int i = 0; i < bookinfoAry.length(); i++) {
									JSONObject collAry = bookinfoAry.getJSONObject(i);
									String col_BkId = collAry.getString("Id");
									// Local ids carry the order id as a suffix; for example,
									// server Id "42" with order "7" becomes "42_7".
									col_BkId=col_BkId+"_"+acBean.getOrderId();
								 jsonColAL.add(col_BkId);
									String col_BkTitle = collAry.getString("Title");
									String col_BkOrderId = collAry.getString("OrderId");
									String col_imgUrl = collAry.getString("ThumbnailUrl");
									String col_Authour = collAry.getString("Author");
									String col_BkType = collAry.getString("FileType");
									String col_LaunchDate = collAry.getString("LaunchDate");
									String col_isRefund="false";
									String col_isCancel="false";


									String col_BkPath = collAry.getString("FilePath");
									String categoryid = null;
									// A missing or null Category is stored as an empty string.
									if (collAry.isNull("Category")) {
										categoryid = "";
									} else {
										categoryid = collAry.getString("Category");
									}

									SigninNode nodevalues = new SigninNode();
									nodevalues.setBookId(col_BkId);
									nodevalues.setImgUrl(col_imgUrl);
									imgUrlsAL.add(nodevalues);

									AccountBookBean col_Bean = new AccountBookBean();
									col_Bean.setBookID(col_BkId);
									col_Bean.setBookName(col_BkTitle);
									col_Bean.setOrderId(col_BkOrderId); 
									col_Bean.setAuthor(col_Authour);
									col_Bean.setFileType(col_BkType);
									col_Bean.setLaunchDate(col_LaunchDate);
									col_Bean.setIsRefund(col_isRefund);
									col_Bean.setIscancel(col_isCancel);
									col_Bean.setBookUrl(EncryptDecryptD.encrypt(col_BkPath));
									col_Bean.setLiveLocalBook(1);
									col_Bean.setCategoryID(categoryid);
									col_Bean.setImgFileName(EncryptDecryptD.encrypt(col_imgUrl));	

									// Only books not yet downloaded into this collection get an
									// insert row. Those already present in the library are marked
									// downloaded (value 1 in the eleventh slot), and the others
									// are marked not downloaded.
									if (!bookIdAL.contains(col_BkId)) {
										ArrayList<Object> al = new ArrayList<Object>();
										if (libBookIdAL.contains(col_BkId)) {										
											al.add(col_BkId);
											al.add(col_id);
											al.add(col_BkOrderId);
											al.add(categoryid);
											al.add(col_BkTitle); 
											al.add(col_Authour); 
									   		al.add(EncryptDecryptD.encrypt(col_BkPath));
											al.add(col_BkType);	
											al.add(EncryptDecryptD.encrypt(col_imgUrl));	
									   		al.add(1);
									   		al.add(1);		 
									   		al.add(CommonValues.userid);	
									   		al.add(col_isRefund);
											al.add(col_isCancel);
											al.add(col_LaunchDate);
											libInfoAL.add(al);
											col_Bean.setBookDownloaded(1);
										} else {

											al.add(col_BkId);
											al.add(col_id);
											al.add(col_BkOrderId);
											al.add(categoryid);
											al.add(col_BkTitle); 
											al.add(col_Authour); 
									   		al.add(EncryptDecryptD.encrypt(col_BkPath));
											al.add(col_BkType);	
											al.add(EncryptDecryptD.encrypt(col_imgUrl));	
									   		al.add(1);
									   		al.add(0);		 
									   		al.add(CommonValues.userid);	
									   		al.add(col_isRefund);
											al.add(col_isCancel);
											al.add(col_LaunchDate);
											libInfoAL.add(al);
											col_Bean.setBookDownloaded(0);
										}
									} else {
										col_Bean.setBookDownloaded(1);
									}
									acBeanArr.add(col_Bean);
								}

								 // Stale rows are removed before the new rows are inserted, so
								 // removal only looks at ids that were already downloaded.
								 removeUnrelatedBook();
								 insertIntoDB();	
							}
						}
					} else {
						jsonOutput = null;
					}
				}else{
					  
					  // With no internet, only downloaded rows of this collection are shown.
					  readCollBookOffline();
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			private void readCollBookOffline() {

				try {

					String userID = CommonValues.userid;
					// The read indexes below follow the column order of the COLLECTION_BOOKS
					// create statement: 1 is LIBRARY_BOOK_ID, 2 is BOOK_ID, and so on up to 20,
					// BOOK_ISBN.
					String query = "select * from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + sqlText(userID)
							+ "' and COLLECTION_ID = '" + sqlText(acBean.getBookID()) + "' and DOWNLOADED =" + 1 + ";";
					// Clears acBeanArr first, so the offline list replaces anything already
					// loaded.
					acBeanArr.clear();
					ResultSet rss = mv.dbCon.executeSelectQuery(query);
					while (rss.next()) {
						AccountBookBean col_Bean = new AccountBookBean();
						col_Bean.setBookID(rss.getString(2));
						col_Bean.setCategoryID(rss.getString(3));
						col_Bean.setOrderId(rss.getString(4));
						col_Bean.setCategoryID(rss.getString(5));
						col_Bean.setBookName(rss.getString(6));
						col_Bean.setAuthor(rss.getString(7));
						col_Bean.setBookUrl(rss.getString(8));
						col_Bean.setFileType(rss.getString(9));
						col_Bean.setImgFileName(rss.getString(10));
						col_Bean.setLiveLocalBook(rss.getInt(11));
						col_Bean.setBookDownloaded(rss.getInt(12));
						col_Bean.setIsRefund(rss.getString(16));
						col_Bean.setIscancel(rss.getString(17));
						col_Bean.setLaunchDate(rss.getString(18));
						col_Bean.setBkImgUrl(EncryptDecryptD.decrypt(rss.getString(19)));
						col_Bean.setBkISBN(EncryptDecryptD.decrypt(rss.getString(20)));
						acBeanArr.add(col_Bean);
					}
					rss.close();
				} catch (Exception ex) {

					ex.printStackTrace();
				}

			}

			// Makes sure COLLECTION_BOOKS exists and reads the library's downloaded book ids only
			// when table creation returns 1. It returns true only when that read completes, and
			// false on any exception.
			private boolean readLibUserBooks() {

				boolean flag = false;
				try {

					String userID = CommonValues.userid;
					CollectonBookTable libTable = new CollectonBookTable();
					int tableCreated = libTable.createCollectonBookTableInDB();
					if (tableCreated == 1) {
						String query = "select BOOK_ID from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='" + sqlText(userID)
								+ "' and DOWNLOADED =" + 1 + ";";
						// libBookIdAL is cleared before reading, so it holds exactly the current
						// query result.
						libBookIdAL.clear();
						ResultSet rss = mv.dbCon.executeSelectQuery(query);
						while (rss.next()) {
							libBookIdAL.add(rss.getString(1));
						}
						rss.close();
						flag = true;
					}
				} catch (Exception ex) {
					flag = false;
					ex.printStackTrace();
				}
				return flag;
			}

			// Appends this collection's downloaded ids for the current user to bookIdAL without
			// clearing it first; it returns true only when the read completes.
			private boolean readColUserBooks() {

				boolean flag = false;
				try {

					String userID = CommonValues.userid;
					CollectonBookTable libTable = new CollectonBookTable();
					int tableCreated = libTable.createCollectonBookTableInDB();
					if (tableCreated == 1) {
						String query = "select BOOK_ID from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"
								+ sqlText(userID) + "' and DOWNLOADED =" + 1 + " and COLLECTION_ID='"
										+ sqlText(mv.cv.colBkBean.getBookID()) +"';";
						ResultSet rss = mv.dbCon.executeSelectQuery(query);
						while (rss.next()) {
							bookIdAL.add(rss.getString(1));
						}
						rss.close();
						flag = true;
					}
				} catch (Exception ex) {
					flag = false;
					ex.printStackTrace();
				}
				return flag;
			}
		};

	}
	

	/**
	 * Deletes the current user's undownloaded rows of the open collection; any exception is
	 * printed and the deleted count is not used.
	 */
	public void clearDB_Datas() { 
			    	  try {
	 		    		int deletedCount=0;
			    		String query="delete from COLLECTION_BOOKS where user_id='"+sqlText(CommonValues.userid)+"' and DOWNLOADED=0 and COLLECTION_ID='"+sqlText(mv.cv.colBkBean.getBookID())+"'";	    		
			    		
			    		deletedCount = mv.dbCon.execDMLQuery(query);
			    	}catch (Exception ex) {
			    		ex.printStackTrace();
					}
			    	
			    }
	/**
	 * For each downloaded id the server no longer lists, deletes its collection row; when the id
	 * is not also in the library, it also removes the book through deleteRefundBook. Exceptions
	 * are dropped silently.
	 */
	private void removeUnrelatedBook() {	
		try {
			       for (int i = 0; i < bookIdAL.size(); i++) {
				    String id = bookIdAL.get(i);
					if (!jsonColAL.contains(id)) {
						 if (libBookIdAL.contains(id)) {
							String q  = "delete from COLLECTION_BOOKS where COLLECTION_ID ='"+sqlText(mv.cv.colBkBean.getBookID())+"'and USER_ID='" + sqlText(CommonValues.userid) + "' and BOOK_ID='"+sqlText(id)+"'";
								mv.dbCon.execDMLQuery(q); 
						}else{	
							String q = "delete from COLLECTION_BOOKS where COLLECTION_ID ='"+sqlText(mv.cv.colBkBean.getBookID())+"'and USER_ID='" + sqlText(CommonValues.userid) + "' and BOOK_ID='"+sqlText(id)+"'";
							mv.dbCon.execDMLQuery(q);
							delBook.deleteRefundBook(id, false);													
						}
	                }
				  }
		} catch (Exception e) {

		}
	}
	private void insertIntoDB() {
		try {
			int insertedCount=0;
			String query="insert into COLLECTION_BOOKS (BOOK_ID,COLLECTION_ID,ORDER_ID,CATEGORY_ID,BOOK_NAME,AUTHOR,BOOK_URL,FILE_TYPE,IMG_FILE_NAME,LIVE_LOCAL_BOOK,DOWNLOADED,USER_ID,REFUND_STATUS,CANCEL_STATUS,LAUNCH_DATE) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";	
			
			// Bulk-inserts every prepared row; the placeholders line up with the 15 values each
			// row in libInfoAL holds.
			insertedCount = mv.dbCon.insertIntoTable(query, libInfoAL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Doubles single quotes so a value stays inside its quoted SQL literal; for example, O'Neil
	 * becomes O''Neil, and a null becomes the text "null".
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	
	
	/**
	 * Updates every controller whose bean matches the id; it must run only after setCollectionData
	 * has filled contrlr.
	 */
	public void setDownlaodedBookThumbnailImage(String id, String url) {
		for (int z = 0; z < acBeanArr.size(); z++) {
			AccountBookBean bean = acBeanArr.get(z);
			if (bean.getBookID().equals(id)) {
				contrlr[z].setCurBookImages(url);				
			}
		}
	}

	public ArrayList<AccountBookBean> getAcBeanArr() {
		return acBeanArr;
	}

	public void setAcBeanArr(ArrayList<AccountBookBean> acBeanArr) {
		this.acBeanArr = acBeanArr;
	}
	
	@Override
	protected void dispose() {
		super.dispose();
		mv=null;
		acBean=null;
		
	}

}
