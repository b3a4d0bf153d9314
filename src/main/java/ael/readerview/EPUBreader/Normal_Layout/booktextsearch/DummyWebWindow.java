/*
 * Runs the book text search one chapter at a time in a web view the user does not see. The
 * constructor sizes a web view to the reader page, puts it in an invisible pane inside a popup on
 * the main window, and draws it once. Each call to browser loads one chapter and registers a
 * one-shot load listener. When the page finishes loading, the listener styles it, counts the
 * matches and adds a SearchNodeData for each match to the owning SearchedListDatas. It then hides
 * the popup and asks that owner to load the chapter after the current one.
 */
package ael.readerview.EPUBreader.Normal_Layout.booktextsearch;

import ael.browser.Web_View;
import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.utilities.ApplyMathMLtoSrc;
import ael.utilities.DecryptFile;
import ael.utilities.Script;
import ael.utilities.SearchString;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class DummyWebWindow
{
    private String searchTxt,url;        
    /**
     * Read from the reader page once, at construction. They serve as the web view's preferred size
     * and also as the popup's screen position.
     */
    private Double ht, wt;
    /**
     * Reset by each browser call and set by the first successful load, so the listener acts only
     * once per chapter.
     */
    private boolean stateChange;
    private Popup popup;
    private Stage stage;
    private BorderPane bp;
    private SearchedListDatas searchView;
    private Web_View webvw;
    private SearchString ss;
    private WebView webview;
    private WebEngine webEngine;
    private Script script;
    private SearchNodeData snd;
    private DecryptFile getencrytdFile;
    private MainView mv;
    
    public DummyWebWindow(String txt,SearchedListDatas process)
    {
        searchTxt=txt;
        searchView=process;
        mv=process.getMainView();
         ht=process.getEpubControl().getEPUBReaderView().getPage().getHeight();
         wt=process.getEpubControl().getEPUBReaderView().getPage().getWidth();
         getencrytdFile=new DecryptFile(mv.cv);
        script = new Script();
        ss = new SearchString();
        popup = new Popup();   
        webvw = new Web_View(mv);
        webview = webvw.getWebView();
        webEngine = webvw.getWebEngine();
        webview.setPrefSize(wt, ht);
        bp = new BorderPane();
        // The pane is invisible, so the popup puts nothing on screen over the reader while still
        // holding the web view in a shown window.
        bp.setVisible(false);
        bp.setCenter(webview);
        showDummyWebWindow();
    }
    private void showDummyWebWindow()
    {
        stage = new Stage();
        stage = mv.getMainClass().getParentWindow();
        popup.getContent().add(bp);
        // The width and height are passed as screen x and y, so the popup's origin is placed at
        // (wt, ht). Auto-hide is off, so only the load listener or dispose hides it.
        popup.show(stage, wt, ht);
        popup.setAutoHide(false);
        // A web view's page takes its size only when its window is drawn; a chapter loaded before
        // that, or after the popup hides, is laid out 0 px wide. The snapshot draws it now.
        webview.snapshot(null, null);
    }
    
    public void browser(String s)
    {
        url=s;        
        // The view and engine are fetched again from the Web_View on every call instead of reusing
        // the constructor's copies.
        webview = webvw.getWebView();
        webEngine = webvw.getWebEngine(); 
        stateChange=false;        
            // Images are loaded straight from the URL. Other files go through getHtmlContntFrmURL
            // and are loaded as content. If that returns null, an empty page is loaded instead.
            if (url.endsWith(".png") || url.endsWith(".jpg")) {               
                webEngine.load(new java.io.File(url).toURI().toString());
            } else {  
                String htmlSrc=getencrytdFile.getHtmlContntFrmURL(url);
                if(htmlSrc!=null)
                {
                    htmlSrc=new ApplyMathMLtoSrc().applyMathMl(htmlSrc,mv.cv.isMathJaxFn);
                    webEngine.loadContent(htmlSrc); 
                }
                else
                {
                    webEngine.loadContent("");
                }                 
            }
            
        // The listener is added after the load has started and removes itself on the first
        // SUCCEEDED. If a load never succeeds, the listener stays and the next chapter is never
        // requested.
        webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {
            @Override
            public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState, Worker.State newState) {
                if (newState == Worker.State.SUCCEEDED && !stateChange) {
                    stateChange = true;
                    ov.removeListener(this);
                    int m = 0;
                    script = new Script();
                    ss = new SearchString();
                    // Font scale, theme and page settings are applied before counting. An
                    // exception in any of these steps, or in the count, leaves m at 0, and the
                    // chapter is treated as having no match.
                    try {
                        webview.setFontScale(mv.cv.fontSize);
                        script.setThemeMode(webEngine, mv.cv.themeIndex);
                        script.browserPageSetting(webEngine);
                        m = ss.getOccurence(searchTxt, webEngine);
                    } catch (Exception e) {
                        m = 0;
                    }
                    if (m != 0) {
                        // Declared outside the loop, so a page number that fails to parse keeps
                        // the previous match's value, or 0 for the first match.
                        int pageNo=0;
                        for (int i = 0; i < m; i++) {
                            // Cancellation is checked for each match. Once cancelled, the
                            // remaining matches are skipped, but the loop still runs to m.
                            if(!searchView.isCancel())
                            {
                                snd = new SearchNodeData();
                                String pagInfo = ss.getOccurenceText(searchTxt, webEngine, i);
                                // The text is split at its last 'P', and the number is taken after
                                // the last ':'. For "word in text P:12", Content is "word in text
                                // ", pageno_content is "P:12" and pageno is "12".
                                int pageno_index=pagInfo.lastIndexOf("P");                           
                                String Content = pagInfo.substring(0, pageno_index);
                                String pageno_content = pagInfo.substring(pageno_index);
                                String pageno=pageno_content.substring(pageno_content.lastIndexOf(":")+1);
                                try
                                {
                                    pageNo = Integer.parseInt(pageno);
                                }
                                catch(Exception e)
                                {
                                    System.out.println(e+"  Page NUmber Type Casting");
                                }
                                // The chapter index is the owner's current page, which is the
                                // chapter this window has just loaded.
                                snd.setChapterIndex(searchView.getCurPage());
                                snd.setContent(Content);
                                snd.setPageno(pageNo);
                                snd.setPgnoContent(pageno_content);
                                String chapNM=getChapterName(searchView.getCurPage());
                                snd.setChapName(chapNM);
                                searchView.getList().add(snd); 
                            }                           
                        }
                        // The list view is refreshed only when the chapter had at least one match.
                        searchView.setListData(); 
                    }
                    // This runs after the first successful load whether or not there were matches
                    // or a cancel, so the chain always moves on to the next chapter.
                    popup.hide();
                    searchView.loadChapter(searchView.getCurPage() + 1);
                }
            }
        });
        
    }
        /**
         * Finds the chapter's href through the navigation list and looks it up in the
         * table-of-contents URLs. If the href is found, the matching title is used; if not, a name
         * like "Chapter-5" is used for index 4.
         */
        private String getChapterName(int chapterIndex)
        {       
        PageNavigationNode pgNavNd = mv.cv.pgNavVC.get(chapterIndex);
                String src = pgNavNd.getHrefVal();
        String name="";
        int index = mv.cv.tocChapUrlAL.indexOf(src);
                if (index >= 0) {
                    name= mv.cv.tocChapTileAL.get(index).toString();                    
                } 
                else {
                    name = "Chapter-" + (chapterIndex + 1) + "";
                }
                // Names longer than 20 characters are cut to 18. A 25-character title keeps its
                // first 18 characters, while a 20-character title is kept whole.
                if (name.length() > 20) {
                    name = name.substring(0, 18);
                }
        return name;
        }
    public double getWidth()
    {
        return wt;
    }
    public double getHeight()
    {
        return ht;
    }
    /**
     * Returns the main class's parent window, because showDummyWebWindow overwrites the Stage it
     * first creates.
     */
    public Stage getStage()
    {
        return stage;
    }
    /**
     * Hides the popup and releases the web view and decryptor, then drops the references. Calling
     * browser after this would hit null fields.
     */
    public void dispose()
    {
        popup.hide();
        webvw.dispose();
        getencrytdFile.dispose();
        webvw=null;
        getencrytdFile=null;
        stage=null;
        webEngine=null;
        webview=null;
        script=null;
        url=null;
        snd=null;
        ss=null;
        searchView=null;
    }
}
