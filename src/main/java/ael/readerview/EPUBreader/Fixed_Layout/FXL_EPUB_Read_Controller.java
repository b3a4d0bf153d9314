/*
 * Attaches one mouse handler to the fixed-layout reader's labels and page, and drives read-aloud.
 * The play label makes MediaOverlay read the shown page's SMIL clips; playAudio then plays them
 * one after another while each clip's element is highlighted in the page. FXL_ReadEPUBfile calls
 * webViewEvent after every page load, which stops the audio and, when Autoplay turned the page,
 * starts reading the new page. dispose removes the handlers and the full-screen listener.
 */
package ael.readerview.EPUBreader.Fixed_Layout;

import ael.bookmark.AddBookMark;
import ael.customdesign.ListBox;
import ael.main.MainView;
import ael.mediaOverlay.MediaOverlay;
import ael.mediaOverlay.MediaOverlayNode;
import ael.mediaOverlay.playAudio;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Fixed_Layout.booktextsearch.FXL_SearchBoxController;
import ael.readerview.EPUBreader.Fixed_Layout.menu.FXL_EPUBMenusView;
import ael.utilities.FXOptionPane;
import ael.utilities.UtilityFunctions;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * Handles the fixed-layout reader's frame: back, menu, page arrows, bookmark, full screen and
 * read-aloud of the page's media overlay.
 */
public class FXL_EPUB_Read_Controller {
	private FXL_EPUBReaderView view;
	private FXL_ReadEPUBfile book;
	private MainView mv;
	private Reader reader;
	private ListBox listBox;
	private FXL_SearchBoxController searchBox;
	private FXL_EPUBMenusView menusView;
	private MouseHandler mh;
	private MediaOverlay overlay;
	private playAudio audio;
	/**
	 * Index of the clip now playing in the overlay's list. It resets to 0 after the last clip and
	 * can be set from outside through setMediaListStIndx.
	 */
	private int mediaListStIndx;
	/**
	 * Set when the last clip ended with Autoplay on and the page really turned. webViewEvent
	 * consumes it to start reading the next page.
	 */
	private boolean autoTurn;
	private double dragX;
	/**
	 * Kept in a field so that dispose can remove this same instance from the stage's
	 * fullScreenProperty.
	 */
	private ChangeListener<Boolean> fullScrnListener;

