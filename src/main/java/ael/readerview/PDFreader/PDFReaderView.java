/*
 * Rebuilds the PDF reading screen inside panes owned by Reader. It puts a title bar on top and a
 * page area in the center, with the previous-page pane on the left, the scrollable page in the
 * middle and a next-label plus note and bookmark column on the right. The footer holds the hidden
 * jump box, the slider with page info, and the full-screen label. The constructor clears the root
 * and rebuilds each region in a fixed order, then sets the full-screen tooltip. Afterwards callers
 * store a page image with setPdfImage and show it with setPdfPage, and call setBookMarkImage to
 * refresh the bookmark icon for cv.curPageNo. State is shared through MainView's cv and
 * txtSettings.
 */
package ael.readerview.PDFreader;

import ael.bookmark.BookMarkGetData;
import ael.main.MainView;
import ael.reader.Reader;
import ael.security.datasource.CommonVariables;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Border;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PDFReaderView {
    
    private ImageView		pdfPage;
    private MainView        mainView;
    private TextSettings 	txtSetting;
    private Reader 		    reader;
    private CommonVariables	cv;
    private BookMarkGetData getAddnote;	
    /**
     * Holds the result of the last bookmark lookup, which picks the bookmark icon.
     */
    private Boolean flag;
    
    public PDFReaderView(Reader read) {
        reader		= read;
        mainView	= reader.getMainView();
        txtSetting  = mainView.txtSettings;
        cv			= mainView.cv;
        getAddnote = new BookMarkGetData();
        flag = false;
        create_UI();
        setTooltip();
    }
    
    private void create_UI(){
        // The root is emptied first, so each region below can be attached again without leftovers
        // from an earlier build.
        clear_Page();
        buildTitleBar();
        setTitleBar();
        buildPdfReaderView();
        setBookMarkImage();
        setTheme();
        buildReaderFooter();
        orientation();
        // The root is given focus so that key events reach it once the view is built.
        reader.getRoot().requestFocus();
    }
    
    private void clear_Page() {
        reader.getRoot().getChildren().clear();
    }
    
    private void buildTitleBar() {
        reader.getTitlePane().getChildren().clear();
        reader.getTitlePane().setPrefHeight(50);
        // The shared title pane is re-attached to the root's top after clear_Page emptied the
        // root.
        reader.getRoot().setTop(reader.getTitlePane());
    }
    
    private void orientation(){

        // A language setting of 1 makes the whole reader right-to-left; any other value gives
        // left-to-right.
        if(cv.appLanugSet==1){
                reader.getRoot().nodeOrientationProperty().set(NodeOrientation.RIGHT_TO_LEFT);
        }else{
                reader.getRoot().nodeOrientationProperty().set(NodeOrientation.LEFT_TO_RIGHT);
        }
    }
    
    private void buildReaderFooter() {
        // The Reader's nodes persist between rebuilds, so each container is cleared before
        // refilling; adding a node twice to the same children list makes JavaFX throw.
        reader.getpgnavHBx().getChildren().clear();	
        reader.getpgnavHBx().getChildren().addAll(reader.getSlider(),reader.getpageInfoHBX());

        // Three equally wide grids inside one HBox act as left, center and right slots for the
        // jump box, the page navigation and the full-screen label.
        GridPane gp1=new GridPane();
        GridPane gp2=new GridPane();
        GridPane gp3=new GridPane();
        gp1.setPrefWidth(1023);	
        gp2.setPrefWidth(1023);	
        gp3.setPrefWidth(1023);	
        HBox hbx = new HBox();
        hbx.setPrefWidth(1023);	
        // The first image is passed as the selected one and the second as the default one to
        // setFullScreenButton.
        String img1 = "FullScreenSelec.png";
        String img2 ="FullScreen.png";

        reader.getBackInfoLabel().setText("");
        // The jump box is placed in the footer but starts hidden.
        reader.getJumpHBX().setVisible(false);
        gp1.add(reader.getJumpHBX(), 0, 0);
        gp2.add(reader.getpgnavHBx(), 0, 0);
        gp3.add(setFullScreenButton(img1, img2), 0, 0);

        gp1.setAlignment(Pos.CENTER_LEFT);
        gp2.setAlignment(Pos.CENTER);
        gp3.setAlignment(Pos.CENTER_RIGHT);
        VBox hb=new VBox();
        // The footer's final preferred height is the 50 set further down.
        reader.getFooter().setPrefHeight(80*0.5);
        hb.setBorder(Border.EMPTY);
        hbx.getChildren().addAll(gp1,gp2,gp3);

        reader.getFooter().getChildren().clear();
        reader.getFooter().setPadding(new Insets(5,10,5,10));
        reader.getFooter().setCenter(hbx);
        reader.getFooter().setPrefHeight(50);
        // The footer is wrapped in a borderless VBox, and that box becomes the root's bottom.
        hb.getChildren().addAll(reader.getFooter());
        reader.getRoot().setBottom(hb);
     }

    public void setBookMarkImage() {
        // The lookup uses the current page, the total page count, the bookmark IDs and the chapter
        // index. When it returns true, both image states are the selected icon, so the icon stays
        // selected. Otherwise the default icon shows and the selected one appears only on mouse
        // enter.
        flag = getAddnote.getBookMarkData(cv.curPageNo, cv.totPageNo, cv.bkIDS, cv.curChapIndex);
        if(flag){
            txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "book_mark_select.png", "book_mark_select.png", 20, 20);
            
        }else
            txtSetting.setImgLabelInMouseEnter(reader.getBookMarkPage(), "book_mark_select.png", "bookmark_final.png", 20, 20);
        
    }

    private void setTheme() {
        // All three page-area panes get the same background, so the margins around the page blend
        // in.
        reader.getrendererBP().setStyle("-fx-background-color: #ECE9D8;");
        reader.getRendrerPane().setStyle("-fx-background-color: #ECE9D8;");
        reader.getbk_addNoteBP().setStyle("-fx-background-color: #ECE9D8;");
    }

    private void buildPdfReaderView() {

        reader.getrendererBP().getChildren().clear();

        // The add-note icon uses the same image for both states, so it does not change on hover.
        txtSetting.setImgLabelInMouseEnter(reader.getAddNotePage(), "add_note_icon.png", "add_note_icon.png", 20, 20);
        //add pdf scroll pane to pdf view.
        reader.getRendrerViewPane().getChildren().clear();
        reader.getRendrerViewPane().setAlignment(Pos.CENTER);
        // The page scroll pane sits at column 1, row 1 of the centered view grid.
        reader.getRendrerViewPane().add(reader.getRendrerScrolPane(), 1, 1);

        //add grid pane to stack pane.
        reader.getRendrerPane().setPrefSize(1023, 1023);
        reader.getRendrerPane().getChildren().clear();
        reader.getRendrerPane().setAlignment(Pos.CENTER);
        reader.getRendrerPane().getChildren().addAll(reader.getRendrerViewPane());

        reader.getmenuVBox().getChildren().clear();

        //add icons to reference panel
        reader.getaddNt_bkmrkHBX().getChildren().clear();
        reader.getaddNt_bkmrkHBX().getChildren().addAll(reader.getAddNotePage(),reader.getBookMarkPage());
        reader.getbk_addNoteBP().setBottom(reader.getaddNt_bkmrkHBX());

        // The next-page label fills the right column above the note and bookmark icons, and the
        // previous-page label fills the left pane.
        reader.getbk_addNoteBP().setCenter(reader.getNextLabel());
        reader.getprevpagePane().setCenter(reader.getPrevLabel());

        reader.getrendererBP().setLeft(reader.getprevpagePane());
        reader.getrendererBP().setCenter(reader.getRendrerPane());
        reader.getrendererBP().setRight(reader.getbk_addNoteBP());
        reader.getRoot().setCenter(reader.getrendererBP());
    }
    
    private void setTooltip() {

        txtSetting.setToolTipForLabel(reader.getFullScrn(), cv.langFileHM.get("Fullscreen"));
    }
    
    /**
     * Returns the Reader's own full-screen label after styling it, so the caller places that
     * shared node.
     */
    public Label setFullScreenButton(String selc, String defalt){

        txtSetting.setImgLabelInMouseEnter(reader.getFullScrn(), selc,defalt, 20, 20);
        return reader.getFullScrn();
     }

    /**
     * Shows whatever image setPdfImage last stored; if none was stored, the scroll pane ends up
     * empty. Only vertical scrolling is offered.
     */
    public void setPdfPage() {
        reader.getRendrerScrolPane().setContent(null);
        reader.getRendrerScrolPane().setContent(getPage());

        reader.getRendrerScrolPane().setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        reader.getRendrerScrolPane().setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
    }
    
    public void setScrollPaneSize(double w, double h){
        
        reader.getRendrerScrolPane().setPrefSize(w, h);
    }
    
    public void setTitleText(String s){
        reader.getTitle().setText(s);
    }

    
    private void setTitleBar() {
        reader.getTitlePane().setCenter(reader.getTitle());
        reader.getTitlePane().setLeft(reader.getBackLabel());
        reader.getTitlePane().setRight(reader.getMenuLabel());
    }
    
    public void setPdfImage(ImageView pg){
        pdfPage = pg;
    }
    
    public ImageView getPage(){
        return pdfPage;
    }
    
    public MainView getLektz_PC_ReaderClass(){
        
        return mainView;
    }
    
    public PDFReaderView getPDFReaderViewClass(){
        
        return this;
    }
    public Reader getReader(){
        return reader;
    }
    
    /**
     * After dispose, setBookMarkImage and the other methods that use reader would throw, because
     * reader is now null.
     */
    public void dispose(){
        pdfPage = null;
        getAddnote.Dispose();
        reader = null;
        mainView = null;
        txtSetting = null;
        cv = null;
    }
}
