/*
 * Builds and shows a popup window describing one store book. The constructor loads the book's
 * records through StoreBookDescriptionData. It then creates the popup and widgets and picks a
 * cover image. Finally it loads an FXML layout, fills the labels from the first record, assembles
 * the layout and shows the popup, closing an earlier popup first when asked. Related books can be
 * parsed from JSON into beans and laid out as thumbnail controllers, whose covers are filled in by
 * book id once each download finishes. Because each step reads al.get(0), al must be filled before
 * inital and createUI run.
 */
package ael.store.reader;

import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.loginpage.SigninNode;
import ael.store.reader.RelaThumImage.StoreRelatImage;
import ael.store.storeview.StoreThumbnailBean;
import ael.utilities.TextSettings;

import css.Css;

import images.Images;

import java.util.ArrayList;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although this class is a VBox, the shown code never adds children to it; the visible content is
 * built in bp and handed to the popup.
 */
public class StoreBookDescriptionView extends VBox {

	private HBox hbx_btm;
	private HBox hbx_top, hbx_centre;
	private VBox vbx_Bt, vbx_centre;
	private VBox rootVBX;
	/**
	 * Indexes line up with topImgUrlsAL because setDatas fills both in one loop, which lets
	 * setDownlaodedStrBkThumbnailImage reuse the list index.
	 */
	private Rel_BkThumbnailController contrlr[];
	private BorderPane bp;
	private ScrollPane scrpane;
	private Button closeBtn, readSamLbl, buyBtn;
	private Label ImgLbl, BkNameLBL, AuthorLbL, bkInfoLbl, PriceLBL, seeAlLBL, ratingLBL, buyLBL, descriptionTitleLbl, DisPriceLbl, DiscountLbl;
	/**
	 * descriptionLbl and scrp are created at declaration, not in inital, so set_Text can fill them
	 * directly.
	 */
	private Label descriptionLbl = new Label();
	private Image bkimg, ratingImg;
	private ImageView imgVw, ratingImgView;
	private ScrollPane scrp = new ScrollPane();
	/**
	 * Replaced by the FXML node that set_Id looks up under the id bkViewBP.
	 */
	private BorderPane sp1 = new BorderPane();
	private MainView mv;
	private StoreRelatImage imageUrl;
	private TextSettings txtSet;
	private PopupWindow popup, oldpopup;
	private StoreBookDescriptionData strBkDesData;
	private ArrayList<SigninNode> topImgUrlsAL;
	private ArrayList<StoreBookDescriptionBean> al;
	private JSONArray relBookAry;
	private ArrayList<StoreBookDescriptionBean> strBkRel_Al;
	/**
	 * Sizes the related-book arrays in setDatas; zero shows the "No Related Book(s)" label instead
	 * of thumbnails.
	 */
	int count;
	private String imurl, rating_Value;
	/**
	 * isSample and isBuy are set in set_Text and read and reset in setChildrens; old says whether
	 * oldpopup is closed before the new one is shown.
	 */
	private boolean old, isSample, isBuy;

	/**
	 * The description data must hold at least one bean, since inital and set_Text read al.get(0)
	 * and would otherwise throw IndexOutOfBoundsException.
	 */
	public StoreBookDescriptionView(String bk_id, String bk_Type, MainView main, PopupWindow old_popup, boolean check) {
		String book_id = bk_id, book_Type = bk_Type;
		mv = main;
		old = check;
		oldpopup = old_popup;
		al = new ArrayList<StoreBookDescriptionBean>();
		strBkDesData = new StoreBookDescriptionData(bk_id, bk_Type, mv);
		strBkRel_Al = new ArrayList<StoreBookDescriptionBean>();
		al = strBkDesData.getDatas(book_id, bk_Type);
		inital();
		createUI();
	}

	/**
	 * A failed load is swallowed, leaving rootVBX null, so getEntireVBX returns null and set_Id
	 * would throw NullPointerException on its first lookup.
	 */
	private void getViewFromFxml() {
		try {
			rootVBX = FXMLLoader.load(getClass().getClassLoader().getResource("ael/store/storeview/fxmlview/StoreBooksView.fxml"));
		} catch (Exception e) {

		}
	}

