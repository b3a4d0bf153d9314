/*
 * The constructor reads the PDF outline into contentsList and contentPages, then builds the tabs
 * and shows the popup. The two lists grow together, so row i goes to page contentPages[i]. One
 * MouseHandler serves both lists and both buttons and picks the action by event source. Going to a
 * page calls the controller's goToPdfPage, so the page left stays on the reader's back bar, and
 * then closes the popup.
 */
package ael.readerview.PDFreader.tab;

import ael.bookmark.BookMarkData;
import ael.bookmark.BookMarkNode;
import ael.bookmark.RemoveBookMark;
import ael.customdesign.ListBox;
import ael.customdesign.PopupWindow;
import ael.main.MainView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.utilities.FXOptionPane;

import java.io.IOException;
import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

/**
 * Popup with the book's contents (the PDF outline) and its bookmarks. A picked row goes to its
 * page; Delete removes the checked bookmarks. The constructor builds and shows it.
 */
public class TabView extends VBox {

	private PdfReaderController pdfReadCntrl;
	private MainView mv;
	private ListBox contentsList;
	/**
	 * The 1-based page for each contents row, at the same index.
	 */
	private ArrayList<Integer> contentPages;
	private BookMarkData bkMarkData;
	private Tab bkMarkTab;
	private Button deleteBTN, closeBTN;
	private PopupWindow popWindow;
	private MouseHandler mh;

	public TabView(PdfReaderController control) {
		pdfReadCntrl = control;
		mv = control.getMainVIewClass();
		contentsList = new ListBox();
		contentPages = new ArrayList<Integer>();
		bkMarkData = new BookMarkData(mv);
		bkMarkTab = new Tab(mv.cv.langFileHM.get("Bookmarks"), bkMarkData);
		deleteBTN = new Button(mv.cv.langFileHM.get("Delete"));
		closeBTN = new Button(mv.cv.langFileHM.get("Close"));
		popWindow = new PopupWindow(mv.cv.langFileHM.get("TOC"), mv.getMainClass().getParentWindow());
		// A PDF without an outline passes null here, and the contents tab stays empty.
		readOutline(control.getDocument().getDocumentCatalog().getDocumentOutline(), "");
		mh = new MouseHandler();
		addMouseListener(mh);
		showMenu();
	}

	/** Lists the outline's entries that lead to a page, each level indented under its parent. */
	private void readOutline(PDOutlineNode node, String indent) {
		if (node == null)
			return;
		// Depth first: each item is listed before its children, which get four more spaces, e.g. a
		// third-level title starts with eight spaces.
		for (PDOutlineItem item : node.children()) {
			try {
				PDPage page = item.findDestinationPage(pdfReadCntrl.getDocument());
				// An entry with no destination page is left out, but its children are still read.
				if (page != null) {
					contentsList.getItems().add(indent + item.getTitle());
					// indexOf gives the 0-based position in the page tree, hence +1; e.g. the 10th
					// page is stored as 10.
					contentPages.add(pdfReadCntrl.getDocument().getPages().indexOf(page) + 1);
				}
			} catch (IOException ex) {
				// An entry whose page lookup fails is skipped, and the walk goes on.
				ex.printStackTrace();
			}
			readOutline(item, indent + "    ");
		}
	}

	private void showMenu() {
		TabPane tabs = new TabPane(new Tab(mv.cv.langFileHM.get("TOC"), contentsList), bkMarkTab);
		tabs.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		// Shown in place of rows when the book has no bookmarks.
		bkMarkData.setPlaceholder(new Label(mv.cv.langFileHM.get("The bookmark list is empty")));
		// Delete is visible only while the Bookmarks tab is selected.
		deleteBTN.visibleProperty().bind(bkMarkTab.selectedProperty());
		deleteBTN.setPrefSize(75, 25);
		closeBTN.setPrefSize(75, 25);
		mv.txtSettings.setButtonStyle(deleteBTN);
		mv.txtSettings.setButtonStyle(closeBTN);
		HBox hbx = new HBox(20, deleteBTN, closeBTN);
		hbx.setAlignment(Pos.CENTER_RIGHT);
		setPadding(new Insets(10));
		setSpacing(10);
		getChildren().addAll(tabs, hbx);
		popWindow.setOrientations(mv.cv.appLanugSet);
		popWindow.setSize(480, 450);
		popWindow.showWindow(this);
	}

