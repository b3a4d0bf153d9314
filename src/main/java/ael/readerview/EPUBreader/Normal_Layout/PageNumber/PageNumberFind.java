/*
 * Counts the pages of every chapter, one chapter at a time, in a hidden web window, and passes the
 * totals to the reader's slider. loadChapter starts a daemon task that looks up the chapter's
 * file. On success the window loads that file, appends the chapter's page count to totPagelist and
 * one pageInfo entry per page, then calls loadChapter with the next index. Past the last chapter,
 * the lists and the grand total go to setSlider. setCancel(true) stops the chain at the next
 * loadChapter call.
 */
package ael.readerview.EPUBreader.Normal_Layout.PageNumber;

import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.ReadEPUBfile;

import java.util.ArrayList;

import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class PageNumberFind {
	
	private Task<Void> findTask;
	private String curChapname, curUrlS;
	private ArrayList<String> pageInfo;
	private ArrayList<Integer> totPagelist;
	private PageNavigationNode pgNavNode;
	private DummyWindow dummywindow;	
	private ReadEPUBfile readEpubFile;
	private MainView mv;
	private int index, curChapIndex, totPages, firstPage, lastPage;
	private boolean isCancel;
	
	public PageNumberFind(ReadEPUBfile readEpubFile){
		this.readEpubFile = readEpubFile;
		mv = readEpubFile.getmainClass();
		dummywindow = new DummyWindow(this);
		totPagelist = new ArrayList<Integer>();
		pageInfo = new ArrayList<String>();
		firstPage = 1;
		lastPage = 0; 
		isCancel = false;
		index = 0;
		totPages = 0;
		curChapIndex = 0;
		loadChapter(curChapIndex);
	}
	
	/** 
	 * First get the chapter index, call method DummyWindow to get the chapter total pages. 
	 * After getting chapter totalpages, again call this method with index + 1 as argument, and 
	 * finally after all pages of chapters are set, it call method Slider to set scroll values.
	 **/
	
	public void loadChapter(int chapindex){
		// The background task and the window's load listener both read this field, so it is set
		// before anything else.
		curChapIndex = chapindex;
		
		// Cancellation is checked only here, between chapters, so the chapter now loading still
		// finishes.
		if(isCancel) {		 	
			disposeDummyWindow(); dispose();
		 }else {
			if(curChapIndex < mv.cv.pgNavVC.size()) {							
				curChapname = getChapter(curChapIndex);
				findTask = new Task<Void>() {	
					@Override protected Void call() throws Exception {
						// This runs off the JavaFX thread and reads the curChapIndex field when
						// the task runs.
						pgNavNode = mv.cv.pgNavVC.get(curChapIndex);
						curUrlS =  pgNavNode.getFile();
						return null;
					}	
				};
				// Succeeded handlers run on the JavaFX application thread, where the web engine
				// must be used.
				findTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
					@Override public void handle(WorkerStateEvent e) { 
						dummywindow.browser(curUrlS);
					}
				});
				findTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
					// On failure the chain ends without reaching setSlider.
					@Override public void handle(WorkerStateEvent e) {	dispose();}
				});
				findTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
					@Override public void handle(WorkerStateEvent e) {
						disposeDummyWindow();
						dispose();
				}});
				Thread t = new Thread(findTask);
				t.setDaemon(true);
				t.start();		
			} else { 
				// For example, with 3 chapters, loadChapter(3) lands here after chapters 0 to 2
				// have been counted.
				disposeDummyWindow();
				readEpubFile.setSlider(pageInfo, totPagelist, totPages);
			}
		}	
	}
	
	private void disposeDummyWindow() {
		// dispose checks dummywindow for null, so nulling it here keeps the window from being
		// disposed twice.
		dummywindow. dispose(); dummywindow = null;
	}
	
	/**
	 * The chapter name is got from Table of Contents in SRC attribute.
	 **/
	private String getChapter(int chapter) {
		PageNavigationNode pgNavNd = mv.cv.pgNavVC.get(chapter);
		String src = pgNavNd.getHrefVal(); String name = null;
		// The title comes from the TOC entry whose URL matches this chapter's href; an unmatched
		// href gets three spaces.
		int index = mv.cv.tocChapUrlAL.indexOf(src);
		if (index >= 0)  
			name = mv.cv.tocChapTileAL.get(index).toString();
		else
			name = "   ";
		// Commas are removed, so "One, Two" becomes "One Two".
		if (name.contains(","))
			name = name.replaceAll(",", "");
		return name;
	}
	
	public MainView getMainView(){
		return mv;
	}
	
	public ReadEPUBfile getReadControl(){
		return readEpubFile;
	}
	
	public int getCurChapIndex(){
		return curChapIndex;
	}
	
	public int getTotalPages(){
		return totPages;
	}
	
	public int getFirstPages(){
		return firstPage;
	}
	
	public int getLastPages(){
		return lastPage;
	}
	
	public int getIndex(){
		return index;
	}
	
	public ArrayList<String> getPageInfoarrayList(){
		return pageInfo;
	}
	
	public Task<Void> getFindtask(){
		return findTask;
	}
	
	public ArrayList<Integer> getTotPageList(){
		return totPagelist;
	}
	
	public String getCurChapname(){
		return curChapname;
	}
	
	public boolean isCancel(){
		return isCancel;
	}
	
	public void setCancel(boolean iscan){
		isCancel = iscan;
	}
	
	public void setCurChapIndex(int curChap){
		curChapIndex = curChap;
	}
	
	public void setTotalPages(int totalPage){
		totPages = totalPage;
	}
	
	public void setIndex(int ind){
		index = ind;
	}
	
	public void setFirstPage(int ind){
		firstPage = ind;
	}
	
	public void setLastPage(int ind){
		lastPage = ind;
	}
	
	public void dispose(){
		// The window may already be disposed and null after cancellation or the last chapter.
		if(dummywindow != null){
			dummywindow.dispose(); dummywindow = null;
		}
		findTask = null; totPagelist = null; mv = null;
		readEpubFile = null; pgNavNode = null;
	}
}
