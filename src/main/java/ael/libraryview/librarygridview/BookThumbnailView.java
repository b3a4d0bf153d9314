/*
 * Builds one library tile for a single book or collection. The tile has a cover image with an
 * optional badge, a text column with title, author, type and extra labels, and a bottom action
 * slot, laid out in three grid columns. The constructor clears the inherited panes, fills them in
 * a fixed order, then places them in the grid. The action slot depends on the file type and on a
 * download status read through the utility helper. A status of 2 binds a progress indicator to a
 * matching task in the shared downloading list; if no task matches, the row is reset to 0 and the
 * download control is shown.
 */
package ael.libraryview.librarygridview;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.datasource.CommonVariables;
import ael.security.login.AccountBookBean;
import ael.utilities.ResourcePath;
import ael.utilities.UtilityFunctions;

import images.Images;

import java.sql.ResultSet;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

public class BookThumbnailView extends BookThumbnail
{
	private GridPane gp;
	private DropShadow ds;
	private String imgPath;
	private int downloaded;
	/**
	 * bkCount and dwnBkCount hold the collection totals filled in by setCollBookInfo; dwnBkCount
	 * stays 0 whenever the first count is 0.
	 */
	private int bkCount,dwnBkCount=0;
	private ResourcePath resrcPath;
	private UtilityFunctions utilFun;
	private AccountBookBean acBean;
	private MainView mv;
	private CommonVariables cv;

