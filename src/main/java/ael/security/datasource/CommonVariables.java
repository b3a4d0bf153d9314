/*
 * Holds mutable state for one MainView, which exposes it as cv. It covers the open book's pages,
 * chapters and positions, table-of-contents and search lists, dialog texts, filter keys, view
 * flags and layout sizes. The constructor creates every collection empty, so callers can add to
 * them without null checks. The filter keys start as "". Other fields keep Java defaults (null, 0
 * or false) until code sets them, so readers must allow for those values.
 */
package ael.security.datasource;

import ael.Download.DownloadingNode;
import ael.extractor.PageNavigationNode;
import ael.security.login.AccountBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class CommonVariables {
	
	public String fSeprator;
	public HashMap<String, PageNavigationNode> bkPagesHM;
	public Vector<PageNavigationNode> pgNavVC;
	public HashMap<Integer, String> tocLstHM;
	/**
	 * Keys are display texts such as "Warning"; the value is what the dialog shows. A missing key
	 * yields null.
	 */
	public HashMap<String,String> langFileHM;
	public HashMap<String, String> delLibBkHM;
	public ArrayList<String> tocChapUrlAL;
	public ArrayList<String> tocChapTileAL;
	public ArrayList<String> searchMenu;
	public ArrayList<String> searchMenuIndex;
	public ArrayList<DownloadingNode> downloadingAL;
	public boolean isprePaginated;
	public boolean isFound;
	public boolean isMediaOverlayCssFound; 
	public boolean isnewEpub;
	public boolean isFixedLayoutEPub;
	public boolean isEpub;
	public boolean isPdf;
	public boolean isDRM;
	public boolean isRTL;
	public boolean isLibraryView;
	public boolean isStoreView;
	/**
	 * When true and colBkBean is set, CheckSystemRegistered syncs colBkBean instead of the account
	 * book bean.
	 */
	public boolean isCollectionView;
	public boolean isSinglePage;
	public boolean chkRefundEnable;
	public boolean isAutoPlay;
	public boolean isMathJaxFn;
	
	public int totBooksFound;// total books in library
    public int totSortBkFound;
	public int bkCurPageNo;
	public int bkTotPageNo;
	public int totPageNo;
	public int curPageNo;
	public int curChapIndex;
	public int curScrlTopPos;
	public int docScrollH;
	public int liveBook;
	public int sampleBook;
	public int appLanugSet;
	public int appLanugName;
	public int fontIncrSize;
	public int synSetting;
	
	public String lanKey ="";
	public String ageKey="";
	public String priceKey="";
	public String sortKey= "";
	public String srchKey= "";
	public String opfFile;
	public String ncxFile;
	public String opfPath;
	public int lastVisitedChapter;
	public String curUrlS;
	public int lastVistedPg;
	public String bkIDS;
	public String bkTitleS;
	public String bkImgUrl;
	public String chapTitleS;
	public String fileTypeS;
	public String libBooksDispQuery;
	public String searchedText;
	public String bkISBN;
	public String theme;
	public int themeIndex;
	public boolean bookRTL;
	public String txtAlign;

	public double fontSize;
	public String fontUrl;
	public String fontFamily;
	public double appHight;
	public double appWidth;
	/**
	 * Null until set. CheckSystemRegistered tests it for null before using it.
	 */
	public AccountBookBean colBkBean;
public CommonVariables(){
	super();
	// Copied once from CommonValues, so it matches the platform file separator.
	fSeprator = CommonValues.fSeprator;
	bkPagesHM = new HashMap<String, PageNavigationNode>();
	tocLstHM = new HashMap<Integer, String>();
	langFileHM = new HashMap<String,String>();
	delLibBkHM =new HashMap<String, String>();	
	pgNavVC = new Vector<PageNavigationNode>();
	tocChapUrlAL = new  ArrayList<String>();
	tocChapTileAL= new ArrayList<String>();
	searchMenu= new ArrayList<String>();
	searchMenuIndex =new ArrayList<String>();
	downloadingAL = new ArrayList<DownloadingNode>();
	isprePaginated=false;
	isCollectionView=false;
}
}