	/**
	 * lookup returns null for an id missing from the layout, and the casts throw
	 * ClassCastException if an id names a different node type.
	 */
	private void set_Id() {
		bkInfoLbl = (Label) rootVBX.lookup("#dispNmeLBL");
		seeAlLBL = (Label) rootVBX.lookup("#seeAllLBL");
		sp1 = (BorderPane) rootVBX.lookup("#bkViewBP");
	}

	private void inital() {
		popup = new PopupWindow("Book Description", mv.getMainClass().getParentWindow());
		closeBtn = new Button();
		imurl = al.get(0).getDes_ThumUrl();
		// fall back to the default cover when the thumbnail is missing or fails to load
		if (imurl != null && imurl.length() != 0) {
			// The Image is loaded synchronously here, and an image that fails to load reports
			// height 0, which routes to the default cover.
			if (new Image(imurl).getHeight() > 0) {
				bkimg = new Image(imurl);
			} else {
				bkimg = new Image(Images.getImageIcon("DefaultBook1.png"));
			}
		} else {
			bkimg = new Image(Images.getImageIcon("DefaultBook1.png"));
		}
		// The view takes the image ratingImg holds at this moment; assigning ratingImg later does
		// not change what it shows.
		ratingImgView = new ImageView(ratingImg);
		imgVw = new ImageView();
		hbx_top = new HBox();
		vbx_Bt = new VBox();
		vbx_centre = new VBox();
		AuthorLbL = new Label();
		ImgLbl = new Label();
		BkNameLBL = new Label();
		PriceLBL = new Label();
		ratingLBL = new Label();
		buyLBL = new Label();
		descriptionTitleLbl = new Label();
		readSamLbl = new Button();
		buyBtn = new Button();
		DisPriceLbl = new Label();
		DiscountLbl = new Label();
		hbx_btm = new HBox();
		hbx_centre = new HBox();
		bp = new BorderPane();
		txtSet = new TextSettings();
	}

