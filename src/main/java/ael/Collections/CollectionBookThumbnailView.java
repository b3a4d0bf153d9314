/*
 * Builds one row of a collection list for a single book: a thumbnail on the left, a column of book
 * details, and a bottom control that is a download label, a delete label or a progress indicator.
 * The constructor takes shared state from the main view, fills the inherited containers through
 * createThumbnail, then places them in a three-column grid. The choice of control comes from the
 * book's stored download state, and the grid's direction follows the app language setting. dispose
 * releases the utility helper and clears every reference, so the row must not be used afterwards.
 */
package ael.Collections;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.security.login.AccountBookBean;
import ael.utilities.ResourcePath;
import ael.utilities.UtilityFunctions;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;

public class CollectionBookThumbnailView extends CollectionBookThumbnail{
	private GridPane gp;
	private DropShadow ds;
	private String imgPath;
	private int downloaded;
	private ResourcePath resrcPath;
	private UtilityFunctions utilFun;
	private AccountBookBean acBean;
	private MainView mv;
	private CommonVariables cv;
	
	public CollectionBookThumbnailView(MainView MV, AccountBookBean acBookBean,int w, int h) {
		super(w, h);
		mv=MV;
		cv=MV.cv;
		acBean = acBookBean;
		ds = new DropShadow();
		// The grid must exist before createThumbnail runs, because setOrientation sets its node
		// orientation.
		gp=new GridPane();
		resrcPath = new ResourcePath();
		utilFun = new UtilityFunctions(mv);
		createThumbnail();
		
		gp.setPadding(new Insets(30, 20, 0, 20));
		gp.setHgap(10);
		gp.getChildren().clear();
		gp.add(getThumbnailImgPage(), 0, 0);
		gp.add(getBookInfoPage(), 1, 0);
		// Column 2, row 0, spanning one column and one row, holds the download, delete or progress
		// control.
		gp.add(getDownloadDeleteBP(), 2, 0,1,1);
		getChildren().add(gp);
	}
	
	/**
	 * Each container is cleared before it is filled, so the children added below appear once each.
	 */
	private void createThumbnail(){
			getThumbnailImgPage().getChildren().clear();
			getBkInfoVBX().getChildren().clear();
			getBookInfoPage().getChildren().clear();
			getDownloadDeleteBP().getChildren().clear();
		
			setBookImage();
			setBookInformation();
			setOrientation();
			set_Download_Delete_Btn();
	}
	
