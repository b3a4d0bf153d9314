/*
 * Runs a text search within the current store category when the user presses Enter in the search
 * box. The constructor copies the age, language, price, sort and search keys from the shared
 * CommonVariables, and the category id, name and group from the StoreController. It then registers
 * a key-pressed handler on the search box that the parent view builds. On Enter, the trimmed text
 * is written back to mv.cv.srchKey and sent, with the stored keys, to StoreController.getCatInfo.
 */
package ael.store.Filter;

import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.service.soap.SoapServices;
import ael.store.storeview.StoreController;

import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import org.json.JSONArray;

public class SearchFilterController extends SearchFilterView{
	
	private SoapServices soapServices;
	private SearchFilterController.AddMouseHandler mh;
	private SearchFilterController.KeyHandler keyh;
	private String sortId;	
	/**
	 * Forwards each mouse event to mouseEventHandler of the enclosing controller instance.
	 */
	private class AddMouseHandler implements EventHandler<MouseEvent>{

		@Override
		public void handle(MouseEvent me) 
		{
			mouseEventHandler(me);
		}		
	}
	/**
	 * Forwards each key event to keyHandler of the enclosing controller instance.
	 */
	private class KeyHandler implements EventHandler<KeyEvent>{

		@Override
		public void handle(KeyEvent ke) 
		{
			keyHandler(ke);
		}		
	}
	private  String searchBox=""; 
	private StoreController strContlr;
	private String catid,catname,catGrp,sample;
	private MainView mv;
	private CommonVariables cv;
	private String ageKey,lanKey,priceKey;
	private JSONArray sortJsonAry,ageJsonAry,langJsonAry,priceJsonAry;
	private ArrayList<JSONArray> filterJson;
	private ArrayList<String> filterName;

	/**
	 * Replaces only the price key used by later searches; it neither updates cv.priceKey nor
	 * starts a search.
	 */
	public void setPriceKey(String searchString)
	{
		priceKey=searchString;
	}
	private int chkBxCount = 0;
	/**
	 * The filter keys are copied once here, so later changes to cv keys are not seen by searches
	 * from this instance. super has already built the search box, so addKeyListener can attach to
	 * it.
	 */
	public SearchFilterController(StoreController strCntlr) 
	{
		super(strCntlr);		
		mv = strCntlr.getMv();
		cv=mv.cv;
		ageKey=cv.ageKey;
		lanKey=cv.lanKey;
		priceKey=cv.priceKey;
		sortId=cv.sortKey;
		searchBox=cv.srchKey;
		strContlr=strCntlr;
		catid=strCntlr.catid;
		catname=strCntlr.catname;
		catGrp=strCntlr.catGrp;
		mh=new AddMouseHandler();
		addMouseListener(mh);
		keyh=new KeyHandler();
		addKeyListener(keyh);
	}
	private void mouseEventHandler(MouseEvent me)
	{
		Object obj= me.getSource();		
		if(obj==null)
			return;
	}
	/**
	 * Passes the stored category and filter keys plus the given text to getCatInfo; any exception
	 * is printed and swallowed, so the key handler never sees it.
	 */
	private void getSubSearchBook(String srchBox) 
	{
		try{
			strContlr.getCatInfo(catid,catname,catGrp,lanKey,priceKey,ageKey,sortId,srchBox);
		
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}	
	private void searchValidation() 
	{
		// Trims surrounding spaces, so "  war  " is searched as "war". Storing it in cv.srchKey
		// lets the next SearchFilterView start with this text in its box.
		searchBox=getSearchBox().getTextField().getText().trim();
		mv.cv.srchKey=searchBox;			
		getSubSearchBook(searchBox);
	}	
	private void addMouseListener(EventHandler<MouseEvent> eh)
	{
	}
	private void removeMouseListener(EventHandler<MouseEvent> eh)
	{
	}
	
	/**
	 * Registers for KEY_PRESSED on the SearchBox node; removeKeyListener detaches only when given
	 * this same handler instance.
	 */
	private void addKeyListener(EventHandler<KeyEvent> kh)
	{
		getSearchBox().addEventHandler(KeyEvent.KEY_PRESSED,kh);
	}
	private void removeKeyListener(EventHandler<KeyEvent> kh)
	{
		getSearchBox().removeEventHandler(KeyEvent.KEY_PRESSED, kh);	
	}
	/**
	 * Any exception from the search is printed and swallowed, so one failed search does not break
	 * later key presses.
	 */
	private void keyHandler(KeyEvent ke)
	{
		try{
			Object obj=ke.getSource();
			KeyCode code=ke.getCode();
			if(obj==null)
				return;
			// The handler is registered on the search box, so the event source is that box; in
			// practice only the key code decides, and every key except Enter is ignored.
			if(obj.equals(getSearchBox())&& code ==KeyCode.ENTER)
			{
				 searchValidation();
			}
		}catch(Exception e){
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
	public StoreController getStrContlr() {
		return strContlr;
	}
	public String getCatid() {
		return catid;
	}
	public String getCatname() {
		return catname;
	}
	public String getCatGrp() {
		return catGrp;
	}
	
}
