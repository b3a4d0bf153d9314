package ael.readerview.EPUBreader.Normal_Layout.PageNumber;

import ael.browser.Web_View;
import ael.main.MainView;
import ael.utilities.ApplyMathMLtoSrc;
import ael.utilities.DecryptFile;
import ael.utilities.Script;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Popup;
import javafx.stage.Stage;

/**
 * Hidden popup the size of the reader page. Each chapter is loaded off screen in it so its page
 * count can be measured.
 */
public class DummyWindow {	
	private String url;
	private Double ht, wt;
	private boolean stateChange; 
	private Popup popup;
	private Stage stage;
	private BorderPane bp;
	private WebView webview;
	private WebEngine webEngine;
	private PageNumberFind pageNoFind;
	private Web_View webvw;
	private DecryptFile getencrytdFile;
	private Script script;
	private MainView mv;

	public DummyWindow(PageNumberFind pagenoFind){
		pageNoFind = pagenoFind;
		mv = pagenoFind.getMainView();
		// The page size is read once here; later resizes of the reader page do not reach this
		// window.
		ht = pagenoFind.getReadControl().getreaderview().getPage().getHeight();
		wt = pagenoFind.getReadControl().getreaderview().getPage().getWidth();
		getencrytdFile = new DecryptFile(mv.cv); script = new Script();
		popup = new Popup();
		webvw = new Web_View(mv);
		webview = webvw.getWebView();
		webEngine = webvw.getWebEngine();
		webview.setPrefSize(wt, ht);
		bp = new BorderPane();
		// The popup is shown, but its content stays invisible.
		bp.setVisible(false);
		bp.setCenter(webview);
		showDummyWebWindow();		
	}
	/**
	 * Webview with full screen is displayed (not visible the webview), it's  helpful in taking the total page number of chapter. 
	 **/
	
	private void showDummyWebWindow(){
		stage = mv.getMainClass().getParentWindow();
		popup.getContent().add(bp);
		popup.show(stage,wt,ht);
		popup.setAutoHide(false);
		// The page takes its size only when the popup is drawn; the snapshot draws it before the
		// first chapter loads, which would otherwise be counted 0 px wide.
		webview.snapshot(null, null);
	}
	
	/**
	 * The chapter url is received and loaded inside webview.
	 **/
	
	public void browser(String address){		
		url = address;		
		webview = webvw.getWebView();
		webEngine = webvw.getWebEngine();
		webEngine.setJavaScriptEnabled(true);
		// This is reset for every load so that only the first SUCCEEDED state of this chapter is
		// handled.
		stateChange = false;
		// EPUB content load and decrypt
		if(url.endsWith(".png") || url.endsWith(".jpg")) 
			webEngine.load(new java.io.File(url).toURI().toString());
		else {
			// If decryption returns null, empty content is loaded for this chapter.
			String htmlSrc = getencrytdFile.getHtmlContntFrmURL(url);
			if(htmlSrc != null) { 
				htmlSrc = new ApplyMathMLtoSrc().applyMathMl(htmlSrc, mv.cv.isMathJaxFn);
				webEngine.loadContent(htmlSrc);
			} else
				webEngine.loadContent("");
		}
		// A listener is added on every call and removes itself once it has acted. The shared
		// stateChange flag lets only one of them act per load.
		webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {
			@Override public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState, Worker.State newState) {
				if( (newState ==  Worker.State.SUCCEEDED)  && (!stateChange) ) {
					stateChange = true;
					ov.removeListener(this);
					if(!pageNoFind.isCancel()) {	
						script = new Script(); int m = 0;
						try {
							// Font scale, theme and page settings change the layout, so they are
							// applied before the pages are counted.
							webview.setFontScale(mv.cv.fontSize);
							script.setThemeMode(webEngine, mv.cv.themeIndex);
							script.browserPageSetting(webEngine);
							m = script.getTotalPages(webEngine); 
						} catch ( Exception e) { m = 1; // when error occur in extracting total pages
						}
						
						/**
						 * The chapter total pages is added to the arraylist of Total pages for each Chapter. 
						 * Then the next chapter is loaded.
						 **/
										
						pageNoFind.getTotPageList().add(m);
						// Adds one entry per page in the form "chapterIndex-pageNo-chapterName".
						// For example, chapter 2 with 3 pages adds "2-1-Name", "2-2-Name" and
						// "2-3-Name".
						for(int i=0; i < m; i++ ) {
							pageNoFind.setIndex(pageNoFind.getIndex()+1);
							pageNoFind.getPageInfoarrayList() .add( pageNoFind.getCurChapIndex() + "-" +  (i+1) + "-" + pageNoFind.getCurChapname() );
						}
						pageNoFind.setTotalPages( pageNoFind.getTotalPages() + m );
						// Progress is the number of chapters done divided by the chapter count;
						// the 3rd of 10 chapters gives 0.3.
						pageNoFind.getReadControl().getReader().getProgressbar().setProgress((double) (pageNoFind.getCurChapIndex()+1) / mv.cv.pgNavVC.size());
					}
					// This runs even when cancelled, so that loadChapter can see the flag and
					// dispose.
					pageNoFind.loadChapter(pageNoFind.getCurChapIndex()+1);
				}
			}
		});
	}
	
	public double getWidth(){	
		return wt;
	}
	
	public double getHeight(){
		return ht;
	}
	
	public Stage getStage(){
		return stage;
	}
	
	public void dispose(){ 
		popup.hide(); webvw.dispose(); getencrytdFile.dispose();
		webvw = null; getencrytdFile = null; stage = null; webEngine = null; webview = null;
		script = null; url = null; pageNoFind = null;
	 }
}
