/*
 * Builds the top-stores panel. It loads a VBox from StoreBooksView.fxml, looks up its labels and
 * border pane by id, and fills a vertical TilePane with one TopstoreThumCntr for each TopStoreBean
 * in al. Alongside, it builds a parallel list of SigninNode entries holding each store's id and
 * logo URL. That list goes to TopStoreImage, which downloads logos in order and calls
 * setDownlaodedStrBkThumbnailImage for each one. The MainView and LibraryView come from the
 * StoreController, and the thumbnails read them through getMv and getLibView.
 */
package ael.store.Topstoreview;

import ael.libraryview.LibraryView;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.SigninNode;
import ael.store.storeview.StoreController;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.TextSettings;

import java.util.ArrayList;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class Topstoreview 
{
	private MainView mv;
	private TextSettings txtSet;
	private ArrayList<TopStoreBean> al;
	private VBox rootVBX;
	private TilePane tilepane;
	private Label seeAlLBL,bkInfoLbl;
	private ArrayList<SigninNode> imgUrlsAL;
	private TopStoreImage imageUrl;	
	private TopstoreThumCntr contrlr[];

	public ArrayList<SigninNode> getImgUrlsAL() {
		return imgUrlsAL;
	}
	public void setImgUrlsAL(ArrayList<SigninNode> imgUrlsAL) {
		this.imgUrlsAL = imgUrlsAL;
	}
	BorderPane sp1=new BorderPane();
	BorderPane bp;
	private TopStoreData topStrData;
	private StoreController cntr;
	public MainView getMv() {
		return mv;
	}
	public void setMv(MainView mv) {
		this.mv = mv;
	}
	int count=0;
	private LibraryView libView;
	public LibraryView getLibView() {
		return libView;
	}
	public void setLibView(LibraryView libView) {
		this.libView = libView;
	}
	public Topstoreview(StoreController controllr) 
	{
		cntr=controllr;
		libView=cntr.getLibView();
		mv=cntr.getMv();
		al=new ArrayList<TopStoreBean>();
		topStrData=new TopStoreData();
		// count is read before setDatas, so the thumbnail array length matches al's size.
		count=al.size();	
		// inital runs first so the labels exist. set_Id then swaps in the ones found in the FXML.
		inital();
		createUI();		
	}


	private void getViewFromFxml()
	{
		try
		{
			rootVBX=FXMLLoader.load(getClass().getClassLoader().getResource("ael/store/storeview/fxmlview/StoreBooksView.fxml"));	
		}
		catch (Exception e) 
		{
		}
	}



	private void set_Id()
	{
		bkInfoLbl=(Label) rootVBX.lookup("#dispNmeLBL");
		seeAlLBL=(Label) rootVBX.lookup("#seeAllLBL");
		// sp1 starts as a standalone BorderPane and is replaced here by the FXML pane. This places
		// the tile pane added later inside the loaded view.
		sp1=(BorderPane) rootVBX.lookup("#bkViewBP");
	}


	private void inital() 
	{
		bkInfoLbl=new Label();
		seeAlLBL=new Label();
		tilepane=new TilePane(Orientation.VERTICAL);
		bp = new BorderPane();
		txtSet=new TextSettings();
	}



	private void createUI()
	{
		getViewFromFxml();
		set_Id();
		set_Styles();
		setDatas();		
	}


	private void set_Styles() 
	{
		seeAlLBL.setText("");
		bkInfoLbl.setText("");
		seeAlLBL.setUnderline(true);
		seeAlLBL.setTextFill(Paint.valueOf(CommonValues.appColor));		
		seeAlLBL.setFont(new Font("Arial", 13));
		bkInfoLbl.setFont(new Font("Arial", 17));
		bkInfoLbl.setStyle("-fx-font-weight: bold;");
	}


	private void setDatas() 
	{

		try {
			imgUrlsAL=new ArrayList<SigninNode>();
			contrlr=new TopstoreThumCntr[count];

			for (int i = 0; i  < al.size(); i++)
			{	
				System.out.println("count="+count);
				StoreThumbnailBean bean = new StoreThumbnailBean();				
				TopStoreBean num=al.get(i);
				String storeName=num.getStoreName();

				String Bk_Nos=num.getStoreBkCount()	;
				String storeId=num.getStoreId();
				String storeUserId=num.getStoreUserId();
				bean.setStore_Name(storeName);
				bean.setStore_BkCount(Bk_Nos);
				bean.setStore_Id(storeId);
				bean.setStore_UserId(storeUserId);
				String url=num.getStoreLogoUrl();
				bean.setStore_LogoUrl(url);
				// Index i is shared by contrlr and imgUrlsAL. setDownlaodedStrBkThumbnailImage
				// relies on this to map a downloaded id back to its thumbnail.
				contrlr[i]=new TopstoreThumCntr(bean, this);
				tilepane.getChildren().add(contrlr[i]);
				tilepane.setHgap(25);
				SigninNode nodevalues=new SigninNode();
				// The store id goes in the book id slot, and TopStoreImage reads it back as the
				// image id.
				nodevalues.setBookId(storeId);
				nodevalues.setImgUrl(url);
				imgUrlsAL.add(nodevalues);
			}
			sp1.setCenter(tilepane);		

			tilepane.setPadding(new Insets(10, 2, 0, 10));
			tilepane.setTileAlignment(Pos.CENTER);
			sp1.setPrefWidth(mv.getMainClass().getWindowWidth() - 20);
			imageUrl=new TopStoreImage(imgUrlsAL, mv, this);
			// Downloads start only after every thumbnail exists, so each callback has a target.
			imageUrl.startTopStrImgDwnld(0);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}



	public VBox getEntireRootVBX() {

		return rootVBX;
	}

	public void dispose()
	{
		mv=null;
	}
	/**
	 * Scans the whole list and updates every entry whose id matches, so duplicate ids all receive
	 * the image. An id that matches nothing changes nothing.
	 */
	public void setDownlaodedStrBkThumbnailImage(String id) 
	{
		for(int z=0;z<getImgUrlsAL().size();z++)
		{
			SigninNode obj=getImgUrlsAL().get(z);
			if(obj.getBookId().equals(id))
				contrlr[z].setCurBookImages(id);		
		}
	}

}