	public BookThumbnailView(MainView MV ,AccountBookBean acBookBean,int w,int h)
	{
		super(w,h);
		mv=MV;
		cv=MV.cv;
		acBean=acBookBean;		
		ds = new DropShadow();
		gp = new GridPane();
		resrcPath = new ResourcePath();
		utilFun=new UtilityFunctions(mv);
		// Must run before the grid additions below, because it fills the inherited panes that are
		// then placed in columns 0, 1 and 2.
		createThumbnail();
		gp.setPadding(new Insets(30.0, 20.0, 0, 20.0));
		gp.setHgap(10);
		gp.getChildren().clear();
		gp.add(super.getThumbnailImgPage(), 0, 0);
		gp.add(super.getBookInfoPage(), 1, 0);
		gp.add(super.getDownloadDeleteBP(), 2, 0, 1, 1);
		getChildren().add(gp);
	}
	private void createThumbnail()
	{
		super.getThumbnailImgPage().getChildren().clear();
		super.getBkInfoVBX().getChildren().clear();
		super.getBookInfoPage().getChildren().clear();
		super.getDownloadDeleteBP().getChildren().clear();
		setBookImage();
		setBookInformation();
		setOrientation();
		set_Download_Delete_Collection_Btn();
	}
	private void set_Download_Delete_Collection_Btn()
	{
		// Live/local values 1 and 2 read the status through the utility helper; any other value is
		// treated as downloaded (1), so such books get the delete control.
		if(acBean.getLiveLocalBook()==1 || acBean.getLiveLocalBook()==2)
		{			
		    downloaded=utilFun.getBookDownloadStatus(acBean.getBookID());
		}
		else
		{
			downloaded=1;
		}
			// A file type of "unknown" marks a collection; this branch takes precedence over the
			// download status, which is read but then not used.
			if(acBean.getFileType().equals("unknown"))
			{
				setCollectionBtn();
				//Display the books counting of the collection
				setCollBookInfo();
			}
			else if(downloaded==0)
			{
				setDownloadBtn();
				
			}
			else if(downloaded==1)
			{
				setDeleteBtn();
				
			}
			else if(downloaded==2)
			{
				boolean inList=false;
				// Status 2 means a download in progress; the indicator is placed as soon as the
				// shared list holds any entry, before the loop looks for this book's task.
				if(cv.downloadingAL!=null && cv.downloadingAL.size()!=0)
				{
					if(cv.downloadingAL.size()>0)
					{
						setProgressIndicator();
						for(int j=0;j<cv.downloadingAL.size();j++)
						{
							if(cv.downloadingAL.get(j).getBookID().equals(acBean.getBookID()))
							{
								inList=true;
								getProgressIndicator().progressProperty().unbind();
								// Ties the indicator's progress to the matching task's progress,
								// so it advances as that task runs.
								getProgressIndicator().progressProperty().bind(cv.downloadingAL.get(j).getTask().progressProperty());
							}
						}						
				    }
			    }
				// No task for this book in the list means the stored status 2 is stale, so the row
				// is reset to 0 and the download control replaces the indicator.
				if(!inList)
				{
					String q="update LIBRARY_BOOKS set DOWNLOADED=0 where BOOK_ID='"+acBean.getBookID()+"'";
					
					try
					{
						mv.dbCon.insertQuery(q);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					setDownloadBtn();
				}
			}		
	}
			
	private void setBookInformation()
	{
		setBookName();
		setAuthor();
		setBookType();
		setSampleBook();
		super.getBookInfoPage().setTop(super.getBkInfoVBX());
	}
	private void setOrientation()
	{
		if(cv.appLanugSet==0)
		{
			gp.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
		}
		else
		{
			gp.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		}
	}
	private void setBookName()
	{
		String bkNames=acBean.getBookName();
		// Names over 35 characters keep their first 34 plus "...", so a 40-character name is shown
		// as 37 characters.
		if(acBean.getBookName().length()>35)
		{
			bkNames=bkNames.substring(0,34)+"...";
		}
		super.getBookNameTxt().setText(bkNames);
		super.getBkInfoVBX().getChildren().add(super.getBookNameTxt());
		
	}
	private void setAuthor()
	{
		String autNames=acBean.getAuthor();
		// Same rule with a limit of 20: the first 19 characters plus "...", so a 25-character
		// author becomes 22 characters.
		if(autNames.length()>20)
		{
			autNames=autNames.substring(0,19)+"...";
		}
		super.getAuthorTxt().setText(autNames);
		super.getBkInfoVBX().getChildren().add(super.getAuthorTxt());
	}
	private void setCollBookInfo()
	{
		String collBkCnt;
		// The book ID is used as the collection ID here, and only the current user's rows are
		// counted.
		String q="Select COUNT(COLLECTION_ID) FROM COLLECTION_BOOKS where COLLECTION_ID='"+acBean.getBookID()+"' AND USER_ID='"+CommonValues.userid+"';";
		try
		{
			ResultSet rs=mv.dbCon.executeSelectQuery(q);
			if(rs.next())
			{
				bkCount=rs.getInt(1);
			}		
			
			if(bkCount!=0)
			{
				q="Select COUNT(COLLECTION_ID) FROM COLLECTION_BOOKS where COLLECTION_ID='"+acBean.getBookID()+"' AND DOWNLOADED =1 AND USER_ID='"+CommonValues.userid+"';";	
				rs=mv.dbCon.executeSelectQuery(q);
				if(rs.next())
				{
					dwnBkCount=rs.getInt(1);					
				}
			}
			
			// Example: 5 books with 2 downloaded gives "2 / 5 Book(s) Downloaded"; 5 books with
			// none downloaded gives "5 Book(s)". If a query throws, the label is not added.
			if(dwnBkCount!=0)
			{
				collBkCnt=dwnBkCount+" / "+bkCount+" Book(s) Downloaded";
			}
			else
			{
				collBkCnt=bkCount+" Book(s)";
			}
			super.getCollTotBkLBL().setText(collBkCnt);
			super.getBkInfoVBX().getChildren().add(super.getCollTotBkLBL());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	private void setBookType()
	{
		super.getBookTypeTxt().setText(acBean.getFileType().toUpperCase());
	}
	
	/**
	 * Only show type 1 adds the "Free Book" label; types 2 to 4 get a corner badge in setLabelTag
	 * instead.
	 */
	private void setSampleBook()
	{
		if(acBean.getBkShowType()==1)
		{
			super.getSampleBook().setText("Free Book");
			super.getBkInfoVBX().getChildren().add(super.getSampleBook());
		}
	}

	public void setBookImage()
	{
		imgPath = "file:///"+resrcPath.getBookThumbnailImagePath(acBean.getBookID()) + cv.fSeprator+acBean.getImgFileName();
		// Loaded at 75x100 without keeping the aspect ratio, with smoothing; a height of 0 means
		// the file did not load, so the default cover is used.
		Image image = new Image(imgPath, 75, 100, false, true);
		if (image.getHeight() > 0)
		{
			super.getBookImg().setImage(image);
		}
		else
		{
			Image img = new Image(resrcPath.getDefaultBookThumbnailImagePath(), 75, 100, false, true);
			super.getBookImg().setImage(img);
		}
		setLabelTag();
	}
	/**
	 * Same steps as setBookImage, but takes the image file name from the caller, still inside this
	 * book's thumbnail folder.
	 */
	public void setCurBookImages(String bkurl)
	{
		imgPath = "file:///"+resrcPath.getBookThumbnailImagePath(acBean.getBookID()) + cv.fSeprator+bkurl;
		Image image = new Image(imgPath, 75, 100, false, true);
		if (image.getHeight() > 0)
		{
			super.getBookImg().setImage(image);
		}
		else
		{
			Image img = new Image(resrcPath.getDefaultBookThumbnailImagePath(), 75, 100, false, true);
			super.getBookImg().setImage(img);
		}
		setLabelTag();
	}
	private void setLabelTag()
	{
		StackPane merge = new StackPane();
		ImageView iv = new ImageView();
		merge.setAlignment(Pos.TOP_LEFT);
		// Show types 2, 3 and 4 stack the cover with a badge icon at the top left; every other
		// type places the bare cover.
		if(acBean.getBkShowType()==2)
		{
			Image img = new Image(Images.getImageIcon("Gift.png"));
			iv.setImage(img);
			merge.getChildren().addAll(super.getBookImg(), iv);
			super.getThumbnailImgPage().setLeft(merge);
		}
		else if(acBean.getBkShowType()==3)
		{
			Image img = new Image(Images.getImageIcon("Complimentary.png"));
			iv.setImage(img);
			merge.getChildren().addAll(super.getBookImg(), iv);
			super.getThumbnailImgPage().setLeft(merge);
		}
		else if(acBean.getBkShowType()==4)
		{
			Image img = new Image(Images.getImageIcon("Promotion.png"));
			iv.setImage(img);
			merge.getChildren().addAll(super.getBookImg(), iv);
			super.getThumbnailImgPage().setLeft(merge);
		}
		else
		{
		 super.getThumbnailImgPage().setLeft(super.getBookImg());
		}
		
	}
	public DropShadow getDropShadow()
	{
		return ds;
	}

	public void setDownloadBtn()
	{
		super.getDownloadDeleteBP().setBottom(super.getDownloadLBL());		
	}
	public void setCollectionBtn()
	{
		super.getDownloadDeleteBP().setBottom(super.getCollectionLBL());
	}
	
	public void setDeleteBtn()
	{
		super.getDownloadDeleteBP().setBottom(super.getDeleteLBL());
	}
	public void setProgressIndicator()
	{
			System.out.println("display progress");
			super.getDownloadDeleteBP().setBottom(super.getProgressIndicator());
	}
	@Override
	public void dispose()
	{
		// Releases the base tile and the helper before dropping references; the tile cannot be
		// used after this.
		super.dispose();
		utilFun.dispose();		
		imgPath=null;
		gp=null;
		ds=null;
		resrcPath=null;
		acBean=null;
		cv=null;
		utilFun=null;
		mv=null;
	}


	

}
