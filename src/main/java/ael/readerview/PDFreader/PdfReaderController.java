/*
 * The constructor loads the document once, sets the page count and starting page in cv, hooks one
 * mouse handler and one key filter to the Reader frame, then draws the first page. Every page
 * change ends in showPage, which keeps cv.curPageNo, the slider and the page text in step. This
 * covers arrows, keys, the slider, the back bar and the contents popup through goToPdfPage.
 * goToPdfPage differs from a plain turn only in saving the page left in backPage for the back bar.
 * dispose must be the last call, because it detaches the handlers, closes the document and clears
 * every field.
 */
package ael.readerview.PDFreader;

import ael.bookmark.AddBookMark;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.BackPageInfo;
import ael.readerview.PDFreader.menu.MenusView;
import ael.security.datasource.CommonVariables;
import ael.utilities.FXOptionPane;
import ael.utilities.UtilityFunctions;

import java.io.File;
import java.io.IOException;

import javafx.embed.swing.SwingFXUtils;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Opens the PDF that ExtractPdfBook listed in cv.pgNavVC and shows one page at a time in the
 * PDFReaderView. It handles the title bar, the page arrows, the footer and the arrow keys of the
 * Reader frame.
 */
public class PdfReaderController {
	private Reader reader;
	private PDFReaderView pdfReaderView;
	private MenusView menusView;
	private MainView mv;
	private CommonVariables cv;
	private PDDocument document;
	private PDFRenderer renderer;
	private BackPageInfo backPage;
	/**
	 * Render scale for PDFRenderer, where 1.0 draws at 72 dpi; it starts at cv.fontSize, e.g. zoom
	 * step 7 gives 1.2.
	 */
	private float zoom;
	/**
	 * True while the menu box is on the render pane; each menu click flips it.
	 */
	private boolean menuFlag;
	/**
	 * Kept as fields so removeListener detaches the very objects that addListener attached.
	 */
	private MouseHandler mh;
	private KeyHandler kh;

