/*
 * Handles books marked as refunded. On construction it loads this user's live refunded library
 * rows and the downloaded collection members, then sends the refunded books to the server as JSON.
 * Only on a success status does it show their names in a popup and delete them locally. The lists
 * bookIdAL, serverInfoAL, singleColBkId and DwnldLibBk are fields shared between the queries and
 * the delete step, so getRefundLibBook and getColBook must run before deleteRefundBook. Other
 * classes also use its single-book lookups, getIsCollection and getCollectionBook.
 */
package ael.security.login.loginpage.checkRefund;

import ael.Collections.CollectonBookTable;
import ael.libraryview.LibraryBooksTable;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.TimeBound.ExpiredBookInfo;
import ael.service.soap.SoapServices;
import ael.utilities.DeleteBook;

import java.sql.ResultSet;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetRefundBooks {
	private MainView mv;
	private DeleteBook delBook;
	private boolean refund=false;
	boolean isfound;
	private String query,userID;
	private ArrayList<String> bookIdAL,colBookIdAl ;
	private ArrayList<ArrayList<String>> serverInfoAL;
	private ArrayList<String>singleColBkId,DwnldLibBk;
	private SoapServices soapservice;
	private writeRefundJson writeJson;
	private String refundTitle="Refund Books";
	
	public GetRefundBooks(MainView main){
		mv=main;
		userID=CommonValues.userid;
		delBook=new DeleteBook(mv);
		bookIdAL=new ArrayList<>();
		colBookIdAl=new ArrayList<>();
		serverInfoAL= new ArrayList<ArrayList<String>>();
		DwnldLibBk=new ArrayList<>();
		singleColBkId=new ArrayList<>();
		soapservice=new SoapServices();
		// Passing true limits the query to REFUND_STATUS 'true'. When no row matches, the result
		// is false and every later step is skipped.
		isfound=getRefundLibBook(true);
		if(isfound)
		{
			boolean flag = false;
			getColBook();
			if(serverInfoAL==null||serverInfoAL.size()==0)
			{
			}
			else
			{
				writeJson=new writeRefundJson(serverInfoAL);
				flag=returnToServer(writeJson.getJsonString(),writeJson.isJson());
			}
			// flag can only be true when serverInfoAL had rows, so writeJson is non-null whenever
			// it is read below.
			if(flag)
			{
				if(writeJson.getRefnBkAL().size()!=0){
					new ExpiredBookInfo(mv, writeJson.getRefnBkAL(), refundTitle);
				}
				deleteRefundBook();
				System.out.println("Refund book deleted sucessfully");
			}
		}
	}

	public boolean returnToServer(String jsonString, boolean json) {
		try 
		{
			String response = soapservice.getdeleteBookSync(jsonString);
			// The reply must be JSON shaped like {Output:{Result:{Status:...}}}. Any other shape
			// throws, the error is printed, and the method returns false; any status other than
			// exactly success also returns false.
			JSONObject responseJson=new JSONObject(response.toString());
			if(responseJson==null||responseJson.length()==0)
			{
				return false;
			}
			else
			{
				JSONObject outputJsonOBJ=responseJson.getJSONObject("Output");
				String status=outputJsonOBJ.getJSONObject("Result").getString("Status");
				if(status.equals("success"))
				{
					return true;
				}
			}
		} 
		catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public void deleteRefundBook()
	{
		try 
		{
			if(bookIdAL==null||bookIdAL.size()==0)
			{
				return;
			}
			else
			{
				// Each refunded id is handled by type. A collection is walked member by member. A
				// plain book that is also a downloaded collection member loses only its library
				// row. Any other plain book is deleted with the true flag.
				for(int i=0;i<bookIdAL.size();i++)
				{
					String bookId= bookIdAL.get(i);
					boolean isCollection=getIsCollection(bookId);
					if(isCollection)
					{
						getCollectionBook(bookId);
						///Here I get downloadable collection book id.
						getDwnldLibBOOK();
						for(int j=0;j<singleColBkId.size();j++)
						{
							//also need to check if it is present in upper collection table
							int count= getCountInColTB(singleColBkId.get(j));
							// A member is skipped when it is downloaded or appears more than once
							// in LIBRARY_BOOKS. Otherwise deleteRefundBook is called on the
							// collection id itself, once for each such member.
							if((DwnldLibBk.contains(singleColBkId.get(j))) || (count>1))
							{
								continue;
							}
							else
							{
								//Need to delete complete collection
								delBook.deleteRefundBook(bookId,false);
							}
						}
						delBook.deleteRefundLibBook(bookId);
						delBook.deleteCollection(bookId);
					}
					else
					{
						if(getColBookIdAl().contains(bookId))
						{
							delBook.deleteRefundLibBook(bookId);
						}
						else
						{
							delBook.deleteRefundBook(bookId,true);
						}
					}
				}
				// refund becomes true only when the whole list was processed without an exception;
				// an empty list returns early and leaves it false.
				refund=true;
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}


	private int getCountInColTB(String bkID) 
	{
		int count=0;
		try
		{
			// Counts rows for this id across all users. Only the first result row is read, and
			// zero is returned when the query fails.
			query="select count(BOOK_ID) from LIBRARY_BOOKS where BOOK_ID='"+bkID+"'";
			ResultSet r=mv.dbCon.executeSelectQuery(query);
			while(r.next())
			{
				count=r.getInt(1);
				break;
			}
				
				}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;
	}
	
	public void getColBook() 
	{
		try
		{
			CollectonBookTable colBookTBL = new CollectonBookTable();
			int tableReady = colBookTBL.createCollectonBookTableInDB();
			// The query runs only when table creation reports 1; otherwise colBookIdAl keeps its
			// previous contents.
			if(tableReady == 1)
			{
				query="select BOOK_ID from COLLECTION_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+userID+"'and DOWNLOADED ="+1+";";
				colBookIdAl.clear();
				ResultSet rss=mv.dbCon.executeSelectQuery(query);
				while (rss.next())
				{
					colBookIdAl.add(rss.getString(1));
				}
				rss.close();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	
	}
	
	
	public boolean getRefundLibBook(boolean fromLogin) 
	{
		boolean flag=false;
		try
		{
			LibraryBooksTable libTable = new LibraryBooksTable();
			int tableReady = libTable.createLibraryBooksTableInDB();
			if(tableReady == 1)
			{
				if(fromLogin)
				{
					query="select BOOK_ID,ORDER_ID,FILE_TYPE, BOOK_NAME from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+userID+"'and REFUND_STATUS='"+"true"+"';";
				}
				else
				{
					query="select BOOK_ID,ORDER_ID,FILE_TYPE, BOOK_NAME from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+userID+"';";
					
				}
				bookIdAL.clear();
				serverInfoAL.clear();
				ResultSet rss=mv.dbCon.executeSelectQuery(query);
				while (rss.next())
				{
					// Each row is stored as id, order id, type marker, then name; writeRefundJson
					// reads these positions by index.
					ArrayList<String> al= new ArrayList<String>();
					al.add(rss.getString(1));
					al.add(rss.getString(2));
					String bookType=rss.getString(3);
					// The third field becomes a blank for epub or pdf and "collection" for any
					// other file type. A null FILE_TYPE throws and ends reading, and the rows read
					// so far are kept.
					if(bookType.equals("epub")||bookType.equals("pdf"))
					{
						al.add(" ");
					}
					else
					{
						al.add("collection");
					}
					al.add(rss.getString(4));
					serverInfoAL.add(al);
					bookIdAL.add(rss.getString(1));
					flag=true;
				}
				rss.close();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		
				}
		return flag;
		
	}
	
	public boolean getIsCollection(String bkId)
	{
		try
		{
			query="select FILE_TYPE from LIBRARY_BOOKS where LIVE_LOCAL_BOOK=1 and USER_ID='"+userID+"' and BOOK_ID='"+bkId+"';";
			ResultSet rss=mv.dbCon.executeSelectQuery(query);
			// Returns true only when a matching row has a file type other than epub or pdf. No
			// row, an epub or pdf row, or an error all give false.
			String fileType="epub";
			while(rss.next())
			{
				fileType=rss.getString(1);
							
				if(fileType.equals("epub")||fileType.equals("pdf"))
				{
					rss.close();
				}
				else
				{
					rss.close();
					return true;
				}
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public void getCollectionBook(String colId)
	{
		try
		{
			query="select BOOK_ID from COLLECTION_BOOKS where USER_ID='"+userID+"' and COLLECTION_ID='"+colId+"';";
			ResultSet rss=mv.dbCon.executeSelectQuery(query);
			while (rss.next())
			{
				// Appends without clearing, so repeated calls on this object collect ids from
				// every collection queried.
				singleColBkId.add(rss.getString(1));
			}
			rss.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	private void getDwnldLibBOOK()
	{
		try
		{
			query="select BOOK_ID from COLLECTION_BOOKS where USER_ID='"+userID+"' and DOWNLOADED ="+1+";";
			ResultSet rss=mv.dbCon.executeSelectQuery(query);
			while (rss.next())
			{
				DwnldLibBk.add(rss.getString(1));
			}
			rss.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public boolean getIsrefund()
	{
		return refund;
	}
	
	public void setIsrefund(boolean isrefund)
	{
		this.refund=isrefund;
	}
	
	public ArrayList<ArrayList<String>> getServerInfoAL() {
		return serverInfoAL;
	}

	public void setServerInfoAL(
			ArrayList<ArrayList<String>> ServerInfoAL) {
		this.serverInfoAL = ServerInfoAL;
	}

	public ArrayList<String> getColBookIdAl() {
		return colBookIdAl;
	}
	
	public void setColBookIdAl( ArrayList<String> colBookIdAl) {
		this.colBookIdAl = colBookIdAl;
	}
	
	public void setBookIdAL(ArrayList<String> bookIdAL) {
		this.bookIdAL = bookIdAL;
	}
	
	public ArrayList<String> getBookIdAL() {
		return bookIdAL;
	}
	
	public ArrayList<String> getSingleColBkId() {
		return singleColBkId;
	}
	
	public void setSingleColBkId(ArrayList<String> singleColBkId) {
		this.singleColBkId = singleColBkId;
	}
	
	public void dispose(){
		if(soapservice!=null){
			soapservice.dispose();
		}
		if(writeJson!=null){
			writeJson.dispose();
		}
		query=null;
		userID=null;
		bookIdAL=null;
		colBookIdAl=null;
		serverInfoAL=null;
		singleColBkId=null;
		DwnldLibBk=null;
	}
	
	
}
