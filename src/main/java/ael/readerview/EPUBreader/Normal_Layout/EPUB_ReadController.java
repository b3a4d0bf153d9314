/*
 * Connects the reflowable reader's controls to the ReadEPUBfile and its EPUBReaderView. The
 * constructor styles the Reader's labels and attaches one MouseHandler instance to them, the view
 * and slider releases, plus a key handler on the root; webViewDragEvent adds the page's own press,
 * release and click. mouseHandler sends each event by its source and type, and every page turn
 * goes through book.turnPage with the direction swapped when cv.isRTL is set. dispose takes off
 * what the constructor attached, using the same handler instances.
 */
package ael.readerview.EPUBreader.Normal_Layout;

import ael.bookmark.AddBookMark;
import ael.customdesign.ListBox;
import ael.imageviewer.ImageViewer;
import ael.main.MainView;
import ael.reader.Reader;
import ael.readerview.BackPageInfo;
import ael.readerview.EPUBreader.DisplayChapter;
import ael.readerview.EPUBreader.Normal_Layout.booktextsearch.SearchBoxController;
import ael.readerview.EPUBreader.Normal_Layout.menu.EPUBMenusView;
import ael.security.datasource.CommonVariables;
import ael.utilities.UtilityFunctions;

import javafx.animation.PauseTransition;
import javafx.event.EventHandler;
import javafx.geometry.NodeOrientation;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * Handles the reflowable reader's frame: back to the library, the menu, page turns (arrows, keys,
 * a drag on the page), the bookmark icon, full screen, the page slider with "Back to page", and an
 * image clicked in the page, which opens in the image viewer.
 */
public class EPUB_ReadController {
	private EPUBReaderView view;
	private ReadEPUBfile book;
	private MainView mv;
	private CommonVariables cv;
	private Reader reader;
	private ListBox listBox;
	private SearchBoxController searchWindow;
	private EPUBMenusView menusView;
	/**
	 * Set by sliderJump and used once by the "Back to page" label; null means there is no page to
	 * return to.
	 */
	private BackPageInfo backPage;
	private MouseHandler mh;
	private MultiplePressedKeysEventHandler keyh;
	private Label[] labels;
	/**
	 * X position of the last press on the page, compared on release to detect a drag.
	 */
	private double pressX;

