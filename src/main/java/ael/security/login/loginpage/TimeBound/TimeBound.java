/*
 * Finds this user's library books that carry a validity time, compares each one with the server
 * time, and deletes those whose validity has passed. The constructor does all the work: it reads
 * the server date, loads the candidate rows into tbInfoBean, then runs expirebooks. That method
 * records each expired book in filterAry for callers. It deletes a plain book directly, and for a
 * collection it deletes each member and then the collection, using GetRefundBooks lookups and
 * DeleteBook. Creating the GetRefundBooks helper also runs that class's refund processing.
 */
package ael.security.login.loginpage.TimeBound;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.checkRefund.GetRefundBooks;
import ael.utilities.DeleteBook;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

public class TimeBound {
	private MainView mv;
	private DeleteBook delBook;
	private GetRefundBooks getRefund;
	private  ArrayList<String>colBookAl;
	private ArrayList<ArrayList<String>> serverInfoAL;
	private String server_time,query,userId;
	private java.sql.Timestamp ts_server ;
	private ArrayList<TimeBoundBean> tbInfoBean;
	private ArrayList<TimeBoundBean> filterAry;
	public TimeBound(MainView main) 
	{
		mv=main;
		userId=CommonValues.userid;
		delBook=new DeleteBook(mv);
		getRefund=new GetRefundBooks(mv);
		colBookAl=new ArrayList<>();
		filterAry=new ArrayList<>();
		server_time=mv.getServerDate();
		// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. Any other server date
		// string throws here, and the object is never built.
		ts_server= Timestamp.valueOf(server_time);
		serverInfoAL= new ArrayList<ArrayList<String>>();
		tbInfoBean=new ArrayList<TimeBoundBean>();
		getTimeStamp();
		expirebooks();
	}
	
	public void expirebooks()
	{
		if(tbInfoBean==null || tbInfoBean.size()==0)
			return;
		
		System.out.println("Checking for Expired book....");
		int result = 0;
		boolean iscollection=false;
		for(int i=0;i<tbInfoBean.size();i++)
		{
			TimeBoundBean tbBean=new TimeBoundBean();
			tbBean=tbInfoBean.get(i);
			String DBTime=tbBean.getValidTill();
			String Bkid=tbBean.getBookId();
			// The same format rule applies to VALID_TILL; a malformed value throws out of
			// expirebooks, and the remaining books are not checked.
			java.sql.Timestamp ts_DB= Timestamp.valueOf(DBTime);	
			// For a book valid until 10:00 that is checked at server time 10:05 on the same day,
			// serverMillis is larger, so result is 1 and the book is removed. At exactly 10:00 the
			// result is 0 and the book stays.
			result=compare(ts_DB,ts_server);
			//server date is later than the validity date, so the book has expired
			if(result==1)
			{
				TimeBoundBean fBean=new TimeBoundBean();
				fBean.setBookId(Bkid);
				fBean.setOrderId(tbBean.getOrderId());
				fBean.setFileType(tbBean.getFileType());
				fBean.setBookName(tbBean.getBookName());
				filterAry.add(fBean);
				iscollection=getRefund.getIsCollection(Bkid);
				if(iscollection)
				{
					System.out.println("Expired book is collection");
					//get collection Bkid from collection books
					getRefund.getCollectionBook(Bkid);
					// This is the helper's shared list, which getCollectionBook appends to without
					// clearing, so ids from collections handled earlier in this loop are included
					// again.
					colBookAl=getRefund.getSingleColBkId();
					//delete non collections books
					if(colBookAl != null && colBookAl.size()!=0)
					{
						System.out.println(colBookAl.size()+" books are available in collection");
						for(int j=0;j<colBookAl.size();j++)
						{
							String colBkId=colBookAl.get(j);
							delBook.deleteBookById(colBkId,0);
						}
					}
					//delete from col_table in collection
					delBook.deleteExpireBooks(Bkid);
				}
				else
				{
					System.out.println("Expired book is deleted");
					delBook.deleteBookById(Bkid,0);
				}
			}
		}
	}
	
	private void getTimeStamp()
	{
		try
		{
			// Only rows with a non-empty VALID_TILL are loaded. Any failure leaves tbInfoBean
			// partly or wholly empty, and expirebooks then does nothing for the missing rows.
			query="select VALID_TILL, BOOK_ID, BOOK_NAME, ORDER_ID, FILE_TYPE from LIBRARY_BOOKS where USER_ID='"+userId+"' and length(VALID_TILL) > 0;";
			ResultSet rss=mv.dbCon.executeSelectQuery(query);
			while (rss.next())
			{
				TimeBoundBean bean=new TimeBoundBean();
				bean.setBookId(rss.getString(2));
				bean.setOrderId(rss.getString(4));
				bean.setFileType(rss.getString(5));
				bean.setBookName(rss.getString(3));
				bean.setValidTill(rss.getString(1));
				tbInfoBean.add(bean);
			}
			rss.close();
		}
		catch (Exception e){}
	}
	
	public int compare(Timestamp DBtime,Timestamp serverTime){

		long dbMillis = DBtime.getTime();
		long serverMillis = serverTime.getTime();
		
		if(serverMillis > dbMillis)
			return 1;
		else if(dbMillis > serverMillis)
			return -1;
		else
			return 0;
	}

	public ArrayList<TimeBoundBean> getFilterAry() {
		return filterAry;
	}
	
	public ArrayList<ArrayList<String>> getServerInfoAL() {
		return serverInfoAL;
	}
	
	public void dispose(){
		getRefund.dispose();
		colBookAl=null;
		server_time=null;
		query=null;
		userId=null;
		ts_server=null;
	}
	
}