	/**
	 * A state of 0 shows the download label, 1 shows the delete label, and 2 means a download is
	 * in progress or left over from an earlier session. The stored flag is read only when
	 * getLiveLocalBook is 1 or 2. Any other value counts as downloaded and shows the delete label.
	 * A state outside 0 to 2 leaves the bottom slot unchanged.
	 */
	private void set_Download_Delete_Btn() {
		if(acBean.getLiveLocalBook()==1 || acBean.getLiveLocalBook()==2)
			{
				downloaded =acBean.getBookDownloaded();
			}else{
				downloaded=1;
			}
		
		if(downloaded==0){
			setDownloadBtn();
		}else
			if(downloaded==1){
			setDeleteBtn();
		}else
		if(downloaded==2)
		{
			System.out.println("System crash");
			// If this book is not downloading in this session, a state of 2 is stale, so the row is
			// reset to 0. The download control shows even if the update throws.
			if(cv.downloadingAL==null || cv.downloadingAL.stream().noneMatch(d -> d.getBookID().equals(acBean.getBookID())))
			{
				// quotes are doubled so the ids cannot break out of the SQL literals
				String q="update COLLECTION_BOOKS set DOWNLOADED=0 where BOOK_ID='" +
						String.valueOf(acBean.getBookID()).replace("'", "''") + "' and COLLECTION_ID='" +
						String.valueOf(mv.cv.colBkBean.getBookID()).replace("'", "''") + "';";
				try {
					mv.dbCon.insertQuery(q);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				setDownloadBtn();
			}
			else if(cv.downloadingAL.size()>0){
			setProgressIndicator();
			for(int j=0;j<cv.downloadingAL.size();j++)
			{
				// Progress follows the task with the same book id.
				if(cv.downloadingAL.get(j).getBookID().equals(acBean.getBookID())){
					
					getProgressIndicator().progressProperty().unbind();
					getProgressIndicator().progressProperty().bind(cv.downloadingAL.get(j).getTask().progressProperty());	
				}
			}
		}
		}
	}

	/**
	 * The name, author and optional sample label are stacked in that order. The type text is set
	 * but is not added to this box.
	 */
	private void setBookInformation() {
		setBookName();
		setAuthor();
		setBookType();
		setSampleBook();
		getBookInfoPage().setTop(getBkInfoVBX());
	}

	private void setOrientation() {
		if(cv.appLanugSet== 0){
			gp.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
		}else{
			gp.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		}
	}

	private void setBookName()
	{
		String bkNames=acBean.getBookName();
		// Names longer than 35 characters are cut. A 40-character name becomes its first 34
		// characters plus "...", 37 in all, while a 35-character name is left whole.
		if(acBean.getBookName().length()>35){
			bkNames=bkNames.substring(0, 34)+"...";
		} 
		getBookNameTxt().setText(bkNames);
		getBkInfoVBX().getChildren().add(getBookNameTxt());
	}
	private void setAuthor()
	{
		String autNames=acBean.getAuthor();
		// An author longer than 20 characters keeps its first 19 characters plus "...". For
		// example, 25 characters become 22.
		if(acBean.getAuthor().length()>20){
			autNames=autNames.substring(0, 19)+"...";
		}
		getAuthorTxt().setText(autNames);
		getBkInfoVBX().getChildren().add(getAuthorTxt());
	}
	
	private void setBookType(){
		getBookTypeTxt().setText(acBean.getFileType().toUpperCase());
	}
	private void setSampleBook()
	{
		if(acBean.getSampleBook()==1){
			// The text is looked up under the key "Sample" in the language map. The label is added
			// only when the flag is 1.
			getSampleBook().setText(cv.langFileHM.get("Sample"));
			getBkInfoVBX().getChildren().add(getSampleBook());
		}
	}
	

	private void setBookImage() {
		// The file URI is the book's thumbnail folder, the platform separator, then the stored
		// image file name.
		imgPath = "file:///"+resrcPath.getBookThumbnailImagePath(acBean.getBookID())+cv.fSeprator+acBean.getImgFileName();
		// The image is loaded at 75 by 100 without keeping its aspect ratio, with smoothing on. A
		// height of 0 is taken as a failed load, which switches to the default thumbnail.
		Image image=new Image(imgPath,75, 100, false, true);
			if(image.getHeight()>0.0){
				getBookImg().setImage(image);
			}else{
				Image img = new Image(resrcPath.getDefaultBookThumbnailImagePath(),75, 100, false, true);	
				getBookImg().setImage(img);
			}
		getThumbnailImgPage().setLeft(getBookImg());	
	}
	/**
	 * Works the same way as setBookImage but uses a file name the caller supplies, so the picture
	 * can be swapped after the row is built.
	 */
	public void setCurBookImages(String bkurl) {
		imgPath = "file:///"+resrcPath.getBookThumbnailImagePath(acBean.getBookID())+cv.fSeprator+bkurl;
		Image image=new Image(imgPath,75, 100, false, true);
		if(image.getHeight()>0.0){
			getBookImg().setImage(image);
		}else{
			Image img = new Image(resrcPath.getDefaultBookThumbnailImagePath(),75, 100, false, true);
			getBookImg().setImage(img);
		}
		getThumbnailImgPage().setLeft(getBookImg());	
	}
	
	public DropShadow getDropShadow()
	{
		return ds;
	}
	public void setDownloadBtn()
	{
		getDownloadDeleteBP().setBottom(getDownloadLBL());
	}
	public void setDeleteBtn()
	{
		getDownloadDeleteBP().setBottom(getDeleteLBL());
	}
	public void setProgressIndicator()
	{
		System.out.println("display progress");
		getDownloadDeleteBP().setBottom(getProgressIndicator());
	}
		/**
		 * The parent's dispose runs first. The helper is disposed before its reference is cleared.
		 */
		@Override
		public void dispose() {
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
