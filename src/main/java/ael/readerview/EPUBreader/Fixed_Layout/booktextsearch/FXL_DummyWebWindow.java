/*
 * Finds every occurrence of the search text in one chapter by loading it into a hidden web view
 * inside a popup over the parent window, and adds one FXL_SearchNodeData per hit to the list held
 * by FXL_SearchedListDatas. The constructor sizes the view to the reader page and shows the popup.
 * Each browser() call loads a chapter and attaches a one-shot load listener. When loading
 * succeeds, the listener gathers the hits, refreshes the result list, hides the popup and asks the
 * search view to load the chapter after the current one. dispose() hides the popup and drops the
 * references.
 */
package ael.readerview.EPUBreader.Fixed_Layout.booktextsearch;

import ael.browser.Web_View;
import ael.main.MainView;
import ael.utilities.DecryptFile;
import ael.utilities.SearchString;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class FXL_DummyWebWindow {
    private String searchTxt, encryptdStr;
    private Double ht, wt;
    /**
     * Guards against handling a SUCCEEDED state twice for one load; browser() resets it before
     * each listener is attached.
     */
    private boolean stateChange;
    private Popup popup;
    private Stage stage;
    private BorderPane bp;
    private FXL_SearchedListDatas searchView;
    private Web_View custmWebvw;
    private SearchString ss;
    private WebView webview;
    private WebEngine webEngine;
    private DecryptFile df;
    private FXL_SearchNodeData snd;
    private MainView mv;

    public FXL_DummyWebWindow(String txt, FXL_SearchedListDatas process) {
        searchTxt = txt;
        searchView = process;
        mv = process.getMainView();
        // The hidden view takes the visible reader page's height and width, so the chapter is laid
        // out at the same size as on screen.
        ht = process.getEpubControl().getEPUBReaderView().getPage().getHeight();
        wt = process.getEpubControl().getEPUBReaderView().getPage().getWidth();
        df = new DecryptFile(mv.cv);
        ss = new SearchString();
        popup = new Popup();
        custmWebvw = new Web_View(mv);
        webview = custmWebvw.getWebView();
        webEngine = custmWebvw.getWebEngine();
        webview.setPrefSize(wt, ht);
        bp = new BorderPane();
        // The pane stays invisible, so showing the popup draws nothing the user can see.
        bp.setVisible(false);
        bp.setCenter(webview);
        showDummyWebWindow();
    }

    /* DUMMY STAGE */
    private void showDummyWebWindow() {
        stage = new Stage();
        // The popup is anchored to the application's parent window, which replaces the stage
        // created on the line above.
        stage = mv.getMainClass().getParentWindow();
        popup.getContent().add(bp);
        // The page width and height also serve as the popup's screen x and y position.
        popup.show(stage, wt, ht);
        // With auto-hide on, the popup can close on its own, which is why browser() checks
        // isShowing and shows it again.
        popup.setAutoHide(true);
        // A web view's page takes its size only when its window is drawn; a page loaded before
        // that, or after the popup hides, is laid out 0 px wide. The snapshot draws it now.
        webview.snapshot(null, null);
    }

    /* BROWSER */
    public void browser(String s) {
        // The chapter's HTML is obtained through DecryptFile and its result is what loadURL
        // receives below.
        encryptdStr = df.getHtmlContntFrmURL(s);
        // The popup may be hidden by auto-hide or by the previous chapter's popup.hide(), so it is
        // shown and drawn again before the new page loads.
        if (!popup.isShowing()) {
            popup.show(stage, wt, ht);
            webview.snapshot(null, null);
        }
        custmWebvw.loadURL(encryptdStr);
        // The view and engine are read again after loadURL, so the listener below attaches to the
        // engine that Web_View holds at this point.
        webview = custmWebvw.getWebView();
        webEngine = custmWebvw.getWebEngine();

        stateChange = false;
        webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {
            @Override
            public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState,
                    Worker.State newState) {
                // Only the first successful load is handled; the listener removes itself so later
                // loads on the same engine do not run it again.
                if (newState == Worker.State.SUCCEEDED && !stateChange) {
                    stateChange = true;
                    ov.removeListener(this);
                    int m = 0;
                    ss = new SearchString();
                    try {
                        // Any failure while counting is treated as zero hits, so the chapter adds
                        // nothing and the search moves on.
                        m = ss.getOccurence(searchTxt, webEngine);
                    } catch (Exception e) {
                        m = 0;
                    }
                    if (m != 0) {
                        int pageNo = 0;
                        for (int i = 0; i < m; i++) {
                            // After cancellation the remaining hits are skipped, but the popup is
                            // still hidden and the next chapter still requested below.
                            if (!searchView.isCancel()) {
                                snd = new FXL_SearchNodeData();
                                String pagInfo = ss.getOccurenceText(searchTxt, webEngine, i);
                                // Split the occurrence text into its content and the trailing page marker
                                int pageno_index = pagInfo.lastIndexOf("P");
                                String Content = pagInfo.substring(0, pageno_index);
                                String pageno_content = pagInfo.substring(pageno_index);
                                // For "quick brown fox P:12", the last "P" splits off Content
                                // "quick brown fox " and pageno_content "P:12"; the text after the
                                // last colon, "12", becomes page 12.
                                String pageno = pageno_content.substring(pageno_content.lastIndexOf(":") + 1);
                                try {
                                    // pageNo is declared outside the loop, so when parsing fails a
                                    // hit keeps the page of the previous hit, or 0 for the first
                                    // one.
                                    pageNo = Integer.parseInt(pageno);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                snd.setChapterIndex(searchView.getCurPage());
                                snd.setContent(Content);
                                snd.setPageno(pageNo);
                                snd.setPgnoContent(pageno_content);
                                searchView.getList().add(snd);
                            }
                        }
                        // The list view is refreshed once per chapter, after all its hits are
                        // added, and only when the chapter had any.
                        searchView.setListData();
                    }
                    popup.hide();
                    // Runs whether or not hits were found, so the search advances chapter by
                    // chapter.
                    searchView.loadChapter(searchView.getCurPage() + 1);
                }
            }
        });
    }

    public double getWidth() {
        return wt;
    }

    public double getHeight() {
        return ht;
    }

    public Stage getStage() {
        return stage;
    }

    public void dispose() {
        popup.hide();
        custmWebvw.dispose();
        custmWebvw = null;
        popup = null;
        stage = null;
        webEngine = null;
        webview = null;
        snd = null;
        ss = null;
        searchView = null;
    }
}