	/**
	 * One instance is added to every source, so dispose can remove it by the same reference.
	 */
	private class MouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseHandler(me);
		}
	}

	public EPUB_ReadController(EPUBReaderView view, ReadEPUBfile book) {
		this.view = view;
		this.book = book;
		mv = book.getmainClass();
		cv = mv.cv;
		reader = book.getReader();
		// The search panel uses the list box, and the menus take the search panel.
		listBox = new ListBox();
		searchWindow = new SearchBoxController(this);
		menusView = new EPUBMenusView(this, reader);
		mv.txtSettings.setImageInLabel(reader.getBackLabel(), "back_my_library_icon.png", 30, 30, true);
		mv.txtSettings.setImageInLabel(reader.getMenuLabel(), "Lib_Menu.png", 30, 30, true);
		mv.txtSettings.setImageInLabel(reader.getPrevLabel(), "reverse.png", 20, 30, true);
		mv.txtSettings.setImageInLabel(reader.getNextLabel(), "forward.png", 20, 30, true);
		// In right-to-left books the arrow points the other way.
		mv.txtSettings.setImageInLabel(reader.getNavArrowLBL(), cv.isRTL ? "reverse.png" : "forward.png", 17, 11, true);
		mv.txtSettings.setLabelStyle(reader.getTitle(), 18, "#fff");
		mv.txtSettings.setToolTipForLabel(reader.getNextLabel(), cv.langFileHM.get("Next page"));
		mv.txtSettings.setToolTipForLabel(reader.getPrevLabel(), cv.langFileHM.get("Previous page"));
		mv.txtSettings.setToolTipForLabel(reader.getBookMarkPage(), cv.langFileHM.get("Bookmark"));
		reader.getPageInfoLBL().setTextFill(Color.WHITE);
		reader.getremainingChapLbl().setTextFill(Color.WHITE);
		reader.getBackInfoLabel().setTextFill(Color.WHITE);
		if (cv.isRTL) {
			reader.getFooter().setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
			reader.getPageInfoLBL().setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		}
		reader.getSlider().setFocusTraversable(false);
		mh = new MouseHandler();
		labels = new Label[] { reader.getBackLabel(), reader.getMenuLabel(), reader.getPrevLabel(), reader.getNextLabel(),
				reader.getBookMarkPage(), reader.getBackInfoLabel() };
		for (Label l : labels)
			l.addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		view.setMouseListener(mh);
		// Only the release is handled, so a slider jump happens once dragging ends, not on every
		// value change.
		reader.getSlider().addEventHandler(MouseEvent.MOUSE_RELEASED, mh);
		// RIGHT is tested first, so it wins when both arrows are held; in a right-to-left book
		// RIGHT turns back a page.
		keyh = new MultiplePressedKeysEventHandler(ke -> {
			if (ke.isPressed(KeyCode.RIGHT))
				book.turnPage(cv.isRTL ? -1 : 1);
			else if (ke.isPressed(KeyCode.LEFT))
				book.turnPage(cv.isRTL ? 1 : -1);
		});
		reader.getRoot().addEventHandler(KeyEvent.ANY, keyh);
	}

	private void mouseHandler(MouseEvent me) {
		Object obj = me.getSource();
		// Only primary-button events are handled; others are ignored.
		if (obj == null || me.getButton() != MouseButton.PRIMARY)
			return;
		// Page events are routed first, so a release on the page turns or stays put and never
		// counts as a slider release.
		if (obj instanceof WebView) {
			pageMouse(me);
		} else if (me.getEventType() == MouseEvent.MOUSE_RELEASED) {
			// The jump waits until the book's page count is known, since sliderJump reads the page
			// table that count fills.
			if (cv.bkTotPageNo > 0)
				sliderJump();
		} else if (obj.equals(reader.getBackLabel())) {
			// Saves the last page and stops any running page count before the view is disposed and
			// the library shown.
			UtilityFunctions util = new UtilityFunctions(mv);
			util.updateLastVisitedPage(cv.bkIDS);
			util.dispose();
			book.cancelPageNoFindTask(true);
			mv.getMainClass().getParentWindow().setFullScreen(false);
			view.dispose();
			mv.showLibraryView();
		} else if (obj.equals(reader.getMenuLabel())) {
			// A second click closes the menu or the search panel.
			HBox box = reader.getMenuHBX();
			// A closed menu holds only the note button, so more than one child means the menu or
			// search panel is open.
			if (box.getChildren().size() > 1)
				box.getChildren().setAll(reader.getbk_addNoteBP());
			else
				box.getChildren().setAll(reader.getbk_addNoteBP(), menusView.menuList());
		} else if (obj.equals(reader.getNextLabel())) {
			book.turnPage(cv.isRTL ? -1 : 1);
		} else if (obj.equals(reader.getPrevLabel())) {
			book.turnPage(cv.isRTL ? 1 : -1);
		} else if (obj.equals(reader.getBookMarkPage())) {
			// Records position as a percent of the chapter: page 3 of 12 gives 25.0; multiplying
			// by 100.0 first avoids integer division to 0.
			new AddBookMark(mv, cv.curPageNo * 100.0 / cv.totPageNo);
			view.setBookMarkImage();
		} else if (obj.equals(reader.getFullScrn())) {
			Stage stage = mv.getMainClass().getParentWindow();
			stage.setFullScreen(!stage.isFullScreen());
		} else if (obj.equals(reader.getBackInfoLabel()) && backPage != null) {
			reader.getJumpHBX().setVisible(false);
			// Returns to the stored chapter and page, then clears it so each jump allows one
			// return.
			book.openChapter(backPage.getChapterIndex(), backPage.getCurChapPageno());
			backPage = null;
		}
	}

	/** Keeps the page left for "Back to page", opens the slider's page and names its chapter. */
	private void sliderJump() {
		// Saved before goToBookPage, which changes the current chapter and page.
		backPage = new BackPageInfo();
		backPage.setChapterIndex(cv.curChapIndex);
		backPage.setCurChapPageno(cv.curPageNo);
		backPage.setTotBookPageno(cv.bkCurPageNo);
		reader.getBackInfoLabel().setText(cv.langFileHM.get("Back to page ") + cv.bkCurPageNo);
		reader.getJumpHBX().setVisible(true);
		DisplayChapter chapter = new DisplayChapter();
		// The slider value is rounded to a whole book page, e.g. 41.6 becomes 42, and the chapter
		// name returned fills the popup.
		chapter.getLabel().setText(book.goToBookPage((int) Math.round(reader.getSlider().getValue())));
		chapter.setSize(cv.appWidth, cv.appHight);
		chapter.setLabelSize(300.0, 30.0);
		chapter.setOrientations(cv.appLanugSet);
		chapter.createUI(mv.getMainClass().getParentWindow());
		// The chapter popup hides itself after two seconds.
		PauseTransition hide = new PauseTransition(Duration.seconds(2));
		hide.setOnFinished(e -> chapter.getPopup().hide());
		hide.play();
	}

	/** A drag across the page turns it; a click on an image opens the image viewer. */
	private void pageMouse(MouseEvent me) {
		if (me.getEventType() == MouseEvent.MOUSE_PRESSED) {
			pressX = me.getX();
		} else if (me.getEventType() == MouseEvent.MOUSE_RELEASED && Math.abs(me.getX() - pressX) > 50) {
			// Moving left means next page unless the book is right-to-left: press at 300 and
			// release at 200 gives step 1, or -1 in a right-to-left book.
			book.turnPage((me.getX() < pressX) != cv.isRTL ? 1 : -1);
		} else if (me.getEventType() == MouseEvent.MOUSE_CLICKED && me.isStillSincePress()) {
			// The script returns the src of an image under the click point, or an empty string
			// when there is none.
			Object src = book.getWebEngine().executeScript("var e=document.elementFromPoint(" + me.getX() + "," + me.getY()
					+ ");e&&e.tagName.toLowerCase()=='img'?e.src:''");
			if (src != null && src.toString().length() > 0) {
				ImageViewer viewer = new ImageViewer(mv);
				viewer.setImgFilePath(src.toString());
				viewer.initViewer();
			}
		}
	}

	public void webViewDragEvent() {
		// The page's press, release and click reach pageMouse through the WebView source check in
		// mouseHandler.
		view.getPage().addEventHandler(MouseEvent.MOUSE_PRESSED, mh);
		view.getPage().addEventHandler(MouseEvent.MOUSE_RELEASED, mh);
		view.getPage().addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
	}

	public MainView getMainVIewClass() { return mv; }
	public EPUBReaderView getEPUBReaderView() { return view; }
	public ReadEPUBfile getReadEPUB_Book() { return book; }
	public ListBox getListBox() { return listBox; }
	public SearchBoxController getSearchWindow() { return searchWindow; }

	/**
	 * Removal uses the same mh and keyh instances that were added, so it has to happen before they
	 * are set to null.
	 */
	public void dispose() {
		for (Label l : labels)
			l.removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		view.removeListener(mh);
		reader.getSlider().removeEventHandler(MouseEvent.MOUSE_RELEASED, mh);
		reader.getRoot().removeEventHandler(KeyEvent.ANY, keyh);
		searchWindow.dispose();
		menusView.dispose();
		mh = null;
		keyh = null;
	}
}
