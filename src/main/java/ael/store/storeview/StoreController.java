/*
 * Runs the store screen. The constructor starts a background Task that fetches the slider list
 * from SoapServices, builds one tab label per slider, and loads the books of the open slider. When
 * that Task succeeds, the FX thread renders the books and registers the mouse and key handlers.
 * Tab clicks, category list clicks and searches each start their own Task, which refills
 * storeViewDetailsAl off the FX thread; its setOnSucceeded handler clears the books box, calls
 * dispBkInfo and shows any warning. Workers pass results and errors to those handlers only through
 * shared instance fields, which the handlers read and reset. dispose removes the handlers that
 * addMouseListener and addKeyListener registered.
 */
package ael.store.storeview;

import ael.customdesign.AkbkLoadingWndw;
import ael.libraryview.LibraryView;
import ael.libraryview.LibraryViewController;
import ael.libraryview.SyncMenu.SyncWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.security.login.GetMacAddress;
import ael.service.soap.SoapServices;
import ael.store.Filter.FilterController;
import ael.store.Filter.SearchFilterController;
import ael.utilities.FXOptionPane;

import java.util.ArrayList;
import java.util.HashMap;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds behaviour to the StoreView layout: the getters used here (getBannerHBX, getStoreBksBX,
 * getCatListView, getSearchBox and the menu labels) come from the superclass. This class fills
 * them with server data and reacts to their events.
 */
public class StoreController extends StoreView {

    private MainView mv;
    private AddMouseHandler mh;
    private KeyHandler keyh;
    /**
     * isBack is true while the category list starts with the "<-BACK" entry that catSubBooks adds,
     * so getCategoryListfunc subtracts one from the selected index. catFlag and menuFlag are only
     * ever set to false in this class. bkCntlimit is only exposed through its getter and setter.
     */
    private boolean menuFlag, catFlag, bkCntlimit, isBack;

    /**
     * A single instance, mh, is registered on every clickable node, so all mouse events arrive at
     * mouseEventHandler. A JSONException there is printed and does not propagate out of the event
     * dispatch.
     */
    private class AddMouseHandler implements EventHandler<MouseEvent> {

