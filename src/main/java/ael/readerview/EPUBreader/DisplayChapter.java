package ael.readerview.EPUBreader;

import ael.customdesign.Label_1;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.TextAlignment;
import javafx.stage.Popup;
import javafx.stage.Stage;

/**
 * Small pop-up that shows a centred label. Call setSize and setLabelSize before createUI, because
 * the position arithmetic reads those fields.
 */
public class DisplayChapter {
	private Popup popup;
	private Label_1 chapLbl;
	private BorderPane bp;
	private double labelWidth;
	private double labelHeight;
	private Double wt;
	private Double ht;

	public DisplayChapter() {
		popup = new Popup();
		chapLbl = new Label_1();
		bp = new BorderPane();
	}

	/** to create pop-up UIs  
	 * @param stg - to get bound display 
	 * */
	public void createUI(Stage stg) {
		popup.setAutoFix(true);
		popup.setAutoHide(true);
		setStyles();
		chapLbl.setPrefSize(labelWidth, labelHeight);
		chapLbl.setTextAlignment(TextAlignment.CENTER);
		bp.setCenter(chapLbl);
		popup.getContent().add(bp);
		// x = wt/2 - labelWidth/2 + 10, so wt=1000 and labelWidth=200 give 410; y sits 100 above
		// ht. A null wt or ht throws on unboxing.
		popup.show(stg, wt-(wt/2+(labelWidth/2-10)), ht-100);
	}

	/** to set styles for label */
	private void setStyles() {
		chapLbl.setLblStyles();
		chapLbl.setAlignment(Pos.CENTER);
	}

	/** to set orientation 
	 * @param appLanugSet - flag for orientation 
	 * */
	public void setOrientations(int appLanugSet) {
		// Only 1 selects right-to-left; any other value gives left-to-right.
		if(appLanugSet==1)
			bp.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);
		else
			bp.setNodeOrientation(NodeOrientation.LEFT_TO_RIGHT);
	}

	/** to set size used to position the pop-up
	 * @param width - width of the display area
	 * @param height - height of the display area
	 * */
	public void setSize(Double width, Double height) {
		wt = width;
		ht = height;
	}

	/** to set label size 
	 * @param width - label width
	 * @param height - label height
	 * */
	public void setLabelSize(Double width, Double height) {
		labelWidth=width;
		labelHeight=height;
	}

	public Label_1 getLabel() {
		return chapLbl;
	}

	/** key listener for pop-up box */
	public void keylistener() {
		// Any key release hides the pop-up and nulls every field, so this instance cannot be shown
		// again.
		bp.setOnKeyReleased(new EventHandler<Event>(){
			public void handle(Event ar) {
				popup.hide();
				dispose();
			}});
	}

	public Popup getPopup() {
		return popup;
	}

	public void dispose() {
		chapLbl=null;
		bp=null;
		popup=null;
	}
}
