/*
 * Drives the store's filter bar. It reads the saved language, age, price, sort and search keys
 * from the shared CommonVariables, takes the Sort, Age, Language and Price JSON arrays from the
 * store controller, and fills the sort combo box. Choosing a sort entry, pressing Enter in the
 * search box, or pressing Search in the checkbox popup opened by the filter icon each leads to
 * StoreController.getCatInfo with the current category and keys. The non-empty checkbox groups are
 * kept in the fixed order Language, Age, Price, and the popup classes rely on that order and on
 * chkBxCount.
 */
package ael.store.Filter;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.service.soap.SoapServices;
import ael.store.storeview.StoreController;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterController extends FilterView {

    private SoapServices soapServices;

    private class AddMouseHandler implements EventHandler<MouseEvent> {
        @Override
        public void handle(MouseEvent me) {
            mouseEventHandler(me);
        }
    }

    private class KeyHandler implements EventHandler<KeyEvent> {
        @Override
        public void handle(KeyEvent ke) {
            keyHandler(ke);
        }
    }

    private AddMouseHandler mh;
    private KeyHandler keyh;
    private String searchBox = "";
    private StoreController strContlr;
    private String catid, catname, catGrp, sample;
    private MainView mv;
    private CommonVariables cv;
    private String ageKey;
    private String lanKey;
    private String priceKey, sortId;
    private JSONArray sortJsonAry, ageJsonAry, langJsonAry, priceJsonAry;
    /**
     * filterJson and filterName are index-aligned: entry i of filterJson is the JSON array of the
     * group named by entry i of filterName.
     */
    private ArrayList<JSONArray> filterJson;
    private ArrayList<String> filterName;

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    /**
     * Total entries across the groups in filterJson; FilterChkbxView sizes its checkbox array from
     * it.
     */
    private int chkBxCount = 0;

    public FilterController(StoreController strCntlr) {
        super(strCntlr);
        mv = strCntlr.getMv();
        cv = mv.cv;
        // The keys come from shared state, so a newly built bar keeps earlier choices, because the
        // popup and the sort listener write their results back into mv.cv.
        this.ageKey = cv.ageKey;
        this.lanKey = cv.lanKey;
        this.priceKey = cv.priceKey;
        this.sortId = cv.sortKey;
        this.searchBox = cv.srchKey;
        filterJson = new ArrayList<JSONArray>();
        filterName = new ArrayList<String>();

        sortJsonAry = strCntlr.getFilter().get("Sort");
        ageJsonAry = strCntlr.getFilter().get("Age");
        langJsonAry = strCntlr.getFilter().get("Language");
        priceJsonAry = strCntlr.getFilter().get("Price");

        // A group is offered only when its array is present and non-empty; e.g. Language with 3
        // entries, Price with 2 and no Age give filterName [Language, Price] and chkBxCount 5.
        if (langJsonAry != null && langJsonAry.length() != 0) {
            filterJson.add(langJsonAry);
            chkBxCount += langJsonAry.length();
            filterName.add("Language");
        }
        if (ageJsonAry != null && ageJsonAry.length() != 0) {
            filterJson.add(ageJsonAry);
            chkBxCount += ageJsonAry.length();
            filterName.add("Age");
        }
        if (priceJsonAry != null && priceJsonAry.length() != 0) {
            filterJson.add(priceJsonAry);
            chkBxCount += priceJsonAry.length();
            filterName.add("Price");
        }
        this.strContlr = strCntlr;
        this.catid = strCntlr.catid;
        this.catname = strCntlr.catname;
        this.catGrp = strCntlr.catGrp;
        setSort();
        mh = new AddMouseHandler();
        addMouseListener(mh);
        keyh = new KeyHandler();
        addKeyListener(keyh);
    }

    private void mouseEventHandler(MouseEvent me) {
        Object obj = me.getSource();
        if (obj == null)
            return;
        if (obj.equals(getFilterLbl())) {
            // Each click builds a fresh popup from the current filterJson; the new object is not
            // kept here.
            new FilterChkbxController(this, mv);
        }
    }

    private void setSort() {
        try {
            ObservableList<String> sortItem = FXCollections.observableArrayList();
            ObservableList<String> sortItemId = FXCollections.observableArrayList();
            // If the store controller supplied no Sort array, sortJsonAry is null, the loop
            // throws, and the exception is printed before the items are set or the listener is
            // added.
            for (int j = 0; j < sortJsonAry.length(); j++) {
                JSONObject sortOBJ = sortJsonAry.getJSONObject(j);
                String sortName = sortOBJ.getString("Name");
                String sortID = sortOBJ.getString("Id");
                int isCheck = sortOBJ.getInt("Check");
                if (isCheck == 1) {
                    // Preselects the entry flagged Check 1; this runs before the listener is
                    // attached, so the initial value does not trigger a reload.
                    getSortBx().setValue(sortName);
                }
                // Ids and names go in at the same index so the listener can map a chosen name back
                // to its Id.
                sortItemId.add(sortID);
                sortItem.add(sortName);
            }
            getSortBx().setItems(sortItem);
            getSortBx().getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Object>() {
                @Override
                public void changed(ObservableValue<?> observable, Object oldVal, Object newVal) {
                    // Matches by display name; if two entries share a name, each match reloads and
                    // the last match's Id stays in sortId.
                    for (int i = 0; i < sortItem.size(); i++) {
                        if (newVal.equals(sortItem.get(i))) {
                            sortId = sortItemId.get(i);
                            sample = sortItem.get(i);
                            mv.cv.sortKey = sortId;
                            // Passes the language, price and age keys held by this controller, not
                            // any newer values in mv.cv.
                            strContlr.getCatInfo(catid, catname, catGrp, lanKey, priceKey, ageKey, sortId, searchBox);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSubSearchBook(String srchBox) {
        try {
            strContlr.getCatInfo(catid, catname, catGrp, lanKey, priceKey, ageKey, sortId, srchBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchValidation() {
        // Surrounding spaces are trimmed, and the result, even if empty, is saved to mv.cv.srchKey
        // and used for the reload.
        searchBox = getSearchBox().getTextField().getText().trim();
        mv.cv.srchKey = searchBox;
        getSubSearchBook(searchBox);
    }

    private void addMouseListener(EventHandler<MouseEvent> eh) {
        getFilterLbl().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        getFilterLbl().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }

    private void addKeyListener(EventHandler<KeyEvent> kh) {
        getSearchBox().addEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    private void removeKeyListener(EventHandler<KeyEvent> kh) {
        getSearchBox().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    private void keyHandler(KeyEvent ke) {
        try {
            Object source = ke.getSource();
            KeyCode code = ke.getCode();
            if (source == null)
                return;
            if (source.equals(getSearchBox())) {
                // Only Enter on the search box starts a search; other keys and other sources are
                // ignored.
                if (code == KeyCode.ENTER) {
                    searchValidation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONArray getAgeJsonAry() {
        return ageJsonAry;
    }

    public JSONArray getLangJsonAry() {
        return langJsonAry;
    }

    public JSONArray getPriceJsonAry() {
        return priceJsonAry;
    }

    public ArrayList<JSONArray> getFilterJson() {
        return filterJson;
    }

    public ArrayList<String> getFilterName() {
        return filterName;
    }

    public int getChkBxCount() {
        return chkBxCount;
    }

    /**
     * @return the strContlr
     */
    public StoreController getStrContlr() {
        return strContlr;
    }

    /**
     * @return the catid
     */
    public String getCatid() {
        return catid;
    }

    /**
     * @return the catname
     */
    public String getCatname() {
        return catname;
    }

    /**
     * @return the catGrp
     */
    public String getCatGrp() {
        return catGrp;
    }

}