        @Override
        public void handle(MouseEvent me) {
            try {
                mouseEventHandler(me);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered only on the search box through addKeyListener; it forwards each key press to
     * keyHandler.
     */
    private class KeyHandler implements EventHandler<KeyEvent> {

        @Override
        public void handle(KeyEvent ke) {
            keyHandler(ke);
        }
    }

    /**
     * When isSubFilter is true, dispBkInfo puts the FilterController node in front of each book
     * row. getCatInfo sets it once sub-categories have arrived. A tab click or the Back entry
     * clears it.
     */
    private boolean isSub = false, isSubFilter, isSrchFilter;
    /**
     * Starts as an empty array so the loops in the handlers do nothing before load_CategoryDatas
     * has run. After that, entry i is the tab for sliderInfoAl.get(i), and selectSelectdCategry
     * relies on that alignment.
     */
    private Label[] catLbl = new Label[0];
    private SoapServices soapServices;
    private StoreThumbnailBean bean;
    BannerInfobean node1 = new BannerInfobean();
    private ArrayList<BannerInfobean> bannerImgAl, nIb;
    private ArrayList<SliderMenuBean> sliderInfoAl;
    /**
     * Every fetch replaces this list with a new one and adds at most one StoreViewDetailBean.
     * dispBkInfo renders up to ten entries from it.
     */
    private ArrayList<StoreViewDetailBean> storeViewDetailsAl;
    private LibraryViewController libViewCntr;
    private LibraryView LibView;
    private String num, srchbx;
    private boolean is_AppStore;
    /**
     * Each Task runs on a new plain Thread. Only the success handlers attached to these Tasks
     * touch the UI after the fetch.
     */
    private Task<Void> storeTask, strAllBkTask, strBkCatTask, strSrchTask;
    private GetMacAddress getmacAddr;
    private int rmvSelCat;
    public String catid, catname, catGrp, catEmty, srchEmty, listCheck, strMsg;
    /**
     * getCatBkInfo rebuilds this map after each category response. It maps "Age", "Price", "Sort"
     * and "Language" to their arrays, or to null when that status is not "success". "Search" is
     * added only on success.
     */
    private HashMap<String, JSONArray> filter = new HashMap<>();
    /**
     * subBkId, subBkName and subCatGrp record the category whose response included sub-categories.
     * bId and bName hold the open slider that Back returns to.
     */
    private String subBkId, subBkName, subCatGrp, bId, bName;
    SyncWindow sync;
    private JSONArray subCatInfoAry;
    /**
     * Worker threads set these flags and the success handlers read and reset them. subCatInfo_flag
     * tells getCatInfo that subCatInfoAry is ready. isError lets a repeated click on the same list
     * item fetch again.
     */
    private boolean subCatInfo_flag, subCatErr_flag, mainCat_flag, srchErr_flag, intrnetErr_flag, isStrMsg, isError;
    private AkbkLoadingWndw loadWndw;
    private FilterController filtcon;
    private SearchFilterController srchFiltCon;
    private StoreBooksController view;

    /**
     * The fields read by the Task (sliderInfoAl, soapServices, getmacAddr and the lists) are all
     * created before the Task starts, because call() begins using them at once on the worker
     * thread.
     */
    public StoreController(MainView main, LibraryView libView, boolean isAppStore, StoreThumbnailBean bean) {
        super(main, isAppStore, bean);
        this.bean = bean;
        this.is_AppStore = isAppStore;
        mv = main;
        LibView = libView;
        menuFlag = false;
        catFlag = false;
        nIb = new ArrayList<>();
        bannerImgAl = new ArrayList<>();
        sliderInfoAl = new ArrayList<>();
        storeViewDetailsAl = new ArrayList<>();
        soapServices = new SoapServices();
        getmacAddr = new GetMacAddress();
        mh = new AddMouseHandler();
        keyh = new KeyHandler();
        // The popup stays up while the initial fetch runs and is closed first thing in the success
        // handler.
        sync = new SyncWindow(mv, "Store", "Loading from server, Please wait banner");
        storeTask = getJsonStoreData();
        Thread thread = new Thread(storeTask);
        thread.start();
        storeTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
            @Override
            public void handle(WorkerStateEvent event) {
                sync.closePopup();
                // The view is reset and rebuilt before dispBkInfo adds book rows into it, so the
                // rows land in the new layout.
                clear_Datas();
                createUI();
                // The open slider's books were fetched by storeTask before dispBkInfo renders them.
                // bId and bName come from the last slider that getJsonData found with
                // SliderOpen == 1. They stay null if none was open, and no books are fetched.
                dispBkInfo();
                // Only one dialog is shown. The internet-reachability error takes precedence over
                // a server message from getAllBooks, and each flag is reset once it has been
                // reported.
                if (intrnetErr_flag) {
                    intrnetErr_flag = false;
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
                } else if (isStrMsg) {
                    isStrMsg = false;
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), strMsg, mv.cv.langFileHM.get("Warning"), mv.cv);
                }
                // Handlers are attached only here, after load_CategoryDatas has filled catLbl, so
                // each tab label created during the initial fetch gets its click and enter
                // handlers. They are attached once per controller.
                addMouseListener(mh);
                addKeyListener(keyh);
            }
        });

    }

    /**
     * Runs on the worker thread in a fixed order. The slider list must be parsed first, because
     * that sets bId and bName. Only then can the open slider's books be fetched and the category
     * menu be filled.
     */
    private Task<Void> getJsonStoreData() {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                getJsonData();
                if (bId != null) {
                    getAllBooks(bId, bName);
                }
                // Clearing isBack makes list indices map directly onto the category beans until
                // catSubBooks adds a Back entry again.
                isBack = false;
                showCatMenuList(is_AppStore);
                return null;
            }
        };
    }

    /**
     * Expects a JSON object whose Output.Result.Status is "success" and whose Output.Categories
     * holds objects with SliderName, SliderId and SliderOpen. Each entry is appended to
     * sliderInfoAl as it stands.
     */
    public void getJsonData() {
        if (SoapServices.isInternetReachable()) {
            try {
                JSONObject jsonObj_pc;
                String jsonOutput;
                System.out.println("Page list");
                jsonOutput = soapServices.getSliderList();
                jsonObj_pc = new JSONObject(jsonOutput.toString());
                System.out.println("Jsonoutput=" + jsonOutput);
                jsonOutput = null;
                // A response without Output, Result or Status throws here, and the catch below
                // swallows it.
                if (jsonObj_pc != null && jsonObj_pc.length() != 0) {
                    JSONObject outputJsonOBJ = jsonObj_pc.getJSONObject("Output");
                    String sta2 = outputJsonOBJ.getJSONObject("Result").getString("Status");
                    if (sta2.equals("success")) {
                        JSONArray sliderDetailsAry = outputJsonOBJ.getJSONArray("Categories");
                        for (int i = 0; i < sliderDetailsAry.length(); i++) {
                            JSONObject slMenu = sliderDetailsAry.getJSONObject(i);
                            String slName = slMenu.getString("SliderName");
                            String slId = slMenu.getString("SliderId");
                            int slOpen = slMenu.getInt("SliderOpen");
                            SliderMenuBean bean = new SliderMenuBean();
                            bean.setSliderMenuName(slName);
                            bean.setSliderMenuId(slId);
                            bean.setSlOpen(slOpen);
                            sliderInfoAl.add(bean);
                        }
                        // A second pass picks the open slider. Each entry with SliderOpen 1
                        // overwrites bId and bName and rebuilds the tab row. Example: entries
                        // A(0), B(1), C(1) leave bId as C's id, build the tabs twice and finally
                        // highlight C. With no open entry, the tabs are never built here.
                        for (int i = 0; i < sliderDetailsAry.length(); i++) {
                            int sliderOpen = sliderDetailsAry.getJSONObject(i).getInt("SliderOpen");
                            if (sliderOpen == 1) {
                                JSONObject slMenu = sliderDetailsAry.getJSONObject(i);
                                String slDetName = slMenu.getString("SliderName");
                                String slDetId = slMenu.getString("SliderId");
                                bId = slDetId;
                                bName = slDetName;
                                load_CategoryDatas(slDetName);
                            }
                        }
                    }
                } else {
                    jsonObj_pc = null;
                    jsonOutput = null;
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        } else {
            // Read and reset by the constructor's success handler, which shows the localized
            // connection warning.
            intrnetErr_flag = true;
        }

    }

    /**
     * Builds one label and one vertical separator per slider inside the banner box, and highlights
     * the label whose name equals selected. The only caller in this class is getJsonData after it
     * has added at least one slider, so sliderInfoAl is not empty when the width is divided.
     */
    public void load_CategoryDatas(String selected) {
        getBannerHBX().getChildren().clear();
        catLbl = new Label[sliderInfoAl.size()];
        Separator septr;
        // Width is split across at most ten tabs. Example: a window width of 1200 with 4 sliders
        // gives 300 per label. With 15 sliders the divisor stays 10, so each label is 120 wide and
        // the 15 labels need 1800 in total.
        int tabSize = sliderInfoAl.size() > 10 ? 10 : sliderInfoAl.size();
        double width = mv.getMainClass().getWindowWidth() / tabSize;
        int i = 0;
        for (i = 0; i < sliderInfoAl.size(); i++) {
            catLbl[i] = new Label();
            septr = new Separator();
            catLbl[i].setText(sliderInfoAl.get(i).getSliderMenuName());
            catLbl[i].setPrefWidth(width);
            catLbl[i].setAlignment(Pos.CENTER);
            septr.setOrientation(Orientation.VERTICAL);
            catLbl[i].setPrefHeight(35);
            // Matching is by display name, not id, so every slider that shares the selected name
            // is highlighted.
            if (selected.equals(sliderInfoAl.get(i).getSliderMenuName())) {
                catLbl[i].setStyle("-fx-background-color:grey;");
                mv.txtSettings.setLabelStyle(catLbl[i], 17, "black", 3);
            } else {
                mv.txtSettings.setLabelStyle(catLbl[i], 17, "black", 1);
            }
            catLbl[i].setCursor(Cursor.HAND);
            getBannerHBX().getChildren().addAll(catLbl[i], septr);
        }
    }

    /**
     * Finds the tab by its text, highlights it, and resets the style of every other tab. It
     * records the tab's position in rmvSelCat so getCategoryListfunc can reset that tab later. If
     * two tabs share the text, the later one wins. If none matches, cater stays null and
     * doFnOnCatgryClick does nothing.
     */
    public void selectSelectdCategry(String selCategry) {
        String cater = null;
        String caterName = null;
        for (int i = 0; i < catLbl.length; i++) {
            if (selCategry.equals(catLbl[i].getText())) {
                catLbl[i].setStyle("-fx-background-color:grey;");
                mv.txtSettings.setLabelStyle(catLbl[i], 17, "black", 3);
                cater = sliderInfoAl.get(i).getSliderMenuId();
                caterName = sliderInfoAl.get(i).getSliderMenuName();
                rmvSelCat = i;
            } else {
                catLbl[i].setStyle("");
                mv.txtSettings.setLabelStyle(catLbl[i], 17, "black", 1);
            }
        }
        doFnOnCatgryClick(cater, caterName);

    }

    /**
     * Starts a fetch for one slider's books. The success handler restores the default cursor,
     * closes the loading window, empties the books box and calls showCatMenuList to put back the
     * top-level category list before rendering the books.
     */
    private void doFnOnCatgryClick(String cater, String caterName) {
        if (cater != null) {
            catFlag = false;
            isBack = false;
            // Resets the filter state so the slider's books are shown without the filter node, and
            // so the next category list click uses unshifted indices.
            isSubFilter = isSrchFilter = false;
            mv.getMainClass().getParentBP().setCursor(Cursor.WAIT);
            loadWndw = new AkbkLoadingWndw(mv);
            strAllBkTask = getAllBooksData(cater, caterName);
            Thread thread = new Thread(strAllBkTask);
            thread.start();
            strAllBkTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent event) {
                    mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
                    loadWndw.dispose();
                    loadWndw = null;
                    getStoreBksBX().getChildren().clear();
                    showCatMenuList(is_AppStore);
                    dispBkInfo();
                    if (intrnetErr_flag) {
                        intrnetErr_flag = false;
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
                    } else if (isStrMsg) {
                        isStrMsg = false;
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), strMsg, mv.cv.langFileHM.get("Warning"), mv.cv);
                    }
                }
            });
        }
    }

    private Task<Void> getAllBooksData(String sId, String caterName) {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                getAllBooks(sId, caterName);
                return null;
            }
        };
    }

    /**
     * Always asks for page "1" with a limit of "21". It runs on a worker thread and communicates
     * only through storeViewDetailsAl, strMsg and the flags.
     */
    protected void getAllBooks(String sId, String caterName) {
        String sPg = "1";
        String sLmt = "21";
        // The list is replaced before the request, so any failure leaves it empty and dispBkInfo
        // renders nothing.
        storeViewDetailsAl = new ArrayList<>();
        // The value from getMacAddress is stored in CommonValues.macAddress and then sent with the
        // request.
        CommonValues.macAddress = getmacAddr.getMacAddress();
        StoreViewDetailBean b3 = new StoreViewDetailBean();
        if (SoapServices.isInternetReachable()) {
            try {
                String jsonOutput;
                JSONObject stInfo, stInfo1;
                String status2;
                jsonOutput = soapServices.getSliderBooks(sId, sPg, sLmt, CommonValues.macAddress);
                stInfo = new JSONObject(jsonOutput.toString());
                jsonOutput = null;
                if (stInfo != null && stInfo.length() != 0) {
                    stInfo1 = stInfo.getJSONObject("Output");
                    status2 = stInfo1.getJSONObject("Result").getString("Status");
                    // On success, the whole BookInfo array goes into a single bean titled with the
                    // slider name. On any other status, the server's ErrorMessage is kept for the
                    // warning dialog.
                    if (status2.equals("success")) {
                        JSONArray catArry = stInfo1.getJSONArray("BookInfo");
                        b3.setSliderDetail_Name(caterName);
                        b3.setSliderBookJsonAry(catArry);
                        storeViewDetailsAl.add(b3);
                    } else {
                        strMsg = stInfo1.getJSONObject("Result").getString("ErrorMessage");
                        isStrMsg = true;
                    }
                } else {
                    stInfo = null;
                    jsonOutput = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            intrnetErr_flag = true;
        }
    }

    /**
     * Dispatches on the identity of the event source. A primary click on a tab reloads that
     * slider. The menu and store labels switch views. The category list loads a category. The
     * search button runs a search. Events without the primary button fall through to the enter and
     * exit branches.
     */
    private void mouseEventHandler(MouseEvent me) throws JSONException {
        Object obj = me.getSource();
        if (obj == null) {
            return;
        }
        if (me.getButton() == MouseButton.PRIMARY) {
            // Tab clicks are checked in their own loop before the chain below, because the tabs
            // are not among the fixed nodes the chain compares against.
            for (int i = 0; i < catLbl.length; i++) {
                if (obj.equals(catLbl[i])) {
                    selectSelectdCategry(catLbl[i].getText());
                }
            }
            if (obj.equals(getMenuLBL())) {
                mv.cv.isLibraryView = true;
                mv.cv.isStoreView = false;
                mv.showLibraryView();
            } else if (obj.equals(getCatListView())) {
                // Clearing ageKey, lanKey, priceKey, sortKey and srchKey before loading a category
                // means the fetch starts with none of the earlier selections.
                mv.cv.ageKey = mv.cv.lanKey = mv.cv.priceKey = mv.cv.sortKey = mv.cv.srchKey = "";
                isSrchFilter = false;
                getCategoryListfunc();
            } else if (obj.equals(getLibMenu())) {
                mv.cv.isLibraryView = true;
                mv.cv.isStoreView = false;
                mv.showLibraryView();
            } else if (obj.equals(getStoreMenu())) {
                // A new LibraryViewController is created on every click and asked to open the
                // store.
                libViewCntr = new LibraryViewController(LibView);
                libViewCntr.openStore_App();
                System.out.println("Store button is clicked");
            } else if (obj.equals(getPublisherMenu())) {
                System.out.println("PublisherMenu button is clicked");
                getCenterBP().getChildren().clear();
            } else if (obj.equals(getSettingMenu())) {
                System.out.println("Setting button is clicked");
            } else if (obj.equals(getStoreLBL())) {
                // Unlike the store menu item, the store label first checks reachability and shows
                // a localized warning instead of opening anything.
                if (SoapServices.isInternetReachable()) {
                    libViewCntr = new LibraryViewController(LibView);
                    libViewCntr.openStore_App();
                    catFlag = false;
                    System.out.println("Store Icon is clicked");
                } else {
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Unable to connect to the Internet"), mv.cv.langFileHM.get("Warning"), mv.cv);
                }
            } else if (obj.equals(getSearchBtn())) {
                searchValidation();
            }
        } else if (me.getEventType() == MouseEvent.MOUSE_ENTERED) {
            for (int i = 0; i < catLbl.length; i++) {
                if (obj.equals(catLbl[i])) {
                    // The tooltip shows the tab's own text, which lets a maintainer read names
                    // that are cut off by the fixed label width.
                    Tooltip.install(catLbl[i], new Tooltip(catLbl[i].getText()));
                }
            }
            if (obj.equals(getMenuLBL())) {
                Tooltip.install(getMenuLBL(), new Tooltip("Click to open Library"));
            } else if (obj.equals(getStoreLBL())) {
                Tooltip.install(getStoreLBL(), new Tooltip("Click to open Store"));
            }
        } else if (me.getEventType() == MouseEvent.MOUSE_EXITED) {
            if (obj.equals(getMenuLBL())) {
                getMenuLBL().setEffect(null);
            } else if (obj.equals(getMenuLBL())) {
                getStoreLBL().setEffect(null);
            }
        }
    }

    /**
     * Works like getAllBooks, but for a free-text search, with page "1" and limit "21". On success
     * the single bean is titled, for example, "Search Result for: 'maths'" when the text was
     * maths. On failure, srchEmty and srchErr_flag carry the server message.
     */
    private void getSearchBooks(String srchTxt) throws JSONException {

        JSONObject stInfo1 = null, stInfo;
        CommonValues.macAddress = getmacAddr.getMacAddress();
        String sPg = "1";
        String sLmt = "21";
        storeViewDetailsAl = new ArrayList<>();
        StoreViewDetailBean b3 = new StoreViewDetailBean();
        if (SoapServices.isInternetReachable()) {
            try {
                String jsonOutput = (soapServices.getSearchBooks(srchTxt, sPg, sLmt, CommonValues.macAddress));
                stInfo = new JSONObject(jsonOutput.toString());
                jsonOutput = null;
                if (stInfo != null && stInfo.length() != 0) {
                    stInfo1 = stInfo.getJSONObject("Output");
                    String status2 = stInfo1.getJSONObject("Result").getString("Status");
                    if (status2.equals("success")) {
                        JSONArray catArry = stInfo1.getJSONArray("BookInfo");
                        b3.setSliderDetail_Name("Search Result for: '" + srchTxt + "'");
                        b3.setSliderBookJsonAry(catArry);
                        storeViewDetailsAl.add(b3);
                    } else {
                        srchEmty = stInfo1.getJSONObject("Result").getString("ErrorMessage");
                        srchErr_flag = true;
                    }
                } else {
                    stInfo = null;
                    jsonOutput = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            intrnetErr_flag = true;
        }
    }

    /**
     * The text is trimmed first, so an input of "   " becomes "" and produces the warning instead
     * of a request. For non-empty text, the search runs on a worker thread while a loading window
     * is shown.
     */
    private void searchValidation() throws JSONException {
        srchbx = getSearchBox().getTextField().getText().trim();
        if (srchbx.length() == 0 || srchbx.equals("")) {
            FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), "Please enter your Keyword to Search Books", mv.cv.langFileHM.get("Warning"), mv.cv);
            getSearchBox().getTextField().clear();
        } else {
            loadWndw = new AkbkLoadingWndw(mv);
            strSrchTask = getSrchBook(srchbx);
            Thread thread = new Thread(strSrchTask);
            thread.start();
            strSrchTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent event) {
                    loadWndw.dispose();
                    loadWndw = null;
                    // The books box is emptied and the search box cleared only after the fetch, so
                    // the text stays visible while the request runs. isSubFilter is left as it is,
                    // so a true value from a category view also adds the filter node to the search
                    // results.
                    getStoreBksBX().getChildren().clear();
                    dispBkInfo();
                    getSearchBox().getTextField().clear();
                    // Here the server's search message takes precedence over the connection
                    // warning, which is the reverse of the order in the other success handlers.
                    if (srchErr_flag) {
                        srchErr_flag = false;
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), srchEmty, mv.cv.langFileHM.get("Warning"), mv.cv);
                    } else if (intrnetErr_flag) {
                        intrnetErr_flag = false;
                        FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
                    }
                }
            });
        }
    }

    private Task<Void> getSrchBook(String srchbx) {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                getSearchBooks(srchbx);
                return null;
            }
        };
    }

    /**
     * Handles a click on the category list, which is shared by the top-level categories and the
     * sub-category list that catSubBooks builds. Before anything else, it removes the highlight
     * from the tab recorded in rmvSelCat.
     */
    private void getCategoryListfunc() throws JSONException {
        String back = null;
        nIb = getNib();
        catLbl[rmvSelCat].setStyle("");
        mv.txtSettings.setLabelStyle(catLbl[rmvSelCat], 17, "black", 1);
        System.out.println("size=" + nIb.size());
        int index = 0;
        try {
            // With no selection, getSelectedItem returns null and toString throws. The catch below
            // handles that and prints "Empty".
            String item = getCatListView().getSelectionModel().getSelectedItem().toString();
            // A repeated click on the same item does nothing unless the previous category fetch
            // set isError.
            if (item != listCheck || isError) {
                isError = false;
                if (isBack) {
                    // Worked index: after catSubBooks the list is "<-BACK", "Maths (12)", "Art
                    // (3)". Clicking "Art (3)" gives selected index 2, isBack turns it into 1, and
                    // entry 1 of the bean list is Art.
                    index = getCatListView().getSelectionModel().getSelectedIndex() - 1;
                } else {
                    index = getCatListView().getSelectionModel().getSelectedIndex();
                }
                listCheck = item;
                back = getCatListView().getSelectionModel().getSelectedItem().toString();
                if (!back.equals("<-BACK")) {
                    // catid, catname and catGrp are assigned for every bean up to the chosen
                    // index. After the break they hold the chosen bean, and the public fields keep
                    // those values for later use.
                    for (int i = 0; i < nIb.size(); i++) {
                        catid = nIb.get(i).getCatid();
                        catname = nIb.get(i).getCatname();
                        catGrp = nIb.get(i).getCatGrp();
                        if (i == index) {
                            System.out.println("catgroup " + catGrp);
                            getCatInfo(catid, catname, catGrp, "", "", "", "", "");
                            catFlag = false;
                            break;
                        }
                    }
                } else {
                    isBack = false;
                    isSub = true;
                    isSubFilter = false;
                    selectSelectdCategry(bName);
                }
            }
        } catch (Exception e) {
            System.out.println("Empty");
        }

    }

    /**
     * Fetches one category's books, filters and sub-categories on a worker thread with the given
     * language, price, age, sort and search values, while the wait cursor and loading window are
     * shown. On success it shows any sub-categories first, then either renders the books or, on a
     * book error, shows only the filter node.
     */
    public void getCatInfo(String cId, String catName, String catGrp, String catLan, String catPrice, String catAge
            , String catSort, String catSearch) {
        mv.getMainClass().getParentBP().setCursor(Cursor.WAIT);
        loadWndw = new AkbkLoadingWndw(mv);
        strBkCatTask = getCatBKs(cId, catName, catGrp, catLan, catPrice, catAge, catSort, catSearch);
        Thread thread = new Thread(strBkCatTask);
        thread.start();
        strBkCatTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
            @Override
            public void handle(WorkerStateEvent event) {
                mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
                loadWndw.dispose();
                loadWndw = null;
                // When sub-categories arrived, the list is replaced with them before rendering,
                // and isSubFilter is set so dispBkInfo includes the filter node with each row.
                if (subCatInfo_flag) {
                    try {
                        subCatInfo_flag = false;
                        isSubFilter = true;
                        catSubBooks(subCatInfoAry);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                if (!subCatErr_flag) {
                    getStoreBksBX().getChildren().clear();
                    dispBkInfo();
                } else {
                    // On a book error, the filter node is shown together with the box of the last
                    // rendered StoreBooksController, which is hidden. This keeps the filters
                    // usable while no books are shown.
                    getStoreBksBX().getChildren().clear();
                    view.getEntireVBX().setVisible(false);
                    getStoreBksBX().getChildren().addAll(getFiltcon(), view.getEntireVBX());
                }
                if (subCatErr_flag) {
                    subCatErr_flag = false;
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), catEmty, mv.cv.langFileHM.get("Warning"), mv.cv);
                } else if (intrnetErr_flag) {
                    intrnetErr_flag = false;
                    FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
                }
            }
        });
    }

    private Task<Void> getCatBKs(String cId, String catName, String catGrp, String catLan, String catPrice
            , String catAge, String catSort, String catSearch) {
        return new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                getCatBkInfo(cId, catName, catGrp, catLan, catPrice, catAge, catSort, catSearch);
                return null;
            }
        };
    }

    /**
     * Sends the category id, group, page "1", limit "25", the value from getMacAddress and the
     * five filter values. It reads seven separate statuses from Output.Result.
     */
    private void getCatBkInfo(String cId, String catName, String catGrp, String catLan, String catPrice, String catAge
            , String catSort, String catSearch) {
        storeViewDetailsAl = new ArrayList<>();
        String cIp = getmacAddr.getMacAddress(), cPg = "1", cLmt = "25";
        String cLan = catLan, cPrice = catPrice, cAge = catAge, cSort = catSort, cSearch = catSearch;
        if (SoapServices.isInternetReachable()) {
            try {
                String jsonOutput = soapServices.getCategoryBooks(cId, catGrp, cPg, cLmt, cIp, cLan, cPrice, cAge
                        , cSort, cSearch);
                System.out.println("cat json " + jsonOutput);
                JSONObject stInfo = new JSONObject(jsonOutput.toString());
                jsonOutput = null;
                if (stInfo != null && stInfo.length() != 0) {
                    JSONObject stInfo1 = stInfo.getJSONObject("Output");
                    // Every status key is read with getString before any of them is checked. If
                    // one key is missing, an exception is thrown and the catch drops the whole
                    // response, so neither the books nor the filters change.
                    String sta1 = stInfo1.getJSONObject("Result").getString("BookStatus");
                    String sta2 = stInfo1.getJSONObject("Result").getString("SubCategoryStatus");
                    String sta3 = stInfo1.getJSONObject("Result").getString("AgeStatus");
                    String sta4 = stInfo1.getJSONObject("Result").getString("PriceStatus");
                    String sta5 = stInfo1.getJSONObject("Result").getString("SearchStatus");
                    String sta6 = stInfo1.getJSONObject("Result").getString("SortStatus");
                    String sta7 = stInfo1.getJSONObject("Result").getString("LanguageStatus");
                    if (sta1.equals("success")) {
                        BannerInfobean ar = new BannerInfobean();
                        StoreViewDetailBean bean = new StoreViewDetailBean();
                        int bk_Count = stInfo1.getJSONObject("Result").getInt("TotalBooks");
                        String bkCnt = "" + bk_Count;
                        ar.setBookCount(bkCnt);
                        JSONArray BookInfoAry = stInfo1.getJSONArray("BookInfo");
                        bean.setSliderDetail_Name(catName);
                        bean.setSliderBookJsonAry(BookInfoAry);
                        storeViewDetailsAl.add(bean);
                    } else if (sta1.equals("error")) {
                        catEmty = stInfo1.getJSONObject("Result").getString("BookErrorMessage");
                        subCatErr_flag = true;
                        isError = true;
                    }
                    // The map is cleared and refilled on every parsed response. It always ends
                    // with at least the four keys that get null on failure, so a new
                    // FilterController is built each time, after the map is filled so that it can
                    // read the new arrays.
                    filter.clear();
                    if (sta3.equals("success")) {
                        JSONArray AgeInfoAry = stInfo1.getJSONArray("AgeInfo");
                        filter.put("Age", AgeInfoAry);
                    } else {
                        filter.put("Age", null);
                    }
                    if (sta4.equals("success")) {
                        JSONArray PriceInfoAry = stInfo1.getJSONArray("PriceInfo");
                        filter.put("Price", PriceInfoAry);
                    } else {
                        filter.put("Price", null);
                    }
                    if (sta5.equals("success")) {
                        JSONArray SearchInfoAry = stInfo1.getJSONArray("SearchInfo");
                        filter.put("Search", SearchInfoAry);
                    }
                    if (sta6.equals("success")) {
                        JSONArray SortInfoAry = stInfo1.getJSONArray("SortInfo");
                        filter.put("Sort", SortInfoAry);
                    } else {
                        filter.put("Sort", null);
                    }
                    if (sta7.equals("success")) {
                        JSONArray LanguageInfoAry = stInfo1.getJSONArray("LanguageInfo");
                        filter.put("Language", LanguageInfoAry);
                    } else {
                        filter.put("Language", null);
                    }
                    if (filter != null && filter.size() != 0) {
                        if (getFiltcon() != null) {
                            setFiltcon(null);
                        }
                        setFiltcon((new FilterController(this)));
                    }
                    // A "success" SubCategoryStatus hands the array to the success handler through
                    // subCatInfoAry and subCatInfo_flag. An "error" status sets isSrchFilter
                    // instead.
                    if (sta2.equals("success")) {
                        subBkId = cId;
                        subBkName = catName;
                        subCatGrp = catGrp;
                        subCatInfoAry = stInfo1.getJSONArray("SubCategoryInfo");
                        subCatInfo_flag = true;
                    } else if (sta2.equals("error")) {
                        isSrchFilter = true;
                    }
                } else {
                    stInfo = null;
                    jsonOutput = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            intrnetErr_flag = true;
        }

    }

    /**
     * Rebuilds the category list from sub-category objects with Name, Id and TotalBooks. It puts
     * "<-BACK" at index 0, which is why isBack is set. Example:
     * {"Name":"Maths","Id":"7","TotalBooks":"12"} becomes the entry "Maths (12)", and its bean
     * gets an empty category group.
     */
    public void catSubBooks(JSONArray subCatInfo) throws JSONException {
        isBack = true;
        ObservableList<String> items = FXCollections.observableArrayList();
        items.add("<-BACK");
        JSONObject cat;
        String subCatName, subCatId, subCatBk;
        // The bean list is cleared before it is refilled, so its indices line up with the list
        // items after the Back entry.
        nib.clear();
        for (int i = 0; i < subCatInfo.length(); i++) {
            cat = subCatInfo.getJSONObject(i);
            BannerInfobean ar = new BannerInfobean();
            subCatName = cat.getString("Name");
            subCatId = cat.getString("Id");
            subCatBk = cat.getString("TotalBooks");
            ar.setCatid(subCatId);
            ar.setCatname(subCatName);
            ar.setCatGrp("");
            ar.setBookCount(subCatBk);
            nib.add(ar);
        }
        for (int i = 0; i < nib.size(); i++) {
            node = nib.get(i);
            items.add(node.getCatname() + " " + "(" + node.getBookCount() + ")");
        }
        getCatListView().getItems().clear();
        getCatListView().setItems(items);
    }

    /**
     * Adds one separator and one StoreBooksController box per entry of storeViewDetailsAl, capped
     * at ten. Each controller is given its row index. view keeps the last controller created, and
     * getCatInfo's error branch uses it.
     */
    public void dispBkInfo() {
        for (int i = 0; i < storeViewDetailsAl.size() && i < 10; i++) {
            Separator sep = new Separator();
            sep.setOrientation(Orientation.HORIZONTAL);
            view = new StoreBooksController(this, i);
            if (isSubFilter) {
                getStoreBksBX().getChildren().addAll(sep, getFiltcon(), view.getEntireVBX());
            } else {
                getStoreBksBX().getChildren().addAll(sep, view.getEntireVBX());
            }
        }
    }

    /**
     * Registers the same handler for clicks on every control, and also for enter events on the
     * tabs and on the menu and store labels. Tabs are covered only if catLbl already holds them
     * when this runs.
     */
    private void addMouseListener(EventHandler<MouseEvent> eh) {
        getMenuLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getStoreLBL().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getSearchBtn().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        for (int i = 0; i < catLbl.length; i++) {
            catLbl[i].addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        }
        for (int i = 0; i < catLbl.length; i++) {
            catLbl[i].addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
        }
        getCatListView().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getLibMenu().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getSettingMenu().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getPublisherMenu().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getStoreMenu().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getMenuLBL().addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
        getStoreLBL().addEventHandler(MouseEvent.MOUSE_ENTERED, eh);
    }

    /**
     * Mirrors addMouseListener call for call. removeEventHandler matches the handler by instance,
     * so it must be given the same mh that was added, and catLbl must still hold the same labels.
     */
    private void removeMouseListener(EventHandler<MouseEvent> eh) {
        getMenuLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getStoreLBL().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getSearchBtn().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        for (int i = 0; i < catLbl.length; i++) {
            catLbl[i].removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        }
        for (int i = 0; i < catLbl.length; i++) {
            catLbl[i].removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
        }
        getCatListView().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getLibMenu().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getSettingMenu().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getPublisherMenu().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getStoreMenu().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getMenuLBL().removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
        getStoreLBL().removeEventHandler(MouseEvent.MOUSE_ENTERED, eh);
    }

    /**
     * Only key presses on the search box are listened to, and only Enter acts on them in
     * keyHandler.
     */
    private void addKeyListener(EventHandler<KeyEvent> kh) {
        getSearchBox().addEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    /**
     * Enter in the search box runs the same validation and search as the search button. Any
     * exception is printed, so a failed search never escapes the key event.
     */
    private void keyHandler(KeyEvent ke) {
        try {
            Object source = ke.getSource();
            KeyCode code = ke.getCode();
            if (source == null) {
                return;
            }
            if (source.equals(getSearchBox()) && code == KeyCode.ENTER) {
                searchValidation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeKeyListener(EventHandler<KeyEvent> kh) {
        getSearchBox().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
    }

    public ArrayList<BannerInfobean> getBannerImgAl() {
        return bannerImgAl;
    }

    public void setBannerImgAl(ArrayList<BannerInfobean> bannerImgAl) {
        this.bannerImgAl = bannerImgAl;
    }

    public ArrayList<SliderMenuBean> getSliderInfoAl() {
        return sliderInfoAl;
    }

    public void setSliderInfoAl(ArrayList<SliderMenuBean> sliderInfoAl) {
        this.sliderInfoAl = sliderInfoAl;
    }

    public ArrayList<StoreViewDetailBean> getStoreViewDetailsAl() {
        return storeViewDetailsAl;
    }

    public void setStoreViewDetailsAl(ArrayList<StoreViewDetailBean> storeViewDetailsAl) {
        this.storeViewDetailsAl = storeViewDetailsAl;
    }

    public boolean getBkCntlimit() {
        return bkCntlimit;
    }

    public void setBkCntlimit(boolean bkCntlimit) {
        this.bkCntlimit = bkCntlimit;
    }

    public LibraryView getLibView() {
        return LibView;
    }

    /**
     * Returns the live map that getCatBkInfo rebuilds, not a copy, so readers see whatever the
     * latest category response put in it.
     */
    public HashMap<String, JSONArray> getFilter() {
        return filter;
    }

    public FilterController getFiltcon() {
        return filtcon;
    }

    public void setFiltcon(FilterController filtcon) {
        this.filtcon = filtcon;
    }

    public SearchFilterController getSrchFiltCon() {
        return srchFiltCon;
    }

    public void setSrchFiltCon(SearchFilterController srchFiltCon) {
        this.srchFiltCon = srchFiltCon;
    }

    /**
     * Detaches both handlers using the instances created in the constructor. It also forgets the
     * open slider, so a later Back finds no tab to reselect.
     */
    public void dispose() {
        removeMouseListener(mh);
        removeKeyListener(keyh);
        bId = bName = null;
    }

}