	/**
	 * Matches exact strings, so "3.0000" picks rt_3.png, while "3.5000" or "3" leaves ratingImg
	 * unchanged and a null rating throws NullPointerException.
	 */
	private void setRating() {
		rating_Value = al.get(0).getDes_Rating();
		if (rating_Value.equals("0.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_0.png"));
		} else if (rating_Value.equals("1.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_1.png"));
		} else if (rating_Value.equals("2.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_2.png"));
		} else if (rating_Value.equals("3.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_3.png"));
		} else if (rating_Value.equals("4.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_4.png"));
		} else if (rating_Value.equals("5.0000")) {
			ratingImg = new Image(Images.getImageIcon("rt_5.png"));
		}

	}

	/**
	 * set_Text must run before setChildrens, because it sets the isSample and isBuy flags that
	 * decide which buttons are laid out.
	 */
	private void createUI() {
		getViewFromFxml();
		set_Text();
		set_Size();
		setAlignmnt();
		setChildrens();
	}

	private void set_Text() {
		try {
			// getResource returns null for a missing stylesheet, and the resulting
			// NullPointerException is caught below, skipping the rest of set_Text, including
			// set_Styles.
			String ss = getClass().getClassLoader().getResource(CommonValues.cssPath + "/" + "Label.css").toExternalForm();
			descriptionTitleLbl.setText("Description");
			descriptionTitleLbl.setStyle("-fx-font-weight: bold;");
			descriptionLbl.setPadding(new Insets(25, 2, 0, 15));
			descriptionLbl.setLineSpacing(5);
			descriptionLbl.setPrefSize(550, -1);
			descriptionLbl.setWrapText(true);
			String des = al.get(0).getDes_Description();
			// An empty description shows a placeholder; any non-empty text is shown as is inside
			// the wrapping, scrollable label.
			if (des.length() == 0) {
				descriptionLbl.setText("Description not available");
			} else {
				descriptionLbl.setText(des);
			}
			scrp.setBorder(Border.EMPTY);
			scrp.setPrefSize(250, 250);
			scrp.setContent(descriptionLbl);
			closeBtn.setText("Close");
			String cssStyle = Css.getCssPath("Button.css");
			closeBtn.setId("customButton");
			closeBtn.getStylesheets().add(cssStyle);
			closeBtn.setCursor(Cursor.HAND);
			imgVw.setCursor(Cursor.HAND);

			AuthorLbL.setText("AUTHOUR: " + al.get(0).getDes_Author());
			BkNameLBL.setText("BOOK NAME: " + al.get(0).getDes_Bkname());
			// Any action other than "not_for_sale" enables buying. When the original and current
			// prices differ, the discount labels are filled too: for example, a discount of "20"
			// shows "DISCOUNT: 20%". When the prices are equal, DisPriceLbl and DiscountLbl keep
			// empty text.
			if (!al.get(0).getDes_Action().equals("not_for_sale")) {
				isBuy = true;
				buyBtn.setText("Buy");
				if (al.get(0).getDescr_OrgPrice().equals(al.get(0).getDescr_Price())) {
					PriceLBL.setText("PRICE: " + al.get(0).getDescr_OrgPrice() + "  " + al.get(0).getDes_Price().toUpperCase());
				} else {
					PriceLBL.setText("PRICE: " + al.get(0).getDescr_OrgPrice() + "  " + al.get(0).getDes_Price().toUpperCase());
					PriceLBL.getStylesheets().add(ss);
					DisPriceLbl.setText("PRICE: " + al.get(0).getDescr_Price() + "  " + al.get(0).getDes_Price().toUpperCase());
					DiscountLbl.setText("DISCOUNT: " + al.get(0).getDes_Discount() + "%");
				}

			}
			// Only a sample status of exactly 1 offers the Read Sample button.
			if (al.get(0).getDes_SamBkStatus() == 1) {
				isSample = true;
				readSamLbl.setText("Read Sample");

			}
			// Inside the try, so styles are applied only if every step above succeeded.
			set_Styles();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void setAlignmnt() {
		hbx_btm.setPadding(new Insets(5, 2, 5, 5));
		hbx_btm.setAlignment(Pos.BOTTOM_RIGHT);
	}

	private void set_Size() {
		popup.setSize(600, 475);
		BkNameLBL.setFont(new Font("Arial", 13));
	}

	private void setChildrens() {
		// ImageView does not preserve the aspect ratio by default, so every cover is scaled to
		// exactly 100 by 150.
		imgVw.setImage(bkimg);
		imgVw.setFitWidth(100);
		imgVw.setFitHeight(150);
		ImgLbl.setGraphic(imgVw);
		ImgLbl.setCursor(Cursor.HAND);
		ratingLBL.setGraphic(ratingImgView);
		buyLBL.setCursor(Cursor.HAND);
		readSamLbl.setCursor(Cursor.HAND);
		buyBtn.setCursor(Cursor.HAND);
		hbx_btm.getChildren().add(closeBtn);
		hbx_btm.setSpacing(10);
		vbx_Bt.getChildren().add(hbx_btm);
		HBox texthbx = new HBox();
		HBox imghbx = new HBox();
		VBox textvbx = new VBox();
		HBox buyhbx = new HBox();
		imghbx.getChildren().add(ImgLbl);
		txtSet.setLabelStyle(BkNameLBL, 12, "#000", 3);
		// Picks one of four layouts from the two flags. The discount labels are always added, even
		// when empty, and each flag used is cleared so a later build starts from false.
		if (isSample && isBuy) {
			buyhbx.setSpacing(20.0);
			buyhbx.getChildren().addAll(readSamLbl, buyBtn);
			textvbx.getChildren().addAll(BkNameLBL, AuthorLbL, PriceLBL, DisPriceLbl, DiscountLbl, buyhbx);
			isBuy = false;
			isSample = false;
		} else if (isSample) {
			textvbx.getChildren().addAll(BkNameLBL, AuthorLbL, PriceLBL, DisPriceLbl, DiscountLbl, readSamLbl);
			isSample = false;
		} else if (isBuy) {
			textvbx.getChildren().addAll(BkNameLBL, AuthorLbL, PriceLBL, DisPriceLbl, DiscountLbl, buyBtn);
			isBuy = false;
		} else {
			textvbx.getChildren().addAll(BkNameLBL, AuthorLbL, PriceLBL, DisPriceLbl, DiscountLbl);
		}

		texthbx.getChildren().addAll(textvbx);
		textvbx.setSpacing(10.0);
		vbx_centre.setPadding(new Insets(5, 2, 5, 5));
		vbx_centre.getChildren().addAll(descriptionTitleLbl, scrp);
		hbx_centre.getChildren().addAll(vbx_centre);
		hbx_top.setPadding(new Insets(15, 2, 0, 15));
		hbx_top.setSpacing(15.0);
		hbx_top.getChildren().addAll(imghbx, texthbx);
		bp.setTop(hbx_top);
		bp.setCenter(vbx_centre);
		bp.setBottom(vbx_Bt);
		// Closes the previous popup just before this one opens, so the two windows swap without a
		// gap.
		if (old) {
			oldpopup.close();
		}
		popup.showWindow(bp);
	}

	private void set_Styles() {
		// Button.css is resolved from the classpath, separately from the Css.getCssPath lookup
		// that set_Text uses for closeBtn.
		String bs = getClass().getClassLoader().getResource(CommonValues.cssPath + "/" + "Button.css").toExternalForm();
		closeBtn.setStyle("-fx-background-color:" + CommonValues.appColor);
		buyLBL.setStyle("-fx-background-color:#E0E0E0");
		readSamLbl.getStylesheets().add(bs);
		buyBtn.getStylesheets().add(bs);
		txtSet.setLabelStyle(descriptionTitleLbl, 14, "#000");
		txtSet.setLabelStyle(descriptionLbl, 15, "#000");
		txtSet.setLabelStyle(PriceLBL, 14, "#000");
		txtSet.setLabelStyle(AuthorLbL, 14, "#000");
		txtSet.setLabelStyle(BkNameLBL, 14, "#000", 3);
		txtSet.setLabelStyle(buyLBL, 14, "#64676e", 3);
	}

	/**
	 * Builds one thumbnail controller per related bean using the placeholder cover. It records
	 * each book id and thumbnail URL in topImgUrlsAL, then starts the cover downloads at index 0.
	 * Needs count to be no larger than strBkRel_Al; any exception is printed and leaves the layout
	 * partly built.
	 */
	private void setDatas() {
		HBox rel_Hbx = new HBox();
		try {
			if (count != 0) {
				VBox vbs[] = new VBox[count];
				contrlr = new Rel_BkThumbnailController[count];
				topImgUrlsAL = new ArrayList<SigninNode>();
				for (int i = 0; i < count; i++) {
					StoreThumbnailBean bean = new StoreThumbnailBean();
					StoreBookDescriptionBean relBook = getStrBkRel_Al().get(i);
					String bkTitle = relBook.getRel_Bkname();
					String authourName = relBook.getRel_Author();
					bean.setBkName(bkTitle);
					bean.setAuthorName(authourName);
					bean.setBkID(relBook.getRel_Id());
					bean.setBkPrice(relBook.getRel_Price());
					String urlBkId = relBook.getRel_Id();
					String url = relBook.getRel_ThumUrl();
					// Only spaces are encoded, so "my book.png" becomes "my%20book.png".
					url = url.replace(" ", "%20");
					SigninNode nodevalues = new SigninNode();
					nodevalues.setBookId(urlBkId);
					nodevalues.setImgUrl(url);
					topImgUrlsAL.add(nodevalues);
					bean.setImgUrl(Images.getImageIcon("DefaultBook.png"));
					contrlr[i] = new Rel_BkThumbnailController(bean, this);
					vbs[i] = new VBox();
					vbs[i].getChildren().add(contrlr[i]);
					rel_Hbx.getChildren().addAll(vbs[i]);
					rel_Hbx.setSpacing(21);
				}
				// The real covers replace the placeholders later, through
				// setDownlaodedStrBkThumbnailImage.
				imageUrl = new StoreRelatImage(topImgUrlsAL, mv, this);
				imageUrl.startStoreImageDownload(0);
			}
			rel_Hbx.setPrefWidth(980);
			Label no_rel = new Label("No Related Book(s)");
			if (count != 0) {
				scrpane.setContent(rel_Hbx);
			} else {
				scrpane.setContent(no_rel);
				no_rel.setPadding(new Insets(10, 2, 0, 10));
			}
			sp1.setLeft(scrpane);
			sp1.setPrefSize(980, 220);
			scrpane.setPadding(new Insets(10, 2, 0, 10));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each JSON object becomes one bean appended to strBkRel_Al. A missing key makes getString
	 * throw JSONException, which ends the loop, but beans already added are kept.
	 */
	private void getRelatedBooks(final JSONArray relatedBooksAry) {
		System.out.println("relatedBooksAry" + relatedBooksAry);
		try {
			for (int i = 0; i < relatedBooksAry.length(); i++) {
				JSONObject relatedBookObj = relatedBooksAry.getJSONObject(i);
				StoreBookDescriptionBean bean = new StoreBookDescriptionBean();
				String rel_Id = relatedBookObj.getString("Id");
				String rel_Bkname = relatedBookObj.getString("BookName");
				String rel_Pub = relatedBookObj.getString("Publisher");
				String rel_Author = relatedBookObj.getString("Author");
				String rel_ThumUrl = relatedBookObj.getString("Thumbnail");
				String rel_FileType = relatedBookObj.getString("FileType");
				// JSON null prints as "null", so it shows "Not Mentioned". Otherwise a price such
				// as "4.99" is stored as "4.99  $".
				if (relatedBookObj.get("Price").toString().equals("null")) {
					String rel_Price = "Not Mentioned";
					bean.setRel_Price(rel_Price);
				} else {
					String rel_Price = relatedBookObj.getString("Price");
					rel_Price = rel_Price + "  $";
					bean.setRel_Price(rel_Price);
				}
				bean.setRel_Id(rel_Id);
				bean.setRel_Bkname(rel_Bkname);
				bean.setRel_Pub(rel_Pub);
				bean.setRel_Author(rel_Author);
				bean.setRel_ThumUrl(rel_ThumUrl);
				bean.setRel_FileType(rel_FileType);
				strBkRel_Al.add(bean);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans the whole list, so if two related entries share an id, both controllers get the cover.
	 */
	public void setDownlaodedStrBkThumbnailImage(String id) {
		for (int z = 0; z < getTopImgUrlsAL().size(); z++) {
			SigninNode topImg = getTopImgUrlsAL().get(z);
			if (topImg.getBookId().equals(id)) {
				contrlr[z].setCurBookImages(id);
			}
		}
	}

	public Button getBuyBtn() {
		return buyBtn;
	}
	public ArrayList<StoreBookDescriptionBean> getStrBkRel_Al() {
		return strBkRel_Al;
	}

	public void setStrBkRel_Al(ArrayList<StoreBookDescriptionBean> strBkRel_Al) {
		this.strBkRel_Al = strBkRel_Al;
	}

	public Button getCloseBtn() {
		return closeBtn;
	}

	public PopupWindow getPopupWindow() {
		return popup;
	}

	public VBox getEntireVBX() {
		return rootVBX;
	}

	public ArrayList<SigninNode> getTopImgUrlsAL() {
		return topImgUrlsAL;
	}

	public void setTopImgUrlsAL(ArrayList<SigninNode> topImgUrlsAL) {
		this.topImgUrlsAL = topImgUrlsAL;
	}

	public BorderPane getBp() {
		return bp;
	}

	public void setBp(BorderPane bp) {
		this.bp = bp;
	}

	public Label getBkInfoLbl() {
		return bkInfoLbl;
	}

	public void setBkInfoLbl(Label bkInfoLbl) {
		this.bkInfoLbl = bkInfoLbl;
	}

	public Label getBuyLBL() {
		return buyLBL;
	}

	public void setBuyLBL(Label buyLBL) {
		this.buyLBL = buyLBL;
	}

	public MainView getMv() {
		return mv;
	}

	public void setMv(MainView mv) {
		this.mv = mv;
	}

	public Button getReadSamLbl() {
		return readSamLbl;
	}

	public void setReadSamLbl(Button readSamLbl) {
		this.readSamLbl = readSamLbl;
	}

	public ArrayList<StoreBookDescriptionBean> getAl() {
		return al;
	}

	public void setAl(ArrayList<StoreBookDescriptionBean> al) {
		this.al = al;
	}

	/**
	 * Clears only these three references; the popup itself is not closed here.
	 */
	public void dispose() {
		mv = null;
		hbx_btm = null;
		closeBtn = null;

	}

}
