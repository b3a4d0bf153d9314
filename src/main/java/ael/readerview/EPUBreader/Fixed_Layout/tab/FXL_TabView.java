/*
 * Builds a popup with two tabs, a list of chapter titles and the bookmark list, and three buttons
 * beneath them, then shows it as soon as it is constructed. Each button click goes to
 * mouseHandler, which reads the selected tab and that tab's selected row before acting. The
 * contents row index is used directly as an index into mv.cv.tocChapUrlAL, so that list must line
 * up with tocChapTileAL. close() is the last step: it closes the popup, disposes the bookmark list
 * and drops the controller.
 */
package ael.readerview.EPUBreader.Fixed_Layout.tab;

import ael.bookmark.BookMarkData;
import ael.bookmark.RemoveBookMark;
import ael.customdesign.Button_1;
import ael.customdesign.ListBox;
import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_EPUB_Read_Controller;
import ael.utilities.FXOptionPane;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Popup with the book's contents and its bookmarks: Go opens the chosen entry, Delete removes the
 * ticked bookmarks, Close shuts the popup.
 */
public class FXL_TabView extends VBox {
	private FXL_EPUB_Read_Controller control;
	private MainView mv;
	private PopupWindow pp_window;
	private ListBox tocList;
	private BookMarkData bkList;
	private TabPane tabs;
	private Button_1 goBTN, deleteBTN, closeBTN;

	public FXL_TabView(FXL_EPUB_Read_Controller control) {
		this.control = control;
		mv = control.getMainVIewClass();
		tocList = new ListBox();
		tocList.setDatas(FXCollections.observableArrayList(mv.cv.tocChapTileAL));
		bkList = new BookMarkData(mv);
		tabs = new TabPane(new Tab(mv.cv.langFileHM.get("TOC"), tocList), new Tab(mv.cv.langFileHM.get("Bookmarks"), bkList));
		tabs.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		goBTN = button("Go");
		deleteBTN = button("Delete");
		closeBTN = button("Close");
		HBox hbx = new HBox(10, goBTN, deleteBTN, closeBTN);
		hbx.setAlignment(Pos.CENTER_RIGHT);
		setPadding(new Insets(10));
		setSpacing(10);
		getChildren().addAll(tabs, hbx);
		pp_window = new PopupWindow(mv.cv.langFileHM.get("TOC"), mv.getMainClass().getParentWindow());
		pp_window.setSize(470, 420);
		pp_window.setOrientations(mv.cv.appLanugSet);
		pp_window.showWindow(this);
	}

	/**
	 * Looks up the label text by key in the language map, and sends every button's clicks to the
	 * one mouseHandler, which tells them apart by event source.
	 */
	private Button_1 button(String key) {
		Button_1 btn = new Button_1();
		btn.setButtonText(mv.cv.langFileHM.get(key));
		btn.setButtonSize(75, 25);
		mv.txtSettings.setButtonStyle(btn);
		btn.addMouseListener(e -> mouseHandler(e));
		return btn;
	}

	private void mouseHandler(MouseEvent me) {
		boolean toc = tabs.getSelectionModel().getSelectedIndex() == 0;
		// Index -1 means no row is selected in the visible tab, so Go shows a warning that fits
		// that tab.
		int index = (toc ? tocList : bkList).getSelectionModel().getSelectedIndex();
		if (me.getSource().equals(goBTN)) {
			if (index < 0) {
				FXOptionPane.showMessageDialog(pp_window, mv.cv.langFileHM.get(toc ? "Select option" : "Please select a bookmark from the list"), mv.cv.langFileHM.get("Warning"), mv.cv);
				return;
			}
			// A contents row opens the chapter URL at the same position, while a bookmark opens
			// the chapter index stored in it.
			if (toc)
				control.getReadEPUB_Book().loadIntoBrowser(mv.cv.tocChapUrlAL.get(index));
			else
				control.getReadEPUB_Book().loadPage(bkList.getBookMarkArrayList().get(index).getChapterIndex());
			close();
		} else if (me.getSource().equals(deleteBTN) && !toc) {
			// Check box i belongs to bookmark i of getBookMarkArrayList, so both must keep the
			// same order until the removals finish.
			for (int i = 0; i < bkList.getCheckBox().length; i++)
				if (bkList.getCheckBox()[i].isSelected())
					new RemoveBookMark(bkList.getBookMarkArrayList().get(i).getBookMarkID(), mv);
			// After removal the list is rebuilt and the reader's bookmark icon refreshed, because
			// the open page may have lost its bookmark.
			bkList.showBookMarkList();
			control.getEPUBReaderView().setBookMarkImage();
		} else if (me.getSource().equals(closeBTN)) {
			close();
		}
	}

	private void close() {
		pp_window.close();
		bkList.dispose();
		// The view keeps no controller after this, so nothing may call it again.
		control = null;
	}
}
