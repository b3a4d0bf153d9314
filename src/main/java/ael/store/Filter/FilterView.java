/*
 * Lays out the store's filter bar as a horizontal strip: a filter icon label on the left, a "Sort
 * : " label with its combo box in the middle, and a search box on the right, each in its own
 * GridPane. It takes the main view from the store controller, sizes itself from the window width,
 * and prefills the search text from mv.cv.srchKey. The getters expose the combo box, search box
 * and icon label so that FilterController can attach its handlers and fill the sort items.
 */
package ael.store.Filter;

import ael.customdesign.SearchBox;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.store.storeview.StoreController;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

import org.json.JSONArray;

public class FilterView extends HBox {

    private HBox strFilterHbx, srchFilterHbx;
    private ComboBox sortBx;
    private GridPane gp, gp2, gp3;
    private SearchBox searchBox;
    private JSONArray sortJsonAry;
    private MainView mv;
    private Label l, l2, filterLbl;

    public FilterView(StoreController strCntlr) {
        mv = strCntlr.getMv();
        createUI();
    }

    /**
     * instance_Creation must run first, because the later steps configure and place the controls
     * it creates.
     */
    private void createUI() {
        instance_Creation();
        setText();
        setSize();
        setStyle();
        setFilterView();
    }

    private void instance_Creation() {
        strFilterHbx = new HBox();
        sortBx = new ComboBox();
        gp = new GridPane();
        gp2 = new GridPane();
        gp3 = new GridPane();
        l = new Label();
        l2 = new Label();
        filterLbl = new Label();
        searchBox = new SearchBox();
        srchFilterHbx = new HBox();
    }

    private void setText() {
        sortBx.setPromptText("- Select -");
        l.setText("Sort : ");
        l2.setText("Filter Icon");
        searchBox.setSearchBoxStyle(searchBox.getTextField(), "Search with in..");
    }

    private void setSize() {
        setPrefHeight(40);
        // The bar is 345 narrower than the main window, e.g. a window 1366 wide gives 1021.
        setPrefWidth(mv.getMainClass().getWindowWidth() - 345.0);
    }

    /**
     * Takes no arguments, so the call with a string on the next line goes to the inherited
     * Node.setStyle and does not recurse.
     */
    private void setStyle() {
        setStyle("-fx-background-color:  gray ;");
        // getResource returns null when ComboBox.css is not under CommonValues.cssPath on the
        // classpath, and the chained call then throws while the bar is built.
        String ss = this.getClass().getClassLoader()
                .getResource(CommonValues.cssPath + "/" + "ComboBox.css").toExternalForm();
        sortBx.getStylesheets().add(ss);

        searchBox.setPadding(new Insets(0, 20, 0, 0));
        searchBox.designSearchBox();
        searchBox.setTraverse();
        searchBox.setSpacing(5);
        // Shows the last saved search text, so a rebuilt bar keeps what was typed before.
        searchBox.getTextField().setText(mv.cv.srchKey);
        mv.txtSettings.setImageInLabel(filterLbl, "filter_icon.png", 30.0, 25.0, true);

        gp.setAlignment(Pos.CENTER);
        gp2.setAlignment(Pos.CENTER_RIGHT);
        gp3.setAlignment(Pos.CENTER_LEFT);
        strFilterHbx.setAlignment(Pos.CENTER);
        strFilterHbx.setSpacing(10);
        srchFilterHbx.setAlignment(Pos.CENTER);
        l.setFont(Font.font("Arial", FontWeight.BLACK, 12));
        l2.setFont(Font.font("Arial", FontWeight.BLACK, 12));
        gp.setPrefWidth(1023);
        gp2.setPrefWidth(1023);
        gp3.setPrefWidth(1023);
    }

    private void setFilterView() {

        strFilterHbx.getChildren().addAll(l, sortBx);
        gp.add(strFilterHbx, 0, 0);

        srchFilterHbx.getChildren().addAll(searchBox);
        gp2.add(srchFilterHbx, 0, 0);
        gp3.add(filterLbl, 0, 0);

        setPadding(new Insets(0, 20, 0, 20));
        getChildren().addAll(gp3, gp, gp2);
    }

    public HBox getStrFilterHbx() {
        return strFilterHbx;
    }

    public ComboBox getSortBx() {
        return sortBx;
    }

    public SearchBox getSearchBox() {
        return searchBox;
    }

    public Label getFilterLbl() {
        return filterLbl;
    }

}