	private class MouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseHandler(me);
		}
	}

	public FXL_EPUB_Read_Controller(FXL_EPUBReaderView view, FXL_ReadEPUBfile book) {
		this.view = view;
		this.book = book;
		mv = book.getMainViewClass();
		reader = view.getReader();
		// The search box uses the list box, and the menus ask for the search box.
		listBox = new ListBox();
		searchBox = new FXL_SearchBoxController(this);
		menusView = new FXL_EPUBMenusView(this, reader);
		overlay = new MediaOverlay(mv);
		audio = new playAudio();
		mv.txtSettings.setImageInLabel(reader.getBackLabel(), "back_my_library_icon.png", 25, 25, true);
		mv.txtSettings.setImageInLabel(reader.getMenuLabel(), "Lib_Menu.png", 21, 17, true);
		mv.txtSettings.setImageInLabel(reader.getPrevLabel(), "reverse.png", 30, 30, true);
		mv.txtSettings.setImageInLabel(reader.getNextLabel(), "forward.png", 30, 30, true);
		mv.txtSettings.setImageInLabel(reader.getPlayAudioLbl(), "auto_play.png", 25, 25, true);
		// Tooltip texts are looked up in the current language map by their English key.
		mv.txtSettings.setToolTipForLabel(reader.getBackLabel(), mv.cv.langFileHM.get("Back"));
		mv.txtSettings.setToolTipForLabel(reader.getPrevLabel(), mv.cv.langFileHM.get("Previous page"));
		mv.txtSettings.setToolTipForLabel(reader.getNextLabel(), mv.cv.langFileHM.get("Next page"));
		mv.txtSettings.setToolTipForLabel(reader.getBookMarkPage(), mv.cv.langFileHM.get("Bookmark"));
		mh = new MouseHandler();
		// Only these six labels get the click handler here. The view is given the same handler
		// through setMouseListener.
		for (Label l : labels())
			l.addEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		view.setMouseListener(mh);
		// Full screen hides the header's back and menu labels; Escape leaving it shows them again.
		fullScrnListener = (ov, old, full) -> {
			view.setheaderVisibility(!full);
			view.displayHeadr();
		};
		// The listener is registered on the stage itself, so it stays attached after this
		// controller is gone unless dispose removes it.
		mv.getMainClass().getParentWindow().fullScreenProperty().addListener(fullScrnListener);
	}

	private Label[] labels() {
		return new Label[] { reader.getBackLabel(), reader.getMenuLabel(), reader.getPrevLabel(), reader.getNextLabel(),
				reader.getBookMarkPage(), reader.getPlayAudioLbl() };
	}

	private void mouseHandler(MouseEvent me) {
		Object obj = me.getSource();
		// Only primary-button clicks act; any other button does nothing.
		if (obj == null || me.getButton() != MouseButton.PRIMARY)
			return;
		if (obj.equals(reader.getBackLabel())) {
			// The steps run in order: the last visited page is saved for bkIDS, the book and its
			// web view are disposed, and only then is the library shown.
			UtilityFunctions uf = new UtilityFunctions(mv);
			uf.updateLastVisitedPage(mv.cv.bkIDS);
			uf.dispose();
			book.dispose();
			mv.showLibraryView();
		} else if (obj.equals(reader.getMenuLabel())) {
			// Toggle: when the list is already present it is removed; otherwise it is placed after
			// bk_addNoteBP.
			if (isMenuShowing())
				disableMenus();
			else
				reader.getMenuHBX().getChildren().setAll(reader.getbk_addNoteBP(), menusView.menuList());
		} else if (obj.equals(reader.getNextLabel())) {
			// turnPage returns false at the end without moving, so there the dialog is the only
			// effect.
			if (!book.turnPage(1))
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("It's the Last Page"), mv.cv.langFileHM.get("Information"), mv.cv);
		} else if (obj.equals(reader.getPrevLabel())) {
			if (!book.turnPage(-1))
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), mv.cv.langFileHM.get("It's the First Page"), mv.cv.langFileHM.get("Information"), mv.cv);
		} else if (obj.equals(reader.getBookMarkPage())) {
			// The marked portion is the part of the book read so far, in percent.
			new AddBookMark(mv, mv.cv.bkCurPageNo * 100.0 / mv.cv.bkTotPageNo);
			view.setBookMarkImage();
		} else if (obj.equals(reader.getFullScrn())) {
			Stage st = mv.getMainClass().getParentWindow();
			st.setFullScreen(!st.isFullScreen());
		} else if (obj.equals(reader.getPlayAudioLbl())) {
			playOrPause();
		}
	}

	private void playOrPause() {
		// The branch is chosen by playAudio's status string. "playing" pauses, and "paused"
		// resumes the same player. Any other status, such as "stopped" after stopAudio, reads the
		// SMIL of the shown page or spread and starts from mediaListStIndx.
		if ("playing".equals(audio.getPlayerStatus())) {
			audio.getMediaPlayer().pause();
			audio.setPlayStatus("paused");
		} else if ("paused".equals(audio.getPlayerStatus())) {
			audio.getMediaPlayer().play();
			audio.setPlayStatus("playing");
		} else {
			int f = book.getFirstIndex();
			overlay.readSmilFile(f, book.isCoverImg() ? 0 : f + 1, mv.cv.bookRTL);
			playNode(mediaListStIndx);
		}
	}

	/** Plays the i-th clip and marks its span; after the last, Autoplay turns the page. */
	private void playNode(int i) {
		ArrayList<MediaOverlayNode> list = overlay.getMediaList();
		// The old mark is cleared before stopAudio. markSpan acts only while the status is
		// "playing", and stopAudio sets it to "stopped".
		markSpan(false);
		stopAudio();
		// Past the last clip, the index goes back to 0. autoTurn becomes true only if Autoplay is
		// on and turnPage succeeds; on the last page it stays false and reading simply ends.
		if (i >= list.size()) {
			mediaListStIndx = 0;
			autoTurn = mv.cv.isAutoPlay && book.turnPage(1);
			return;
		}
		mediaListStIndx = i;
		audio.playAudioFile(list.get(i).getAudioSrc(), list.get(i).getStDuration(), list.get(i).getEndDuration());
		// When playAudioFile leaves no player, reading stops here: nothing is marked and no next
		// clip is chained.
		if (audio.getMediaPlayer() == null)
			return;
		markSpan(true);
		// The callback reads the field when it runs, so a call to setMediaListStIndx changes where
		// reading continues.
		audio.getMediaPlayer().setOnEndOfMedia(() -> playNode(mediaListStIndx + 1));
	}

	/** Ids are unique only within one page's file: the element is looked up in the page of the clip (left or right of a spread). */
	private void markSpan(boolean on) {
		ArrayList<MediaOverlayNode> list = overlay.getMediaList();
		// Script runs only for a valid index while audio is playing. The span id is searched only
		// inside #page1 or #page2, as isFrstPage picks. When the book brings no overlay CSS, a
		// yellow background is set or cleared inline as well.
		if (mediaListStIndx < list.size() && "playing".equals(audio.getPlayerStatus()))
			book.getWebEngine().executeScript("var e=document.querySelector('#page" + (list.get(mediaListStIndx).isFrstPage() ? 1 : 2)
					+ " [id=\"" + list.get(mediaListStIndx).getSpanId() + "\"]');if(e){e.classList.toggle('-epub-media-overlay-active'," + on + ");"
					+ (mv.cv.isMediaOverlayCssFound ? "" : "e.style.backgroundColor='" + (on ? "yellow" : "") + "';") + "}");
	}

	private void stopAudio() {
		// The player is disposed, and the status is set to "stopped" even when there was no
		// player. The next play therefore starts again from the SMIL.
		if (audio.getMediaPlayer() != null)
			audio.getMediaPlayer().dispose();
		audio.setMediaPlayer(null);
		audio.setPlayStatus("stopped");
	}

	public MainView getMainVIewClass() { return book.getMainViewClass(); }
	public FXL_EPUBReaderView getEPUBReaderView() { return view; }
	public FXL_ReadEPUBfile getReadEPUB_Book() { return book; }
	public FXL_ReadEPUBfile getReader() { return book; }
	public ListBox getListBox() { return listBox; }
	public FXL_SearchBoxController getSearchWindow() { return searchBox; }
	public boolean isMenuShowing() { return reader.getMenuHBX().getChildren().size() > 1; }
	public void disableMenus() { reader.getMenuHBX().getChildren().setAll(reader.getbk_addNoteBP()); }

	/** After each page load: stops the old page's audio, shows the play label for a page with a media overlay. */
	public void webViewEvent() {
		stopAudio();
		int f = book.getFirstIndex();
		// For a spread the label shows when either page has an overlay. The second page is checked
		// only when two pages are shown.
		reader.getPlayAudioLbl().setVisible(book.isMediaOvrLayAvailable(f) || (!book.isCoverImg() && book.isMediaOvrLayAvailable(f + 1)));
		view.getPage().setOnMouseClicked(e -> disableMenus());
		if (autoTurn) {
			autoTurn = false;
			// Deferred so that reading starts after the load handling returns. The status is
			// "stopped" by then, so playOrPause takes its reading branch from index 0, which
			// playNode set.
			Platform.runLater(this::playOrPause);
		}
	}

	/** A horizontal drag of more than 100 pixels across the page turns it. */
	public void webViewDragEvent() {
		// Event filters run before the web page's own handling. For example, pressing at 400 and
		// releasing at 250 moves -150, more than 100 to the left, so the next page loads. Moving
		// from 250 to 340 is only 90 and does nothing.
		view.getPage().addEventFilter(MouseEvent.MOUSE_PRESSED, e -> dragX = e.getX());
		view.getPage().addEventFilter(MouseEvent.MOUSE_RELEASED, e -> {
			if (Math.abs(e.getX() - dragX) > 100)
				book.turnPage(e.getX() < dragX ? 1 : -1);
		});
	}

	public void setMediaListStIndx(int index) { mediaListStIndx = index; }
	public playAudio getPlayAudioClass() { return audio; }

	public void dispose() {
		// Audio stops first, then the label handlers, the view's listener and the stage listener
		// are removed, followed by the search box and menus. The book itself is not disposed here;
		// the back click does that.
		stopAudio();
		for (Label l : labels())
			l.removeEventHandler(MouseEvent.MOUSE_CLICKED, mh);
		view.removeListener(mh);
		mv.getMainClass().getParentWindow().fullScreenProperty().removeListener(fullScrnListener);
		searchBox.dispose();
		menusView.dispose();
		listBox = null;
		overlay = null;
		mh = null;
	}
}
