/*
 * Shows a popup that lists book names, upper-cased, in a scrollable column under a localized
 * heading, with a localized Close button that closes the popup. The constructor runs a fixed
 * sequence: it creates the empty controls, fills the column from the list, sets the button text
 * and scroll-pane size, then lays everything out and shows the window. The controls must exist
 * before the later steps touch them.
 */
package ael.security.login.loginpage.TimeBound;

import ael.customdesign.Button_1;
import ael.customdesign.PopupWindow;
import ael.main.MainView;

import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ExpiredBookInfo extends VBox {
	private MainView mv;
	private PopupWindow popupWindow;
	private Button_1 closeBTN;
	private HBox btnHBX;
	private ScrollPane sp;
	private VBox vb;
	private ArrayList<TimeBoundBean>bookNameAL;
	
	/**
	 * Only the book names in bkNameAl are used here; title becomes the popup caption, and the
	 * popup is parented to the main window.
	 */
	public ExpiredBookInfo(MainView mv, ArrayList<TimeBoundBean> bkNameAl,String title){
		this.mv=mv;
		this.bookNameAL=bkNameAl;
		popupWindow=new PopupWindow(title, mv.getMainClass().getParentWindow());
		instanceCreation();
		checkBookInfo();
		createNotifyUI();
		setWindow();
	}

	private void createNotifyUI() {
		closeBTN.setButtonText(mv.cv.langFileHM.get("Close"));
		sp.setPrefSize(250, 250);
		sp.setBorder(Border.EMPTY);
		sp.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
	}

	private void instanceCreation() {
		btnHBX=new HBox();
		closeBTN=new Button_1();
		sp=new ScrollPane();
		vb=new VBox();
	}
	
	public void checkBookInfo()
	{
		try {
			
				// Each entry becomes one bold, wrapped label of preferred width 230 inside its own
				// BorderPane. A null name throws inside the try, and the error is printed; the
				// scroll pane is then left without content because setContent is skipped.
				for(int i=0;i<bookNameAL.size();i++)
				{
					String msg=bookNameAL.get(i).getBookName().toUpperCase();

					Label dataLBL=new Label(msg);
					dataLBL.setPadding(new Insets(5, 5, 5, 5));
					dataLBL.setStyle("-fx-font-weight: bold;");
					dataLBL.setPrefWidth(230);
					dataLBL.setWrapText(true);
					
					BorderPane entireBp=new BorderPane();
					entireBp.setPrefWidth(5);
					entireBp.setPadding(new Insets(2, 5, 0, 0));
					entireBp.setLeft(dataLBL);

					vb.getChildren().addAll(entireBp);
				}
				sp.setContent(vb);
			} catch (Exception e) {
				System.out.println(e);
			}
		
	}

	private void setWindow() {
		popupWindow.setSize(250, 350);
		
		btnHBX.setSpacing(15);
		btnHBX.setPadding(new Insets(5, 5, 5, 5));
		btnHBX.setAlignment(Pos.BOTTOM_CENTER);
		closeBTN.setCursor(Cursor.HAND);
		btnHBX.getChildren().addAll(closeBTN);
		Label infoLBL=new Label(mv.cv.langFileHM.get("The following books are removed from the Library"));
		infoLBL.setPadding(new Insets(5, 2, 2, 2));
		infoLBL.setStyle("-fx-font-weight: bold;");
		infoLBL.setPrefWidth(230);
		infoLBL.setPrefHeight(80);
		infoLBL.setWrapText(true);
		getChildren().addAll(infoLBL,sp,btnHBX);
		// Orientation follows the application language setting and is applied before the window is
		// shown.
		popupWindow.setOrientations(mv.cv.appLanugSet);
		popupWindow.showWindow(this);
		
		// The handler is attached after showWindow and closes the popup on any mouse click on the
		// button.
		closeBTN.addEventFilter(MouseEvent.MOUSE_CLICKED, new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent t) {
				popupWindow.close();
			}
		});
	}

}