	public PdfReaderController(Reader read) {
		reader = read;
		mv = reader.getMainView();
		cv = mv.cv;
		try {
			// The first entry of cv.pgNavVC names the PDF file to open.
			document = Loader.loadPDF(new File(cv.pgNavVC.get(0).getFile()));
		} catch (IOException ex) {
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get("Invalid file"), cv.langFileHM.get("Warning"), cv);
			mv.showLibraryView();
			// Returns before any handler is attached, so the frame does not react to this
			// controller.
			return;
		}
		renderer = new PDFRenderer(document);
		zoom = (float) cv.fontSize;
		cv.totPageNo = document.getNumberOfPages();
		// A saved page outside the book (e.g. the file was replaced) opens the first page.
		cv.curPageNo = cv.lastVistedPg >= 1 && cv.lastVistedPg <= cv.totPageNo ? cv.lastVistedPg : 1;
		backPage = new BackPageInfo();
		pdfReaderView = new PDFReaderView(reader);
		menusView = new MenusView(this, reader);
		pdfReaderView.setTitleText(cv.bkTitleS);
		mv.txtSettings.setLabelStyle(reader.getTitle(), 18, "#fff", 2);
		mv.txtSettings.setLabelStyle(reader.getPageInfoLBL(), 13, "#fff");
		mv.txtSettings.setLabelStyle(reader.getBackInfoLabel(), 13, "#fff");
		mv.txtSettings.setImageInLabel(reader.getBackLabel(), "back_my_library_icon.png", 30, 25, true);
		mv.txtSettings.setImageInLabel(reader.getMenuLabel(), "Lib_Menu.png", 30, 25, true);
		mv.txtSettings.setImageInLabel(reader.getPrevLabel(), "reverse.png", 30, 40, true);
		mv.txtSettings.setImageInLabel(reader.getNextLabel(), "forward.png", 30, 40, true);
		mv.txtSettings.setImageInLabel(reader.getNavArrowLBL(), "reverse.png", 17, 11, true);
		// One slider step per page, so its value is a page number.
		reader.getSlider().setMax(cv.totPageNo);
		mh = new MouseHandler();
		kh = new KeyHandler();
		addListener();
		showPage(cv.curPageNo);
	}

	/**
	 * One instance serves every clickable part of the frame; mouseHandler tells them apart by the
	 * event source.
	 */
	private class MouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseHandler(me);
		}
	}

	private class KeyHandler implements EventHandler<KeyEvent> {
		@Override
		public void handle(KeyEvent ke) {
			// A filter on the root, so the slider and the scroll pane do not take the arrows first.
			if (ke.getCode() == KeyCode.LEFT || ke.getCode() == KeyCode.RIGHT) {
				turnPage(ke.getCode() == KeyCode.LEFT ? -1 : 1);
				ke.consume();
			}
		}
	}

	private void mouseHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null || me.getButton() != MouseButton.PRIMARY)
			return;
		if (obj.equals(reader.getBackLabel())) {
			// Runs before dispose, which sets cv to null.
			UtilityFunctions utilFun = new UtilityFunctions(mv);
			utilFun.updateLastVisitedPage(cv.bkIDS);
			utilFun.dispose();
			// mv is kept in a local because dispose sets the field to null before the library view
			// is shown.
			MainView main = mv;
			dispose();
			main.showLibraryView();
		} else if (obj.equals(reader.getMenuLabel())) {
			showMenu();
		} else if (obj.equals(reader.getPrevLabel())) {
			turnPage(-1);
		} else if (obj.equals(reader.getNextLabel())) {
			turnPage(1);
		} else if (obj.equals(reader.getSlider())) {
			// The slider value is rounded to a page, e.g. 12.6 goes to page 13, and goToPdfPage
			// records the page left.
			goToPdfPage((int) Math.round(reader.getSlider().getValue()));
		} else if (obj.equals(reader.getBookMarkPage())) {
			// The page's share of the book tells one page's bookmark from another's.
			new AddBookMark(mv, cv.curPageNo * 100.0 / cv.totPageNo);
			// Redraws the bookmark icon for the page just marked.
			pdfReaderView.setBookMarkImage();
		} else if (obj.equals(reader.getFullScrn())) {
			Stage stage = mv.getMainClass().getParentWindow();
			stage.setFullScreen(!stage.isFullScreen());
		} else if (obj.equals(reader.getJumpHBX())) {
			reader.getJumpHBX().setVisible(false);
			// Goes through showPage and not goToPdfPage, so returning does not record a new back
			// entry.
			showPage(backPage.getCurChapPageno());
		}
	}

	private void showMenu() {
		menuFlag = !menuFlag;
		if (menuFlag) {
			// A fresh menu box is built on each opening and pinned to the top right of the render
			// pane at its preferred size.
			VBox menu = menusView.menuList();
			menu.setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
			StackPane.setAlignment(menu, Pos.TOP_RIGHT);
			reader.getRendrerPane().getChildren().add(menu);
		} else
			reader.getRendrerPane().getChildren().remove(reader.getmenuVBox());
	}

	private void turnPage(int step) {
		// E.g. on page 1 a step of -1 gives 0, so the first-page message shows and the page stays.
		int page = cv.curPageNo + step;
		if (page < 1 || page > cv.totPageNo)
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get(page < 1 ? "It's the First Page" : "It's the Last Page"), cv.langFileHM.get("Information"), cv);
		else
			showPage(page);
	}

	/** Renders the page (1-based) at the zoom scale and updates the slider, the page text and the bookmark icon. */
	private void showPage(int page) {
		// Set before rendering, so cv.curPageNo moves to the page even when drawing it fails.
		cv.curPageNo = page;
		try {
			// PDFBox counts pages from 0, hence page - 1.
			Image img = SwingFXUtils.toFXImage(renderer.renderImage(page - 1, zoom), null);
			pdfReaderView.setPdfImage(new ImageView(img));
			// The width leaves 20 px beyond the image, and the height is capped at the window
			// height less 140; e.g. a 900 px image in an 800 px window gives 660.
			pdfReaderView.setScrollPaneSize(img.getWidth() + 20, Math.min(img.getHeight() + 4, mv.getMainClass().getParentWindow().getHeight() - 140));
			pdfReaderView.setPdfPage();
			// Each new page starts scrolled to the top.
			reader.getRendrerScrolPane().setVvalue(0);
		} catch (IOException ex) {
			ex.printStackTrace();
			// The page that could not be drawn shows empty, not the previous page's image.
			pdfReaderView.setPdfImage(null);
			pdfReaderView.setPdfPage();
		}
		reader.getSlider().setValue(page);
		reader.getPageInfoLBL().setText(cv.langFileHM.get("Page") + page + cv.langFileHM.get("Of") + " " + cv.totPageNo);
		pdfReaderView.setBookMarkImage();
	}

	public MainView getMainVIewClass() { return reader.getMainView(); }

	public PDFReaderView getPdfReaderView() { return pdfReaderView; }

	public PDDocument getDocument() { return document; }

	/** A jump (Go to page, slider, contents, bookmarks) keeps the page left for "Back to page". */
	public void goToPdfPage(int page) {
		// Staying on the same page keeps the earlier back entry; e.g. a jump from 40 to 75 sets
		// the back bar to page 40.
		if (page != cv.curPageNo) {
			backPage.setChapterIndex(cv.curChapIndex);
			backPage.setCurChapPageno(cv.curPageNo);
			backPage.setTotBookPageno(cv.totPageNo);
			reader.getBackInfoLabel().setText(cv.langFileHM.get("Back to page ") + cv.curPageNo);
			reader.getJumpHBX().setVisible(true);
		}
		showPage(page);
	}

	public void setZoom(float scale) {
		// The current page is redrawn at the new scale; the page number does not change.
		zoom = scale;
		showPage(cv.curPageNo);
	}

	public String getBookName() { return cv.bkTitleS; }

	private void addListener() {
		reader.getBackLabel().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getMenuLabel().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getPrevLabel().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getNextLabel().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getBookMarkPage().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getFullScrn().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getJumpHBX().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		// The page changes once the thumb is let go, not at every step of a drag.
		reader.getSlider().addEventHandler(MouseEvent.MOUSE_RELEASED, mh);
		reader.getRoot().addEventFilter(KeyEvent.KEY_PRESSED, kh);
	}

	/**
	 * Must mirror addListener event type for event type, or a handler stays on the frame.
	 */
	private void removeListener() {
		reader.getBackLabel().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getMenuLabel().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getPrevLabel().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getNextLabel().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getBookMarkPage().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getFullScrn().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getJumpHBX().removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		reader.getSlider().removeEventHandler(MouseEvent.MOUSE_RELEASED, mh);
		reader.getRoot().removeEventFilter(KeyEvent.KEY_PRESSED, kh);
	}

	/** Detaches the handlers while reader is still set, then closes the document. */
	public void dispose() {
		removeListener();
		menusView.dispose();
		pdfReaderView.dispose();
		try {
			// A close failure is only printed; the fields below are cleared either way.
			document.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		document = null;
		renderer = null;
		menusView = null;
		pdfReaderView = null;
		backPage = null;
		mh = null;
		kh = null;
		cv = null;
		mv = null;
	}
}
