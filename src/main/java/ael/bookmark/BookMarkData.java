/*
 * Loads the current book's bookmarks from BOOK_MARK into BookMarkNode objects. Each one is
 * rendered as a list row: a check box, a chapter label and a percentage label on the left, and a
 * date label on the right. showBookMarkList fills the node list first and then rebuilds parallel
 * arrays of controls, so index z in al, cbs and entireBp all refer to the same bookmark. Callers
 * can therefore map a ticked check box back to its node. Calling showBookMarkList again replaces
 * the list contents and every array.
 */
package ael.bookmark;

import ael.customdesign.ListBox;
import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.utilities.DateTimeUtilities;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public class BookMarkData extends ListBox 
{
	private MainView mv;
	private ArrayList<BookMarkNode> al;
	private DateTimeUtilities getdate_time;
	private ResultSet rs;
	private CheckBox[] cbs;
	private Label[] chapterLBL,notesLBL,dateLBL;
	private HBox[] contentHBX;
	private BorderPane[] entireBp;
	private StringBuffer q;

	public BookMarkData(MainView main) 
	{	mv=main;
		al=new ArrayList<BookMarkNode>();
		q=new StringBuffer();
		showBookMarkList();
	}

	public void showBookMarkList()
	{
		try
		{
		getBookMarkData(mv.cv.bkIDS);
		setBookMarkDataToList();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void getBookMarkData(String bkId) 
	{
		try 
		{	q.delete(0,q.length());
			// Rows come ordered by chapter index and then by page, and that is the order of the
			// rows on screen.
			q.append("select BOOK_MARK_ID,BOOK_MARK_NAME,CHAPTER_NAME,CHAPTER_URL,MARKED_PORTION,CHAPTER_INDEX,CURRENT_PAGE,TOTAL_PAGE,DATE from BOOK_MARK where BOOK_ID='").append(bkId==null ? null : bkId.replace("'", "''")).append("' order by CHAPTER_INDEX,CURRENT_PAGE asc");
			rs=mv.dbCon.executeSelectQuery(q.toString());
			// The old list is cleared only after the select returns, so an exception from the
			// query leaves the previous nodes in place.
			al.clear();
			while(rs.next()) 
			{
				BookMarkNode n1=new BookMarkNode();
				n1.setBookMarkID(rs.getInt(1));
				n1.setBookMarkName(rs.getString(2));
				n1.setChapterName(rs.getString(3));
				n1.setUrl(rs.getString(4));
				n1.setMarkedPortion(rs.getDouble(5));
				n1.setChapterIndex(rs.getInt(6));
				n1.setCurrentPage(rs.getInt(7));
				n1.settotPage(rs.getInt(8));
				n1.setDate(rs.getString(9));
				al.add(n1);
			}
			rs.close();
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}//end getBookMarkData
	
	private String getChapterName(int z)
	{
		// z is a chapter index into the page navigation list. Its href is looked up among the
		// table-of-contents URLs; a chapter that is not listed gets an empty title.
		PageNavigationNode pgNavNd=mv.cv.pgNavVC.get(z);
		String src=pgNavNd.getHrefVal();
		String name = null;
		int index=mv.cv.tocChapUrlAL.indexOf(src);
		if(index>=0)
		{
			 name=mv.cv.tocChapTileAL.get(index).toString();
		}
		else
		{	name="";
		}
		// Titles longer than 20 characters are cut to their first 18, e.g. a 25-character title
		// becomes 18 characters. Titles of 19 or 20 characters stay whole.
		if(name.length()>20)
		{
			name=name.substring(0, 18);
		}
		return name;
	}

	//builds one row per bookmark and sets the rows to the list
	private void setBookMarkDataToList() 
	{	String portionText="";
		// All six arrays share the size of the node list, so an empty result gives empty arrays
		// and an empty list.
		entireBp = new BorderPane[al.size()];
		chapterLBL = new Label[al.size()];
		notesLBL = new Label[al.size()];
		dateLBL = new Label[al.size()];
		contentHBX = new HBox[al.size()];
		cbs = new CheckBox[al.size()];
		for (int z = 0; z < al.size(); z++)
		{	BookMarkNode bkmark=al.get(z);
			Integer page=bkmark.getCurrentPage();
			Integer total=bkmark.getTotalPage();
			Double portion=bkmark.getMarkedPortion();
			String date=bkmark.getDate();
			String chapterNme;
			// EPUB books use the table-of-contents title and show the stored portion as it is.
			// Other books show Chapter - n with a one-based n and derive the percentage from
			// pages.
			if(mv.cv.isEpub)
			{
			    chapterNme=getChapterName(bkmark.getChapterIndex());
			}
			else
				chapterNme="Chapter - "+(bkmark.getChapterIndex()+1);	
			if(mv.cv.isEpub)
				portionText=portion +" %";
			else
			{
			    // For example, page 3 of a total of 12 gives 25 %. A total of 0 yields Infinity or
			    // NaN in double arithmetic rather than an exception.
			    double d=((page*100.00)/total.doubleValue());
				// Unlike the formatter in AddBookMark, this one uses the default locale, so the
				// decimal separator may not be a dot.
				DecimalFormat decFor=new DecimalFormat("###.##");
				portionText=decFor.format(d)+" %";
			}
			cbs[z]=new CheckBox();
			chapterLBL[z]=new Label(chapterNme);
			notesLBL[z]=new Label(portionText);
			//entire bookmark item
			contentHBX[z]=new HBox();
			if(date!=null)
			{
				// The literal text null and an empty string are shown as Invalid Date, just like a
				// real null.
				if(!"null".equals(date) && date.length() != 0)
				{
					getdate_time=new DateTimeUtilities(date,mv.cv);
					dateLBL[z]=new Label(getdate_time.getDate()+""+ getdate_time.get_Time(12));
					getdate_time.dispose();
				}
				else
				{
					dateLBL[z]=new Label(mv.cv.langFileHM.get("Invalid Date"));
				}
			}
			else
			{
				dateLBL[z]=new Label(mv.cv.langFileHM.get("Invalid Date"));
			}
			dateLBL[z].setTextFill(Color.web("#B6B6B4"));
			chapterLBL[z].setStyle("-fx-font-weight: bold;");
			contentHBX[z].setSpacing(10.0);
			contentHBX[z].getChildren().clear();
			contentHBX[z].getChildren().addAll(new Node[]{cbs[z],chapterLBL[z],notesLBL[z]});
			entireBp[z]=new BorderPane();
			entireBp[z].setPrefWidth(430);
			entireBp[z].setPadding(new Insets(2,5,0,0));
			entireBp[z].setLeft(contentHBX[z]);
			entireBp[z].setRight(dateLBL[z]);
		}//end for loop
		// The list holds the same BorderPane objects that getBorderPane returns, so changes to one
		// show in the other.
		ObservableList<Object> data=FXCollections.observableArrayList();
		data.addAll(entireBp);
		setDatas(data);
	}//end setBookMarkDataToList()
	
	public CheckBox[] getCheckBox()
	{	return cbs;	
	}
	
	public ArrayList<BookMarkNode> getBookMarkArrayList()
	{	return al;
	}
	
	public BorderPane[] getBorderPane()
	{	return entireBp;
	}
	
	public void dispose()
	{ 	
		q=null;
		rs=null;
		cbs=null;
		mv=null;
	}
	
}
