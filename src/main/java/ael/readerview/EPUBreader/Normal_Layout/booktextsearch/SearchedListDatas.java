/*
 * Searches the open book's chapters for a text, one chapter at a time. startSearching resets the
 * results and opens a DummyWebWindow. loadChapter looks up each chapter's file on a daemon thread
 * and hands it to that window on the JavaFX thread. A later chapter is searched only when
 * loadChapter is called again with its index. Once the index passes the last chapter, or
 * setCancel(true) has been set, closeBrowserWindow ends the search and restores the search box.
 * setListData turns the collected SearchNodeData into list labels.
 */
package ael.readerview.EPUBreader.Normal_Layout.booktextsearch;

import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.utilities.FXOptionPane;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

public class SearchedListDatas {

    private MainView mv;
    private EPUB_ReadController epubReadOntrol;
    private SearchBoxController searchBoxControl;
    private PageNavigationNode pgNavNode;
    private DummyWebWindow dummyWindow;
    private Task<Void> searchTask;
    /**
     * Matches collected for the current search and read by setListData; startSearching empties it.
     */
    private ArrayList<SearchNodeData> list;
    private String curUrlS, searchString;
    /**
     * Labels built by setListData; closeBrowserWindow treats an empty list as no match.
     */
    private ArrayList<Object> displayList;
    /**
     * Holds the chapter index last passed to loadChapter, not a page number.
     */
    private int curPage;
    /**
     * Checked only when loadChapter starts a chapter, so a cancel takes effect before the next
     * chapter rather than partway through one.
     */
    private boolean isCancel;

    public SearchedListDatas(SearchBoxController searchBoxControl) {

        this.searchBoxControl = searchBoxControl;
        epubReadOntrol = searchBoxControl.getreadController();
        mv = epubReadOntrol.getMainVIewClass();
        list = new ArrayList<>();
        displayList = new ArrayList<>();
    }

    public void startSearching(String searchTxt) {
        // Both lists are emptied first so an earlier search's results don't mix with this one.
        list.clear();
        displayList.clear();
        searchString = searchTxt;
        dummyWindow = new DummyWebWindow(searchString, this);
        // Without this reset, a cancel left over from an earlier search would end the new one at
        // chapter 0.
        setCancel(false);
        loadChapter(0);
    }

    public void loadChapter(int curChapNo) {

        try {
            // Recorded even when the index is past the end and the search is closing.
            curPage = curChapNo;
            if (curChapNo >= mv.cv.pgNavVC.size() || isCancel()) {
                closeBrowserWindow();
                return;
            }

            // The task only reads the chapter's file path; the browser call waits for
            // setOnSucceeded, which runs on the JavaFX thread that web content must be used from.
            searchTask = new Task<Void>() {
                @Override
                protected Void call() throws Exception {

                    pgNavNode = mv.cv.pgNavVC.get(curChapNo);
                    curUrlS = pgNavNode.getFile();
                    return null;
                }
            };
            searchTask.setOnSucceeded(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent ev) {
                    dummyWindow.browser(curUrlS);
                }
            });

            searchTask.setOnFailed(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent ev) {
                    System.out.println("Failed completed searchProgress()");
                }
            });
            searchTask.setOnCancelled(new EventHandler<WorkerStateEvent>() {
                @Override
                public void handle(WorkerStateEvent ev) {
                    System.out.println("Cancelled completed searchProgress()");
                }
            });
            Thread t = new Thread(searchTask);
            // A daemon thread does not keep the application alive if it exits mid-search.
            t.setDaemon(true);
            t.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void closeBrowserWindow() {
        try {
            dummyWindow.dispose();
            dummyWindow = null;
            // No labels means nothing matched: the result list is emptied, a warning is shown, and
            // the query is selected so it can be retyped.
            if (displayList.size() == 0) {
                epubReadOntrol.getListBox().getItems().clear();
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                        mv.cv.langFileHM.get("No matching"),
                        mv.cv.langFileHM.get("Warning"), mv.cv);
                searchBoxControl.gettextField().requestFocus();
                searchBoxControl.gettextField().selectAll();
            }
            searchBoxControl.getCloseBTN().setText(mv.cv.langFileHM.get("Clear"));
            searchBoxControl.getLoadWindow().setVisible(false);
            searchBoxControl.gettextField().setDisable(false);
            searchBoxControl.getSearchBTN().setDisable(false);
            // Stored whether or not anything matched.
            mv.cv.searchedText = searchString;
        } catch (Exception e) {
            System.out.println(e + " Exception in Searched ListData");
        }
    }

    public void setListData() {
        displayList.clear();
        // Newlines become spaces and both texts are lower-cased before matching, so the search
        // ignores case. For example, chapter index 2, content "Hello world" and search "hello"
        // give "Hello world...\n Page No: 3".
        for (int z = 0; z < list.size(); z++) {
            SearchNodeData searchNodeObj = list.get(z);
            String searchtxt = searchNodeObj.getContent();
            int pgNo = searchNodeObj.getChapterIndex();
            searchtxt = searchtxt.replaceAll("\n", " ");
            String temp = searchtxt.toLowerCase();
            String lowerTxt = searchString.toLowerCase();
            String label;
            // Texts longer than 30 characters keep their first 29. A leading "..." marks a match
            // that is not at the start. A text of exactly 30 characters with the match inside
            // reaches the last branch.
            if (temp.indexOf(lowerTxt) == 0 && temp.length() <= 30) {
                label = searchtxt + "...\n" + " Page No: " + (pgNo + 1);
            } else if (temp.indexOf(lowerTxt) == 0 && temp.length() > 30) {
                label = searchtxt.substring(0, 29) + "...\n" + " Page No: " + (pgNo + 1);
            } else if (temp.indexOf(lowerTxt) != 0 && temp.length() < 30) {
                label = "..." + searchtxt.substring(0, searchtxt.length()) + "...\n" + " Page No: " + (pgNo + 1);
            } else if (temp.indexOf(lowerTxt) != 0 && temp.length() > 30) {
                // For a 40-character text with the match at index 10, the label is "..." plus the
                // first 29 characters plus "...", so the match itself may lie past the kept part.
                label = "..." + searchtxt.substring(0, 29) + "...\n" + " Page No: " + (pgNo + 1);
            } else {
                label = "..." + searchtxt + "...\n" + " Page No: " + (pgNo + 1);
            }
            displayList.add(label);
        }
        ObservableList<Object> data = FXCollections.observableArrayList(displayList);
        epubReadOntrol.getListBox().setDatas(data);
    }

    public MainView getMainView() {
        return mv;
    }

    public EPUB_ReadController getEpubControl() {
        return epubReadOntrol;
    }

    public int getCurPage() {
        return curPage;
    }

    public ArrayList<SearchNodeData> getList() {
        return list;
    }

    public Task<Void> getTasK() {
        return searchTask;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setList(ArrayList<SearchNodeData> list) {
        this.list = list;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * Afterwards list and displayList are null, so this object cannot start another search.
     */
    public void disposeSearchprocess() {
        displayList.clear();
        list.clear();
        dummyWindow = null;
        epubReadOntrol = null;
        mv = null;
        pgNavNode = null;
        displayList = null;
        list = null;
        searchTask = null;
        epubReadOntrol = null;
        searchBoxControl = null;
        pgNavNode = null;
        searchString = null;
    }

}
