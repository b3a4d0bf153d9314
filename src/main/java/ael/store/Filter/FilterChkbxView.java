/*
 * Builds the filter popup: a heading per filter group, one checkbox row per entry, then Search and
 * Close buttons, all shown in a PopupWindow titled "Filter". The constructor feeds the groups one
 * at a time through the langJsonAry and lblName fields, and setDatatoChkbox appends each group's
 * boxes to one shared checkbox array, with totalChBx as the running start index. The controller
 * subclass reads that array back in the same group order.
 */
package ael.store.Filter;

import ael.customdesign.Button_1;
import ael.customdesign.ListBox;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterChkbxView extends VBox {

	private CheckBox chkBox[];
	private Label dataLBL[];
	private HBox filterHBX[], btnHBX;
	private BorderPane entireBp[];
	private MainView mv;
	private JSONArray langJsonAry;
	private PopupWindow popupWindow;
	private ListBox lb;
	private Label langLbl;
	private String lblName;
	private FilterController filCntlr;
	private Button_1 filterBTN, closeBTN;

	/**
	 * totalChBx counts the boxes made so far and is also the next group's start index; lblLen is
	 * the number of group headings.
	 */
	private int totalChBx = 0, chkBxHgt, lblLen;

	public FilterChkbxView(FilterController fChk, MainView main) {
		mv = main;
		filCntlr = fChk;
		popupWindow=new PopupWindow("Filter",mv.getMainClass().getParentWindow());
		instanceCreation();
		lblLen = fChk.getFilterJson().size();
		for (int i = 0; i < fChk.getFilterJson().size(); i++) {
			// These fields are the inputs of createChkbxUI, so they must be set before each call.
			langJsonAry = fChk.getFilterJson().get(i);
			lblName = fChk.getFilterName().get(i);
			createChkbxUI();
		}
		setWindow();
	}

	private void createChkbxUI() {
		setDatatoChkbox();
		filterBTN.setButtonText(mv.cv.langFileHM.get("Search"));
		closeBTN.setButtonText(mv.cv.langFileHM.get("Close"));
	}

	private void instanceCreation() {
		// Sized to the entry count summed over all groups, so every group's boxes fit in this
		// single array.
		chkBox = new CheckBox[filCntlr.getChkBxCount()];
		btnHBX = new HBox();
		filterBTN = new Button_1();
		closeBTN = new Button_1();
	}

	private void setDatatoChkbox() {
		entireBp = new BorderPane[langJsonAry.length()];
		dataLBL = new Label[langJsonAry.length()];
		filterHBX = new HBox[langJsonAry.length()];

		try {
			for (int i = 0; i < langJsonAry.length(); i++) {
				JSONObject sortOBJ = langJsonAry.getJSONObject(i);
				String langName = sortOBJ.getString("Name");
				String bkCount = sortOBJ.getString("TotalBooks");
				// A Check value of 1 preselects the entry; any other value leaves it unticked.
				int isChecked = sortOBJ.getInt("Check");
				// The row text is the name, a space, then the book count, e.g. name "A" with
				// TotalBooks "12" shows "A 12".
				langName = langName + " " + bkCount;

				chkBox[i + totalChBx] = new CheckBox();
				if (isChecked == 1) {
					chkBox[i + totalChBx].setSelected(true);
				} else {
					chkBox[i + totalChBx].setSelected(false);
				}
				dataLBL[i] = new Label(langName);
				filterHBX[i] = new HBox();
				dataLBL[i].setStyle("-fx-font-weight: normal;");

				filterHBX[i].setSpacing(10);
				filterHBX[i].getChildren().clear();
				filterHBX[i].getChildren().addAll(chkBox[i + totalChBx], dataLBL[i]);

				entireBp[i] = new BorderPane();
				entireBp[i].setPrefWidth(5);
				entireBp[i].setPadding(new Insets(2, 5, 0, 0));
				entireBp[i].setLeft(filterHBX[i]);
			}
			// Moves the start index past this group so that the next group's boxes follow on in
			// the array.
			totalChBx = langJsonAry.length() + totalChBx;
			ObservableList<Object> data = FXCollections.observableArrayList();
			data.addAll(entireBp);
			lb = new ListBox();
			lb.setDatas(data);

			langLbl = new Label(lblName);
			langLbl.setFont(Font.font("Arial", FontWeight.BLACK, 14));
			this.setSpacing(10);
			this.setPadding(new Insets(2, 5, 15, 15));
			getChildren().add(langLbl);
			getChildren().addAll(entireBp);
		} catch (Exception e) {
			// A missing Name, TotalBooks or Check key raises a JSON exception that is printed
			// here, leaving the rest of this group unbuilt.
			e.printStackTrace();
		}
	}

	private void setWindow() {
		// Height is 23 per heading, 30 per checkbox and a fixed 75; e.g. 2 groups with 5 boxes
		// give 46 + 150 + 75 = 271, at a width of 300.
		chkBxHgt = lblLen * 23 + totalChBx * 30 + 75;
		popupWindow.setSize(300, chkBxHgt);
		btnHBX.setSpacing(15);
		btnHBX.setAlignment(Pos.BOTTOM_CENTER);
		filterBTN.setCursor(Cursor.HAND);
		closeBTN.setCursor(Cursor.HAND);
		btnHBX.getChildren().addAll(filterBTN, closeBTN);
		getChildren().add(btnHBX);
		popupWindow.showWindow(this);
	}

	public CheckBox[] getChkBox() {
		return chkBox;
	}

	public Button_1 getFilterBTN() {
		return filterBTN;
	}

	public Button_1 getCloseBTN() {
		return closeBTN;
	}

	public void closeWindow(){
		popupWindow.close();
	}
	
	/**
	 * Drops the references to the built controls and data; the buttons and the controller link
	 * stay set.
	 */
	public void dispose() {
		chkBox = null;
		dataLBL = null;
		filterHBX = null;
		btnHBX = null;
		entireBp = null;
		mv = null;
		langJsonAry = null;
		popupWindow= null;
		lb = null;
		langLbl = null;
		lblName = null;
	}

}