	private class MouseHandler implements EventHandler<MouseEvent> {
		@Override
		public void handle(MouseEvent me) {
			mouseHandler(me);
		}
	}

	/**
	 * A click on a row's check box does not select the row, so only a click on the row itself
	 * goes to a page.
	 */
	private void mouseHandler(MouseEvent me) {
		Object obj = me.getSource();
		if (obj == null || me.getButton() != MouseButton.PRIMARY)
			return;
		// A list click acts only when a row is selected.
		if (obj.equals(contentsList) && contentsList.getSelectionModel().getSelectedIndex() >= 0) {
			goToPage(contentPages.get(contentsList.getSelectionModel().getSelectedIndex()));
		} else if (obj.equals(bkMarkData) && bkMarkData.getSelectionModel().getSelectedIndex() >= 0) {
			// The bookmark row's stored page is passed as the target page.
			goToPage(bkMarkData.getBookMarkArrayList().get(bkMarkData.getSelectionModel().getSelectedIndex()).getCurrentPage());
		} else if (obj.equals(deleteBTN)) {
			deleteBookMarks();
		} else if (obj.equals(closeBTN)) {
			closePopup();
		}
	}

	/**
	 * goToPdfPage records the page left for the back bar before the new page shows.
	 */
	private void goToPage(int page) {
		pdfReadCntrl.goToPdfPage(page);
		pdfReadCntrl.getPdfReaderView().setBookMarkImage();
		closePopup();
	}

	private void deleteBookMarks() {
		CheckBox[] cbs = bkMarkData.getCheckBox();
		ArrayList<BookMarkNode> al = bkMarkData.getBookMarkArrayList();
		boolean checked = false;
		for (CheckBox cb : cbs)
			checked = checked || cb.isSelected();
		if (!checked) {
			// The warning tells an empty list apart from one with nothing checked.
			FXOptionPane.showMessageDialog(popWindow, mv.cv.langFileHM.get(al.isEmpty() ? "The bookmark list is empty" : "Please select a bookmark from the list"), mv.cv.langFileHM.get("Warning"), mv.cv);
		} else if (FXOptionPane.showConfirmDialog(popWindow, mv.cv.langFileHM.get("Are you sure do you want to delete this bookmark"), mv.cv.langFileHM.get("Information"), mv.cv) == FXOptionPane.Response.YES) {
			// Check box i belongs to bookmark i in the array list read above.
			for (int i = 0; i < cbs.length; i++)
				if (cbs[i].isSelected())
					new RemoveBookMark(al.get(i).getBookMarkID(), mv).dispose();
			// The list is rebuilt from the store and the reader's bookmark icon redrawn, as the
			// current page's mark may be gone.
			bkMarkData.showBookMarkList();
			pdfReadCntrl.getPdfReaderView().setBookMarkImage();
		}
	}

	private void addMouseListener(EventHandler<MouseEvent> eh) {
		contentsList.addMouseListener(eh);
		bkMarkData.addMouseListener(eh);
		deleteBTN.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		closeBTN.addEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	/**
	 * Mirrors addMouseListener control by control.
	 */
	private void removeMouseListener(EventHandler<MouseEvent> eh) {
		contentsList.removeMouseListener(eh);
		bkMarkData.removeMouseListener(eh);
		deleteBTN.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
		closeBTN.removeEventHandler(MouseEvent.MOUSE_CLICKED, eh);
	}

	/** The handlers are removed while the lists and buttons are still set. */
	public void closePopup() {
		popWindow.close();
		removeMouseListener(mh);
		// Disposed before the field is nulled; the popup can't be used after this.
		bkMarkData.dispose();
		mh = null;
		bkMarkData = null;
		contentsList = null;
		contentPages = null;
		deleteBTN = null;
		closeBTN = null;
		popWindow = null;
		pdfReadCntrl = null;
	}
}
