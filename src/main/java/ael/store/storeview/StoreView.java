/*
 * Assembles the store screen on the Reader layout: a header with menu and store icons, a title and
 * a search box; a dark footer; a center with a banner strip and a scrolling books box; and a
 * category list on the left of the center. Category data comes from a SOAP call as JSON. It is
 * kept as BannerInfobean entries in nib and as names in the list view, in the same order. The
 * store, library and publisher menus are placed in a side VBox on the root's left, and the close
 * methods remove the side box and the category box again.
 */
package ael.store.storeview;

import ael.customdesign.Menu;
import ael.main.MainView;
import ael.security.datasource.CommonValues;
import ael.service.soap.SoapServices;
import ael.store.reader.Reader;
import ael.utilities.FXOptionPane;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreView extends Reader
{   
    public Menu libMenu,publisherMenu,settingMenu,storeMenu;
    private MainView mv;
    private SoapServices soapServices ;
    /**
     * After the list is built this holds the last category bean read.
     */
    public BannerInfobean node= new BannerInfobean();
    /**
     * Entry i corresponds to row i of the category list view, because both are filled from the
     * same loop order.
     */
    ArrayList<BannerInfobean> nib =new ArrayList<>();
    /**
     * Title shown in the header; it stays "Store" for the app store.
     */
    String store_Header="Store";
    boolean isSubcty = false;
    public  boolean isSubcty() 
    {
        return isSubcty;
    }
    public  void setSubcty(boolean isSubcty) 
    {
        this.isSubcty = isSubcty;
    }
    
    /**
     * The bean is read only when isAppStore is false, so it may be null for the app store.
     */
    public StoreView(MainView main,boolean isAppStore,StoreThumbnailBean bean)
    {
        super(main);
        if(isAppStore == false)
        {
            store_Header=bean.getStore_Name();
        }          
        mv=main;
        instanceCreation();
    }

    private void instanceCreation() 
    {
        libMenu = new Menu(mv.txtSettings);
        publisherMenu = new Menu(mv.txtSettings);
        settingMenu = new Menu(mv.txtSettings);
        storeMenu = new Menu(mv.txtSettings);
        soapServices = new SoapServices();
        
        // Each menu gets its controller here, once, before showLibMenuList calls createMenu on it.
        libMenu.setController();
        publisherMenu.setController();
        settingMenu.setController();
        storeMenu.setController();
    }
    
    /**
     * Each step fills its own region: the header goes at the root's top, the footer at the bottom,
     * the content at the root's center, and the categories at the left of the center pane.
     */
    void createUI()
    {
        buildHeader();
        build_StrFooterBar();
        buildContent();
        buildCatMenus();
    }
    
    /**
     * Rebuilds the menu entries with localized labels on every call; clearing first keeps repeated
     * calls from adding the menus twice, and the order is store, library, publisher from top to
     * bottom.
     */
    public void showLibMenuList()
    {    
        libMenu.createMenu("Library.png", mv.cv.langFileHM.get("Library_view"), 23, 23);
        storeMenu.createMenu("store_icon.png", mv.cv.langFileHM.get("Store view"), 23, 23);
        getMenuVBX().getChildren().clear();
        getMenuVBX().setPrefWidth(300);
        getMenuVBX().getChildren().addAll(storeMenu,libMenu,publisherMenu);
        buildLibMenus();
    }
    
    public void showCatMenuList(boolean is_AppStore)
    {  
        
        // When the network is unreachable, only a localized warning dialog is shown and nib and
        // the list are left as they were.
        if(SoapServices.isInternetReachable()==true)
        {   
            try
            {
                System.out.println("menu list");
                String jsonText = soapServices.getCategoryList();
                JSONObject cobj = new JSONObject(jsonText.toString());
                jsonText = null;
                // An empty reply object leaves nib and the list untouched.
                if(cobj ==null || cobj.length() ==0)
                {
                    cobj =null;
                    jsonText =null;
                }
                else 
                {
                    JSONObject cjsonout=cobj.getJSONObject("Output");
                    String status = cjsonout.getJSONObject("Result").getString("Status");
                    System.out.println("Cjsonout:"+cjsonout);
                    // Expected shape: Output holds Result.Status and a Categories array whose
                    // items carry CategoryName, CategoryId and CategoryGroup. Any status other
                    // than "success" returns without changes.
                    if (status.equals("success"))
                    {

                        JSONArray catinfoAry = cjsonout.getJSONArray("Categories");
                        // nib is cleared before refilling so repeated calls do not accumulate
                        // entries; a reply with 3 categories leaves 3 beans and 3 rows.
                        nib.clear();
                        for(int i = 0; i < catinfoAry.length(); i++) 
                        {
                            JSONObject cat = catinfoAry.getJSONObject(i);
                            BannerInfobean info =new BannerInfobean();
                            String catName = cat.getString("CategoryName");
                            String catId = cat.getString("CategoryId");
                            String catGrp = cat.getString("CategoryGroup");
                            info.setCatid(catId);
                            info.setCatname(catName);
                            info.setCatGrp(catGrp);
                            nib.add(info);
                        }
                        getCatListView().getItems().clear();            
                        ObservableList<String> items = FXCollections.observableArrayList ();
                        for(int i=0;i<nib.size();i++)
                        {
                           node = nib.get(i);
                           items.add(node.getCatname());
                        }
                        getCatListView().getItems().clear(); 
                        // setItems replaces the whole list with the freshly built names.
                        getCatListView().setItems(items);
                    }
                    else return;
                }
            }
            catch(Exception e) 
            {
                System.out.println(e);
            }
        } 
        
        else
        {
            FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get(SoapServices.getInterntConRes()), mv.cv.langFileHM.get("Warning"), mv.cv);
        }
    }
    protected void buildLibMenus()
    {
        getMenuVBX().setStyle("-fx-background-color:#434547;");
        getRootBP().setLeft(getMenuVBX());
    }
    public void buildCatMenus()
    {
        // getResource returns null when ListView.css is not on the classpath under cssPath, and
        // toExternalForm then throws.
        String cssUrl = getClass().getClassLoader().getResource(CommonValues.cssPath+"/"+"ListView.css").toExternalForm();
        VBox catVbx= new VBox();
        // Clearing first keeps a single copy of the stylesheet when this method runs again.
        getCatListView().getStylesheets().clear();
        getCatListView().getStylesheets().add(cssUrl);
        catVbx.setStyle("-fx-border-color: #99b766;-fx-background-color: null;-fx-padding: 0.0;");
        getCatLbl().setFont(new Font("Arial", 17));
        getCatLbl().setStyle("-fx-font-weight: bold;");
        getCatLbl().setText("Categories");
        // The list is wrapped in catVbx; closeCatMenuList removes the list's parent, which is this
        // box.
        catVbx.getChildren().addAll(getCatLbl(),getCatListView());
        getCenterBP().setPrefWidth(500);
        getCenterBP().setLeft(catVbx);
        getCatListView().setPrefHeight(1023);
        getCatListView().setMinWidth(300);
        getCatListView().setMaxWidth(300);
    }
    
    public void closeLibMenuList()
    {
        // Takes the side menu box off the root; showLibMenuList followed by buildLibMenus puts it
        // back on the left.
        getRootBP().getChildren().remove(getMenuVBX());
    }
    
    public void closeCatMenuList()
    {
        nib.clear();
        // Removes the box that buildCatMenus wrapped around the list, together with its heading,
        // and empties nib.
        getCenterBP().getChildren().remove(getCatListView().getParent());
    }
    public ArrayList<BannerInfobean> getNib() 
    {
        return nib;
    }

    /**
     * Replacing the list changes only the beans; the rows in the list view are not rebuilt.
     */
    public void setNib(ArrayList<BannerInfobean> nib)
    {
        this.nib = nib;
    }

    private void buildHeader()
    {
        mv.txtSettings.setImageInLabel(getMenuLBL(), "Library_str.png", 30, 25, true);        
         mv.txtSettings.setImageInLabel(getStoreLBL(), "store_icon_white_1.png", 30, 25,  true);  
         getSearchBox().setSearchBoxStyle(getSearchBox().getTextField(),mv.cv.langFileHM.get("Search"));
         getSearchBox().setPadding(new Insets(0, 20, 0, 0));
         getSearchBox().designSearchBox ();
         getSearchBox().setTraverse();
         getSearchBox().setSpacing(5);
         getSearchBox().getChildren().add(0,getStoreLBL());
         
         getTitleLBL().setText(store_Header);
         getSearchBtn().setText("Search");
         getHeaderLeftHBX().setSpacing(15);
         getHeaderLeftHBX().getChildren().addAll(getMenuLBL(),getStoreLBL());
         getHeaderRghtHBX().getChildren().addAll(getSearchBox());
         // Three grid panes with equal preferred widths sit side by side, aligned left, center and
         // right, so the icons hug the left, the title stays centered and the search box sits on
         // the right.
         GridPane gp1 = new GridPane();
         GridPane gp2 = new GridPane();
         GridPane gp3 = new GridPane();
         gp1.setPrefWidth(1023);
         gp2.setPrefWidth(1023);
         gp3.setPrefWidth(1023);
         gp1.setAlignment(Pos.CENTER_LEFT);
         gp2.setAlignment(Pos.CENTER);
         gp3.setAlignment(Pos.CENTER_RIGHT);
         gp1.add(getHeaderLeftHBX(),0,0);
         gp2.add(getTitleLBL(),0,0);
         gp3.add(getHeaderRghtHBX(), 0, 0);
         HBox hbx= new HBox();
         hbx.setPadding(new Insets(0,20,0,20));
         hbx.getChildren().addAll(gp1,gp2,gp3);
         mv.txtSettings.setLabelStyle(getTitleLBL(), 20, "#FFF",3); 
         mv.txtSettings.setLabelStyle(getSearchTxtLBL(),20, "#FFF",3);
         // The header takes its colour from CommonValues.appColor and is sized to the main window
         // width at build time and 50 px high.
         getHeaderBP().setStyle("-fx-background-color:"+CommonValues.appColor+";");
         getHeaderBP().setPrefSize(mv.getMainClass().getWindowWidth(), 50);
         getHeaderBP().setCenter(hbx);
         getRootBP().setTop(getHeaderBP());
    }  
    private void build_StrFooterBar()
    {
        getStrFooterBar().setStyle("-fx-background-color:#1F1F1F;");
        // The footer is sized to the window width at build time and 30 px high.
        getStrFooterBar().setPrefSize(mv.getMainClass().getWindowWidth(), 30);
        getRootBP().setBottom(getStrFooterBar());
    }
   
    private void buildContent()
    {
        getBannerHBX().setPrefHeight(35);
        getBannerHBX().setPadding(new Insets(0,0,5,0));
        // The books box sits inside the scroll pane so long shelves scroll, with the 35 px banner
        // strip above them.
        getBkScrollPane().setContent(getStoreBksBX());
        getBannerVBX().getChildren().addAll(getBkScrollPane());
        getBkScrollPane().setPrefHeight(1023);
        getCenterBP().setTop(getBannerHBX());
        getCenterBP().setCenter(getBannerVBX());
        
        getRootBP().setCenter(getCenterBP());
    }

    public Menu getLibMenu() {
        return libMenu;
    }

    public void setLibMenu(Menu libMenu) {
        this.libMenu = libMenu;
    }

    public Menu getPublisherMenu() {
        return publisherMenu;
    }

    public void setPublisherMenu(Menu publisherMenu) {
        this.publisherMenu = publisherMenu;
    }

    public Menu getSettingMenu() {
        return settingMenu;
    }

    public void setSettingMenu(Menu settingMenu) {
        this.settingMenu = settingMenu;
    }

    public Menu getStoreMenu() {
        return storeMenu;
    }

    public void setStoreMenu(Menu storeMenu) {
        this.storeMenu = storeMenu;
    }

   
    
}
