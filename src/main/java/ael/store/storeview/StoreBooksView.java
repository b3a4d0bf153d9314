/*
 * Builds one horizontal row of store book thumbnails for the category at index bkInfoLblNum in the
 * StoreController's details list. The constructor parses that category's JSON book array into
 * beans. createUI then loads the FXML layout, finds its labels and pane, and adds a thumbnail
 * controller for each shown book. It also starts StoreImage, which downloads the covers one by one
 * and calls setDownlaodedStrBkThumbnailImage as each arrives. "See All >" appears only when the
 * row is capped.
 */
package ael.store.storeview;

import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.SigninNode;
import ael.store.storeThum_Image.StoreImage;

import images.Images;

import java.util.ArrayList;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreBooksView extends VBox {
	private MainView mv;

	private StoreController storeController;
	private StoreThumbnailController[] contrlr;
	private StoreImage imageUrl;
	/**
	 * Limit flag from the controller; when it is true, a row shows at most five books.
	 */
	private boolean bkCnt;

	private Label bkInfoLbl;
	private Label seeAlLBL;
	private VBox rootVBX;
	private BorderPane sp;
	private TilePane hbx;

	private ArrayList<StoreViewDetailBean> storeViewDetailsAl;
	private ArrayList<StoreViewDetailBean> sliderBooksAry;
	private ArrayList<SigninNode> imgUrlsAL;
	private JSONArray dispBookAry;
    
	/**
	 * Index of this row's category in storeViewDetailsAl, which also selects its JSON book array.
	 */
	int bkInfoLbl_Num = 0;
	/**
	 * Number of books to show; it starts as the parsed count, and setDatas may lower it to five.
	 */
	int count = 0;
	
	public StoreBooksView(StoreController controller, int bkInfoLblNum) {

		bkInfoLbl_Num = bkInfoLblNum;
		storeController = controller;

		bkCnt = storeController.getBkCntlimit();
		mv = storeController.getMv();
		storeViewDetailsAl = storeController.getStoreViewDetailsAl();
		
		dispBookAry = storeController.getStoreViewDetailsAl().get(bkInfoLblNum).getSliderBookJsonAry();
		sliderBooksAry = new ArrayList<>();
		hbx = new TilePane(Orientation.HORIZONTAL);
		getDispBkInfo(dispBookAry);
		
		count = getSliderBooksAry().size();
		System.out.println("STAGE========>" + bkInfoLblNum);

		createUI();

	}

	/**
	 * A missing key reads as an empty string, so every entry is kept at the same index as in the
	 * raw JSON.
	 */
	private void getDispBkInfo(JSONArray bookAry) {
		// An exception part way through stops parsing, so only the books before the bad entry are
		// kept.
		try {
			for (int j = 0; j < bookAry.length(); j++) {

				JSONObject slBookDetails = bookAry.getJSONObject(j);

				String slBkTitle = slBookDetails.optString("Title", "");
				String slBkId = slBookDetails.optString("Id", "");
				String slBkThumImg = slBookDetails.optString("ThumbnailUrl", "");
				String slBkAuthor = slBookDetails.optString("Author", "");
				String slBkType = slBookDetails.optString("BookType", "");
				 
				StoreViewDetailBean sliderBean = new StoreViewDetailBean();
				sliderBean.setSlBk_Title(slBkTitle);
				sliderBean.setSlBk_Id(slBkId);
				sliderBean.setSlBk_ThumImg(slBkThumImg);
				sliderBean.setSlBk_Author(slBkAuthor);
				sliderBean.setSl_BkType(slBkType);
				sliderBooksAry.add(sliderBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Order matters: set_Id needs the loaded layout, and setDatas and set_Styles use the pane and
	 * labels it finds.
	 */
	private void createUI() {

		getViewFromFxml();

		set_Id();

		setDatas();
		set_Styles();

	}

	// Load the fxml view
	private void getViewFromFxml() {

		// Any loading error is ignored and leaves rootVBX null, so the lookups that follow depend
		// on this load.
		try {
			rootVBX = (VBox) FXMLLoader.load(getClass().getClassLoader().getResource("ael/store/storeview/fxmlview/StoreBooksView.fxml"));

		} catch (Exception e) {

		}

	}

	private void set_Id() {
		bkInfoLbl = (Label) rootVBX.lookup("#dispNmeLBL");
		seeAlLBL = (Label) rootVBX.lookup("#seeAllLBL");
		sp = (BorderPane) rootVBX.lookup("#bkViewBP");

	}

	public VBox getEntireVBX() {

		return rootVBX;
	}

	private void set_Styles() {
		// ----------------hbx Tilepane-----------------------
		hbx.setTileAlignment(Pos.CENTER);
		// Spreads the leftover width over five gaps; a window 1275 wide gives a gap of (1275 -
		// 775) / 5 = 100 and, below, a pane width of 950.
		hbx.setHgap((double) (mv.getMainClass().getWindowWidth() - 775) / (5));

		sp.setPrefWidth(mv.getMainClass().getWindowWidth() - 325);

		// ---------seeAllLBL----------------------
		seeAlLBL.setText("");

		// With eight books and the limit on, the label reads "See All >"; with the limit off it
		// stays empty and all eight tiles are shown.
		if (getSliderBooksAry().size() >= 6 && bkCnt) {

			seeAlLBL.setText("See All >");
			seeAlLBL.setCursor(Cursor.HAND);

			

		} else if (bkCnt == false) {
			seeAlLBL.setText("");
			seeAlLBL.setCursor(Cursor.HAND);
		}
		// -------------bkInfoLBL----------------------
		bkInfoLbl.setFont(Font.font("Arial", FontWeight.BOLD, 17));
		bkInfoLbl.setText(storeViewDetailsAl.get(bkInfoLbl_Num).getSliderDetail_Name());
		seeAlLBL.setUnderline(true);
		seeAlLBL.setTextFill(Paint.valueOf(CommonValues.appColor));
		seeAlLBL.setFont(new Font("Arial", 13));
		

	}

	private void setDatas() 
	{
		// Caps the row at five tiles when the limit is on and there are six or more books; with
		// fewer books, all of them are shown.
		if (bkCnt && count >=6) {
			count = 5;
		}
		try {

			imgUrlsAL = new ArrayList<SigninNode>();
			contrlr = new StoreThumbnailController[count];
			
			for (int i = 0; i < count; i++) {
				StoreThumbnailBean bean = new StoreThumbnailBean();
				StoreViewDetailBean detail = getSliderBooksAry().get(i);
				String bkTitle = detail.getSlBk_Title();
				String authourName = detail.getSlBk_Author();
				String bkType = detail.getSl_BkType();
               
				bean.setBkCatId(storeViewDetailsAl.get(bkInfoLbl_Num).getSliderDetail_Id());
				bean.setBkName(bkTitle);
				bean.setAuthorName(authourName);
				bean.setBkType(bkType);
				
				bean.setBkID(detail.getSlBk_Id());
				bean.setImgUrl(Images.getImageIcon("DefaultBook.png"));
				contrlr[i] = new StoreThumbnailController(bean, this);
				hbx.getChildren().add(contrlr[i]);
				
				// Reads the raw JSON at the same index as the bean, which lines up because parsing
				// keeps one bean per entry, in order.
				JSONObject slBookDetails = dispBookAry.getJSONObject(i);
				String urlBkId = slBookDetails.optString("Id", "");
				String urlBkThumImg = slBookDetails.optString("ThumbnailUrl", "");
				// Spaces are encoded as %20 so the text can serve as a URL for the download.
				urlBkThumImg = urlBkThumImg.replace(" ", "%20");
				SigninNode nodevalues = new SigninNode();
				nodevalues.setBookId(urlBkId);
				nodevalues.setImgUrl(urlBkThumImg);
				imgUrlsAL.add(nodevalues);
				
			}
			
			sp.setCenter(hbx);
			hbx.setVgap(15);
			hbx.setPadding(new Insets(0, 0, 0, 10));

			// ---------------- downloads the images----------------
			imageUrl = new StoreImage(imgUrlsAL, mv, this);
			imageUrl.startStoreImageDownload(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public MainView getMainView() {

		return this.mv;
	}

	public Label getSeeAlLBL() {
		return seeAlLBL;
	}

	public void setSeeAlLBL(Label seeAlLBL) {
		this.seeAlLBL = seeAlLBL;
	}

	public ArrayList<StoreViewDetailBean> getStoreViewDetailsAl() {
		return storeViewDetailsAl;
	}

	public void setStoreViewDetailsAl(ArrayList<StoreViewDetailBean> storeViewDetailsAl) {
		this.storeViewDetailsAl = storeViewDetailsAl;
	}

	public ArrayList<SigninNode> getImgUrlsAL() {
		return imgUrlsAL;
	}

	public void setImgUrlsAL(ArrayList<SigninNode> imgUrlsAL) {
		this.imgUrlsAL = imgUrlsAL;
	}

	public ArrayList<StoreViewDetailBean> getSliderBooksAry() {
		return sliderBooksAry;
	}

	public void setSliderBooksAry(ArrayList<StoreViewDetailBean> sliderBooksAry) {
		this.sliderBooksAry = sliderBooksAry;
	}

	public void setDownlaodedStrBkThumbnailImage(String id) {
		// contrlr and imgUrlsAL were filled in the same loop, so matching indexes refer to the
		// same book; every tile with that id is updated, duplicates included.
		for (int index = 0; index < getImgUrlsAL().size(); index++) {

			SigninNode node = getImgUrlsAL().get(index);
			if (node.getBookId().equals(id)) {
				contrlr[index].setCurBookImages(id);
			}
		}

	}

	

}
