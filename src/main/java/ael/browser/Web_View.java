/*
 * Wraps a WebView and its engine for the reader views. loadURL loads a page, a plain image, or
 * decrypted HTML. A location listener reacts when the engine navigates. For web addresses it opens
 * the system browser and reloads the current reader. For local book files it reports the chapter
 * path to whichever reader, ReadEPUBfile or FXL_ReadEPUBfile, was passed in. Further listeners
 * report load failures in a Swing dialog and show or hide the WebView's scroll bars according to
 * the fixed-layout flag.
 */
package ael.browser;

import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_ReadEPUBfile;
import ael.readerview.EPUBreader.Normal_Layout.ReadEPUBfile;
import ael.security.datasource.CommonVariables;
import ael.utilities.ApplyMathMLtoSrc;
import ael.utilities.DecryptFile;
import ael.utilities.FXOptionPane;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.concurrent.Worker;
import javafx.event.EventDispatcher;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.ScrollEvent;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Web_View {

    private WebEngine engine ;
    private WebView webView;
    private MainView mv;
    private CommonVariables cvar;
    private DecryptFile getencrytdFile;
    private ReadEPUBfile op;
    private FXL_ReadEPUBfile FL_op;

    /**
     * Unlike the two reader constructors, this one does not call setWebView. No key or mouse
     * filtering, link handling, error dialog or scroll-bar handling is installed, and no reader is
     * attached.
     */
    public Web_View(MainView main) {
        this.mv=main;
        this.cvar=mv.cv;
        webView=new WebView();
        engine=null;
        engine=webView.getEngine();
        // Caps the engine's navigation history at a single entry.
        engine.getHistory().setMaxSize(1);
    }

    /**
     * Normal-layout reader variant. op is stored before setWebView runs, so the location listener
     * can route chapter paths and reloads to it.
     */
    public Web_View(MainView main,CommonVariables cVar,ReadEPUBfile ops) {
        this.mv=main;
        this.cvar=cVar;
        this.op=ops;
        webView=new WebView();
        engine=null;
        engine=webView.getEngine();
        engine.getHistory().setMaxSize(1);
        setWebView();
    }

    public Web_View(MainView main, CommonVariables cVar, FXL_ReadEPUBfile ops) {
        this.mv=main;
        this.cvar=cVar;
        this.FL_op=ops;
        webView=new WebView();
        engine=null;
        engine=webView.getEngine();
        engine.getHistory().setMaxSize(1);
        setWebView();
    }

    /**
     * Installs the event filter and all engine and view listeners. It runs once, from the reader
     * constructors.
     */
    private void setWebView() {
           EventDispatcher originalDispatcher = webView.getEventDispatcher();
            webView.setEventDispatcher(new WebViewMouseHandler(originalDispatcher));

            engine.getLoadWorker().exceptionProperty().addListener(new ChangeListener<Throwable>()  
            {
                @Override
                public void changed(ObservableValue<? extends Throwable> observable, Throwable oldValue, final Throwable value)
                {
                    // The exception property can change in other states, so a dialog appears only
                    // when the load worker has actually failed. The dialog is posted to the Swing
                    // event thread and shows the failing location plus the exception message, or a
                    // generic text when the message is absent.
                    if (engine.getLoadWorker().getState()==Worker.State.FAILED)  
                    {
                        SwingUtilities.invokeLater(new Runnable(){
                            @Override
                            public void run(){
                                JOptionPane.showMessageDialog(
                                  null,
                                  (value != null) ?
                                  engine.getLocation() + "\n" + value.getMessage() :
                                  engine.getLocation() + "\nUnexpected error.",
                                  "Loading error...",
                                  JOptionPane.ERROR_MESSAGE);
                            }
                        });
                    }
                }

            });

            webView.getEngine().locationProperty().addListener(new ChangeListener<String>() {
                 @Override public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                     try{
                         // Decodes the location first, so that percent-encoded web addresses
                         // embedded in a local URL are found. Any exception in this listener is
                         // caught and printed below.
                         String url=URLDecoder.decode(newValue,"UTF-8");
                         if(url.contains("http://") || url.contains("https://")){
                                int index1=url.indexOf("http://");
                                int indexS=url.indexOf("https://");
                                if(index1<0 || (indexS>=0 && indexS<index1)) index1=indexS;
                                String urlPart=url.substring(index1, url.length());
                                URI uri=new URI (urlPart.replace(" ", "+"));
                                Desktop desktop = Desktop.getDesktop();
                                desktop.browse(uri);
                                // After handing the address to the system browser, reloads the
                                // current reader page so the WebView goes back to the book. For a
                                // normal-layout reader, the reload flag and the current page
                                // number are set before the reload.
                                if(op!=null){
                                    op.setReloadFn(true);
                                    op.setDbCurPageNo(mv.cv.curPageNo);
                                    op.reload_WebView();
                                }
                                else if(FL_op!=null){
                                    FL_op.reload_WebView();
                                }
                         }
                         else if(url.startsWith("file:///")){
                             int index=url.indexOf("OEBPS/");
                              if(index > 0){
                                 if (op != null) {
                                 op.setBookPage(url.substring(index+6,url.length()));
                                 } else if (FL_op != null) {
                                 FL_op.setBookPage(url.substring(index+6,url.length()));
                                }
                              }else{
                                   index=url.indexOf("OPS/");
                                   if(index > 0){
                                      if (op != null) {
                                 op.setBookPage(url.substring(index+4,url.length()));
                                 } else if (FL_op != null) {
                                 FL_op.setBookPage(url.substring(index+4,url.length()));
                                }
                                   }else if(mv.cv.isnewEpub){
                                   url=url.substring(8);
                                   int sub=mv.cv.opfPath.length()+1;
                                   if(op != null){
                                     op.setBookPage(url.substring(sub,url.length()));
                                   }else if(FL_op != null){
                                       FL_op.setBookPage(url.substring(sub, url.length()));
                                   }
                               }
                               }
                         }
                 }
                 catch(Exception ex){
                      System.out.println(ex +" in browserClass");
			      ex.printStackTrace();
            }
           }
        });

         // Runs on every change to the WebView's children, so scroll bars created later by the
         // skin are caught too. Every node matching ".scroll-bar" is shown for fixed-layout books
         // and hidden otherwise.
         webView.getChildrenUnmodifiable().addListener(new ListChangeListener<Node>() {
             public void onChanged(ListChangeListener.Change<? extends Node> change) {
                 Set<Node> deadSeaScrolls = webView.lookupAll(".scroll-bar");
                 for (Node scroll : deadSeaScrolls) {
                     if(mv.cv.isFixedLayoutEPub){
                         scroll.setVisible(true);
                     }else{
                          scroll.setVisible(false);
                     }
                 }
             }
         });

         webView.setOnScroll(new EventHandler<ScrollEvent>() {
             @Override
             public void handle(ScrollEvent se) {
                 try{
                     if(mv.cv.isFixedLayoutEPub)
                         se.getDeltaY();
                 }catch (Exception e){}
             }
         });
    }

    /**
     * Turns on JavaScript, then chooses how to load based on the argument. Null goes straight to
     * engine.load. For fixed-layout books the string is itself the HTML content. Paths ending in
     * .png or .jpg are loaded as file URIs. Anything else is decrypted into HTML by DecryptFile.
     */
    public void loadURL(String url_urlContent){
         engine.setJavaScriptEnabled(true);
       if(url_urlContent == null){
         engine.load(null);
       } else{
         if(mv.cv.isFixedLayoutEPub)
             engine.loadContent(url_urlContent);
         else{
         if(url_urlContent.endsWith(".png") || url_urlContent.endsWith(".jpg"))
           engine.load(new java.io.File(url_urlContent).toURI().toString());
         else{
            getencrytdFile=new DecryptFile(cvar);
            String htmlSrc = getencrytdFile.getHtmlContntFrmURL(url_urlContent);
            // A null result from decryption means the file could not be read. The user gets a
            // localized warning, the library view is shown, and the cursor is reset. Otherwise the
            // HTML is passed through ApplyMathMLtoSrc with the MathJax setting before loading.
            if(htmlSrc!=null){
              htmlSrc= new ApplyMathMLtoSrc().applyMathMl(htmlSrc,mv.cv.isMathJaxFn);
              engine.loadContent(htmlSrc);
            }else{
              FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
                mv.cv.langFileHM.get("Invalid file"),mv.cv.langFileHM.get("Warning"),mv.cv);
               mv.showLibraryView();
               mv.getMainClass().getParentBP().setCursor(Cursor.DEFAULT);
             }
            // The decryptor is disposed whether or not HTML was obtained.
            getencrytdFile.dispose();
         }
       }
     }
    }


    public WebView getWebView(){
        return webView;
    }

    public WebEngine getWebEngine(){
        return engine;
    }

    /**
     * Returns this instance.
     */
    public Web_View getThis(){
        return this;
    }

    /**
     * Drops references. The wrapper must not be used afterwards, since engine, webView and mv
     * become null.
     */
    public void dispose(){
        engine=null;
        webView=null;
        op=null;
        mv=null;
        cvar=null;
    }

}
