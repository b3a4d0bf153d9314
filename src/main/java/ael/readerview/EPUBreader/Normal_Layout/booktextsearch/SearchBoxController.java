/*
 * Drives the search panel that its superclass builds. One mouse handler serves the search button,
 * the close button and the result list box, and one key handler serves Enter and Escape in the
 * text field. A valid query turns the close button into Cancel, shows the progress row, locks the
 * input and hands the query to a SearchedListDatas that owns the result list. Picking a result
 * sets the current chapter and page and reloads that chapter with search flags on. Depending on
 * its label, the close button either clears the results or cancels a running search.
 */
package ael.readerview.EPUBreader.Normal_Layout.booktextsearch;

import ael.extractor.PageNavigationNode;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.utilities.FXOptionPane;
import ael.utilities.SearchString;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class SearchBoxController extends SearchMenuView 
{
    private int index;
    /**
     * The last accepted query. LoadWebView passes it to the reader, and it stays null until a
     * search has been started.
     */
    private String SearchText;;
    private SearchNodeData searchNode;
    private MouseHandler mh;
    private KeyHandler keyh;
    private SearchedListDatas LoadListview;
    private SearchMenuView searchBxView;
    private MainView mv;
    private EPUB_ReadController EPub_Read_control;
    private SearchString searchStringScript;
    
    //**************   KeyPressed Event Handler Class  ***********/  
    private class KeyHandler implements EventHandler<KeyEvent>
    {
        @Override
        public void handle(final KeyEvent ke) 
        {
            keyHandler(ke);
        }
    }
    
    //**************   Mouse Event Handler Class  ***********/  
    private class MouseHandler implements EventHandler<MouseEvent>
    {
        @Override
        public void handle(final MouseEvent me)
        {
            mouseHandler(me);
        }
    }
    
    
    public SearchBoxController(EPUB_ReadController epubControl)
    {
        super(epubControl);
        EPub_Read_control=epubControl;
        searchBxView=this;
        mv=epubControl.getMainVIewClass();
        // The result list holder is created with a reference to this controller and is kept for
        // the controller's whole life.
        LoadListview=new SearchedListDatas(this);
        mh = new MouseHandler();
        addMouseListener(mh);
        keyh = new KeyHandler();
        addKeyListener(keyh);
    }

    private void mouseHandler(final MouseEvent me) 
    {
        final Object obj = me.getSource();
        if (obj == null) return;   
        
        // Any primary click counts, whatever the click count. Because one handler is registered on
        // three controls, the event source tells them apart.
        if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.getButton() == MouseButton.PRIMARY)
        {
            if (obj.equals(getSearchBTN())) 
            {
                processingRequest();
            } else if (obj.equals(getCloseBTN())) 
            {
               CloseWindow();
            } else if (obj.equals(EPub_Read_control.getListBox()))
            {
                loadtoLocation();
            }
        }
    }
    
    private void keyHandler(final KeyEvent ke)
    {
        try {
            final Object obj = ke.getSource();
            KeyCode code = ke.getCode();

            if (obj == null) return;

            // Only keys from the search field act. Any exception is printed and not passed on.
            if (obj.equals(gettextField()))
            {
                if (code == KeyCode.ENTER) {
                    processingRequest();
                } else if (code == KeyCode.ESCAPE) {
                    CloseWindow();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void CloseWindow()
    {
        // The close button's localized label picks the action. "Clear" resets the list, the field
        // and the stored query, then reloads the reader's web view; any other label is treated as
        // Cancel.
        if(getCloseBTN().getText().equalsIgnoreCase(mv.cv.langFileHM.get("Clear")))
        {
            EPub_Read_control.getListBox().getItems().clear();
            gettextField().setText("");
            mv.cv.searchedText="";
            gettextField().requestFocus();
            gettextField().selectAll();
            EPub_Read_control.getReadEPUB_Book().reload_WebView();
        }
        else
        {
            // Sets the flag that DummyWebWindow checks for each match, and cancels the running
            // task.
            LoadListview.setCancel(true);
            LoadListview.getTasK().cancel();
            gettextField().requestFocus();
            gettextField().selectAll();
        }

    }
    
    public void processingRequest()
    {
        String str = null;
        // The query is trimmed and lowercased before any check, so "  Cats " is searched as
        // "cats".
        str = gettextField().getText().trim().toLowerCase();
        searchStringScript = new SearchString();
        try
        {
            // Old highlights are removed from the current page before validation, so even a
            // rejected query clears them. Script errors are ignored.
            EPub_Read_control.getReadEPUB_Book().getWebEngine().executeScript(searchStringScript.removeHighlights());
        }
        catch(Exception e)
        {
            
        }
        if (str == null || str.length() == 0) 
        {
            FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please enter searching words"), mv.cv.langFileHM.get("Warning"), mv.cv);
            gettextField().requestFocus();
        }
        else {
            if (str.contains("'")) {
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please remove the ' symbol"), mv.cv.langFileHM.get("Warning"), mv.cv);
                return;
            } 
            else if (str.length() <= 3) 
            {
                FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("Please enter the character length above 3"), mv.cv.langFileHM.get("Warning"), mv.cv);
            }
            else 
            {
                SearchText=str;
                // The controls are put into their searching state before the search starts.
                getCloseBTN().setText(mv.cv.langFileHM.get("Cancel"));
                getLoadWindow().setVisible(true);
                 gettextField().setDisable(true);
                getSearchBTN().setDisable(true);
                LoadListview.startSearching(str);
                
            }            
        }
    }

    private void loadtoLocation()
    {
        // The selected index is -1 when no row is selected. The row number is used directly as an
        // index into LoadListview's list, so the rows must stay in the same order as that list.
        index=EPub_Read_control.getListBox().getSelectionModel().getSelectedIndex();
        if(index>=0)
        {
             
            searchNode=LoadListview.getList().get(index);
            // The hit's page number is stored both in the reader and in the shared variables,
            // together with its chapter.
            EPub_Read_control.getReadEPUB_Book().setDbCurPageNo(searchNode.getPageno());
            mv.cv.curChapIndex=searchNode.getChapterIndex();
            mv.cv.curPageNo=searchNode.getPageno();
            LoadWebView();
        }
    }

    private void LoadWebView()
    {
        // The search flags and text are set before loadIntoBrowser, so the reader already has them
        // when the chapter at curChapIndex loads.
        EPub_Read_control.getReadEPUB_Book().setSearchFn(true);
        EPub_Read_control.getReadEPUB_Book().setfindpageNoFN(true);
        EPub_Read_control.getReadEPUB_Book().setSearchTxt(SearchText);
         PageNavigationNode pgnn=mv.cv.pgNavVC.get(mv.cv.curChapIndex);
         EPub_Read_control.getReadEPUB_Book().loadIntoBrowser(pgnn.getHrefVal());
   }
       
      //*************************************//
     //*   this method is used to add mouse listener   **//
    //**********************************************//
    public void addMouseListener(EventHandler<MouseEvent> eh)
    {
        getSearchBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        EPub_Read_control.getListBox().addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        
    }
    //*************************************//
    //*   this method is used to remove mouse listener   **//
    //**********************************************//
    public void removeMouseListener(EventHandler<MouseEvent> eh)
    {
        getSearchBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        getCloseBTN().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
        
        EPub_Read_control.getListBox().removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
    }
    
    private void addKeyListener(EventHandler<KeyEvent> kh)
    {
        gettextField().addEventHandler(KeyEvent.KEY_PRESSED, kh);
    }
    
    private void removeKeyListener(EventHandler<KeyEvent> kh)
    {
        gettextField().removeEventHandler(KeyEvent.KEY_PRESSED, kh);
    }
    public EPUB_ReadController getreadController()
    {
        return EPub_Read_control;
    }
    public SearchMenuView searchView()
    {
        return searchBxView;
    }
    
    /**
     * The search process is stopped first and the handlers removed while the controls still exist.
     * DisposeSearChMenu runs last because it nulls the buttons that removeMouseListener reaches
     * through the getters.
     */
    public void dispose()
    {
        LoadListview.disposeSearchprocess();
        removeMouseListener(mh);
        removeKeyListener(keyh);
        mh=null;
        LoadListview=null;
        searchStringScript=null;
        mv=null;
        searchBxView=null;
        DisposeSearChMenu();
    }

}
