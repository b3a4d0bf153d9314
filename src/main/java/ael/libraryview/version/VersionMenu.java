/*
 * Shows a version popup with a logo, text supplied by the caller and a Close button. The
 * constructor only creates the nodes and the popup window. showWindow fills the nodes, lays them
 * out and opens the popup. Its Close handler disposes and closes the popup, then clears the node
 * references.
 */
package ael.libraryview.version;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class VersionMenu extends VBox {
	private Label logoLBL,contentLBL;
	private HBox hbx,closeHbx;
	private BorderPane bp;
	private Button_1 closeBtn;
    private MainView mv;
    private PopupWindow popupwindow;
	
	public VersionMenu(MainView main) {
		this.mv=main;
		closeBtn=new Button_1();
		popupwindow=new PopupWindow(mv.cv.langFileHM.get("version"),mv.getMainClass().getParentWindow());
		bp=new BorderPane();
		hbx=new HBox();
		closeHbx=new HBox();
		logoLBL=new Label();
		contentLBL=new Label();
		
	}
	
	/**
	 * Puts the 48x48 logo left of the text in hbx, centred in a BorderPane, with the Close button
	 * right-aligned below.
	 */
	public void showWindow(String txt) {
		mv.txtSettings.setImageInLabel(logoLBL,"Logo.png",48,48,true);
		contentLBL.setText(txt);
		
		closeBtn.setButtonText(mv.cv.langFileHM.get("Close"));
		
		hbx.setSpacing(10);
		hbx.getChildren().add(0, logoLBL);
		hbx.getChildren().add(1, contentLBL);
		
		bp.setCenter(hbx);
		
		closeHbx.setAlignment(Pos.CENTER_RIGHT);
		
		setSpacing(20);
		setPadding(new Insets(30,25,0,25));
		// The click handler is attached before the popup is shown, so Close works from the first
		// display.
		actionEvent();
		
		closeHbx.getChildren().add(closeBtn);
		getChildren().addAll(bp,closeHbx);
		
		popupwindow.setOrientations(mv.cv.appLanugSet);
		popupwindow.setSize(500, 220);
		popupwindow.showWindow(this);
	}
	
	public void actionEvent() {
		closeBtn.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				popupwindow.dispose();
				popupwindow.close();
				dispose();
			}
		});
	}
		
	/**
	 * popupwindow is not cleared here and stays referenced after Close.
	 */
	private void dispose() {
		logoLBL   = null;
		contentLBL = null;
		closeBtn  = null;
		closeHbx = null;
		hbx = null;
		bp = null;
		mv = null;
	}

}
