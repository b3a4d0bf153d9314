/*
 * Builds, in its constructor, every header, page, menu and footer node that a reader view needs,
 * and hands each one out through a getter. The controller and the view that lays the nodes out
 * therefore work on the same instances. Only the root is not created here. setmenuVBox is the one
 * setter; it swaps the menu box that later getters return.
 */
package ael.reader;

import ael.customdesign.ProgressBarr;
import ael.customdesign.SliderWindow;
import ael.main.MainView;
import ael.security.datasource.CommonValues;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * Holds the JavaFX nodes that the PDF, reflowable and fixed-layout readers fill. The constructor
 * creates them; each reader view lays them out. The root is the main window's parent pane, so a
 * view that clears it removes the library.
 */
public class Reader {

	/**
	 * Kept for getMainView, which the fixed-layout book uses to reach the shared settings object
	 * cv.
	 */
	private MainView mv;
	private BorderPane root, titlePane, rendererBP, prevpagePane, bk_addNoteBP, footer;
	private Label title, backLabel, menuLabel, prevLabel, nextLabel, bookMarkPage, addNotePage, playAudioLbl,
			pageInfoLBL, navArrowLBL, backInfoLabel, remainingChapLbl, fullScrn;
	private StackPane rendrerPane;
	private GridPane rendrerViewPane;
	private ScrollPane rendrerScrolPane;
	private HBox addNt_bkmrkHBX, menuHBX, pgnavHBx, pageInfoHBX, jumpHBX, curChapInfoHbx;
	private VBox menuVBox;
	private ProgressBarr progressbar;
	private SliderWindow slider;

	public Reader(MainView main) {
		mv = main;
		root = mv.getMainClass().getParentBP();
		titlePane = new BorderPane();
		// The colour is read from CommonValues once, at construction, so a later change to
		// appColor does not restyle a Reader that already exists.
		titlePane.setStyle("-fx-background-color: " + CommonValues.appColor + ";");
		rendererBP = new BorderPane();
		prevpagePane = new BorderPane();
		bk_addNoteBP = new BorderPane();
		footer = new BorderPane();
		footer.setStyle("-fx-background-color: #333;");
		title = new Label();
		backLabel = new Label();
		menuLabel = new Label();
		prevLabel = new Label();
		nextLabel = new Label();
		bookMarkPage = new Label();
		addNotePage = new Label();
		playAudioLbl = new Label();
		pageInfoLBL = new Label();
		navArrowLBL = new Label();
		backInfoLabel = new Label();
		remainingChapLbl = new Label();
		fullScrn = new Label();
		rendrerPane = new StackPane();
		rendrerViewPane = new GridPane();
		rendrerScrolPane = new ScrollPane();
		// The numbers are child spacing. The fixed-layout controller switches menuHBX between
		// holding only bk_addNoteBP and holding it plus the menu list. It treats more than one
		// child as the menu being open.
		addNt_bkmrkHBX = new HBox(5);
		menuHBX = new HBox(10);
		pgnavHBx = new HBox(10);
		// These three boxes are built around their labels. Setting text on pageInfoLBL,
		// navArrowLBL, backInfoLabel or remainingChapLbl therefore shows up without adding the
		// labels again.
		pageInfoHBX = new HBox(pageInfoLBL);
		jumpHBX = new HBox(5, navArrowLBL, backInfoLabel);
		curChapInfoHbx = new HBox(remainingChapLbl);
		menuVBox = new VBox();
		// The fixed-layout book sets this bar to the share of pages shown so far. For example, the
		// spread of indices 3 and 4 in a 10-page book gives (3 + 2) / 10 = 0.5.
		progressbar = new ProgressBarr(300);
		slider = new SliderWindow(300);
	}

	public MainView getMainView() { return mv; }
	public BorderPane getRoot() { return root; }
	public BorderPane getTitlePane() { return titlePane; }
	public Label getTitle() { return title; }
	public Label getBackLabel() { return backLabel; }
	public Label getMenuLabel() { return menuLabel; }
	public BorderPane getrendererBP() { return rendererBP; }
	public StackPane getRendrerPane() { return rendrerPane; }
	public GridPane getRendrerViewPane() { return rendrerViewPane; }
	public ScrollPane getRendrerScrolPane() { return rendrerScrolPane; }
	public BorderPane getprevpagePane() { return prevpagePane; }
	public BorderPane getbk_addNoteBP() { return bk_addNoteBP; }
	public Label getPrevLabel() { return prevLabel; }
	public Label getNextLabel() { return nextLabel; }
	public Label getBookMarkPage() { return bookMarkPage; }
	public Label getAddNotePage() { return addNotePage; }
	public HBox getaddNt_bkmrkHBX() { return addNt_bkmrkHBX; }
	public Label getPlayAudioLbl() { return playAudioLbl; }
	public HBox getMenuHBX() { return menuHBX; }
	public VBox getmenuVBox() { return menuVBox; }
	/**
	 * Only the reference changes. A box already placed in a pane stays there, so whoever swaps it
	 * must also swap it in the scene graph.
	 */
	public void setmenuVBox(VBox menuVBox) { this.menuVBox = menuVBox; }
	public BorderPane getFooter() { return footer; }
	public HBox getpgnavHBx() { return pgnavHBx; }
	public ProgressBarr getProgressbar() { return progressbar; }
	public SliderWindow getSlider() { return slider; }
	public HBox getpageInfoHBX() { return pageInfoHBX; }
	public Label getPageInfoLBL() { return pageInfoLBL; }
	public Label getNavArrowLBL() { return navArrowLBL; }
	public HBox getJumpHBX() { return jumpHBX; }
	public Label getBackInfoLabel() { return backInfoLabel; }
	public HBox getCurChapInfoHbx() { return curChapInfoHbx; }
	public Label getremainingChapLbl() { return remainingChapLbl; }
	public Label getFullScrn() { return fullScrn; }
}
