/*
 * Builds a gray bar 40 pixels high holding one search box, aligned right and pre-filled with the
 * last search text from mv.cv.srchKey. The controller subclass reaches the box through
 * getSearchBox.
 */
package ael.store.Filter;

import ael.customdesign.SearchBox;
import ael.main.MainView;
import ael.store.storeview.StoreController;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import org.json.JSONArray;

public class SearchFilterView extends HBox{
		
	private HBox strFilterHbx;
	private HBox srchFilterHbx;
	private GridPane gp2;
	private SearchBox searchBox;
	private JSONArray sortJsonAry;
	private MainView mv;
	
	public SearchFilterView(StoreController strCntlr)
	{
		// mv must be set before createUI, because setSize and setStyle read the window width and
		// the saved search text through it.
		mv = strCntlr.getMv();
		createUI();
	}
	
	private void createUI()
	{
		// Must run first: every later step dereferences gp2, searchBox or srchFilterHbx, which
		// would still be null.
		instance_Creation();
		setText();
		setSize();
		setStyle();
		setFilterView();
	}
	private void instance_Creation()
	{
		gp2=new GridPane();
		searchBox=new SearchBox();
		srchFilterHbx=new HBox();
	}
	private void setText()
	{
		searchBox.setSearchBoxStyle(searchBox.getTextField(),"Search with in..");
	}
	private void setSize()
	{
		setPrefHeight(40);
		// The width is computed once from the window width minus 345; for example, a 1366-pixel
		// window gives 1021. It is not recomputed on resize.
		setPrefWidth(mv.getMainClass().getWindowWidth()-345);
	}
	private void setStyle()
	{
		setStyle("-fx-background-color:  gray ;");
		searchBox.setPadding(new Insets(0,20,0,0));
		searchBox.designSearchBox();
		searchBox.setTraverse();
		searchBox.setSpacing(5);
		// Restores the text of the previous search, which the controller saves in cv.srchKey when
		// Enter is pressed.
		searchBox.getTextField().setText(mv.cv.srchKey);
		gp2.setAlignment(Pos.CENTER_RIGHT);
		srchFilterHbx.setAlignment(Pos.CENTER);
		gp2.setPrefWidth(1023);
	}
	private void setFilterView()
	{
		srchFilterHbx.getChildren().addAll(new Node[]{searchBox});
		gp2.add(srchFilterHbx, 0, 0);
		setPadding(new Insets(0,20,0,20));
		getChildren().addAll(new Node[]{gp2});
	}
	public HBox getStrFilterHbx()
	{
		return strFilterHbx;
	}
	public SearchBox getSearchBox()
	{
		return searchBox;
	}
}
