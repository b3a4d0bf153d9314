/*
 * Builds and shows the font-size popup: a Zoom control above a right-aligned Close button. The
 * constructor creates the controls, then an EPUB_ZoomViewController that handles their clicks,
 * then the popup window. UI_Design lays the pieces out and shows the window. closePopup tears
 * everything down, so the view cannot be reused after it is closed.
 */
package ael.readerview.EPUBreader.Normal_Layout.zoom;

import ael.customdesign.PopupWindow;
import ael.customdesign.Zoom;
import ael.main.MainView;
import ael.readerview.EPUBreader.Normal_Layout.EPUB_ReadController;
import ael.utilities.TextSettings;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class EPUB_ZoomView extends VBox
{
	private Zoom zoom;
	private Button cancelBTN;
	private HBox hbx;
	private TextSettings txtSettings;
	private PopupWindow pp_window;
	private MainView mv;
	private EPUB_ReadController epubreadntrl;
	private EPUB_ZoomViewController zoomControl;
	
	//***************************************************************
	// Constructor
	//***************************************************************
	public EPUB_ZoomView( EPUB_ReadController control )
	{	
		epubreadntrl = control;
		mv = epubreadntrl.getMainVIewClass();
		cancelBTN = new Button();
		txtSettings = new TextSettings();
		hbx = new HBox();
		zoom = new Zoom( mv.cv );
		// This must come after the button and the Zoom are created. The controller's constructor
		// reads getZoomClass() and getCancelBtn() and attaches listeners to them at once.
		zoomControl = new EPUB_ZoomViewController( this, epubreadntrl );
		
		pp_window  = new PopupWindow( mv.cv.langFileHM.get("Font Size"), mv.getMainClass().getParentWindow() );
		UI_Design();
	}//constructor
	
	//***************************************************************
	// Method to set the user interface design related 
	// component 
	//***************************************************************
	private void UI_Design()
	{
		cancelBTN.setText( mv.cv.langFileHM.get("Close") );
		cancelBTN.setPrefSize( 75, 25 );
		txtSettings.setButtonStyle( cancelBTN );
		hbx.layoutYProperty().add(100);
		hbx.setPadding( new Insets( 5, 0, 0, 0 ) );
		hbx.setAlignment( Pos.CENTER_RIGHT );
		hbx.getChildren().add( cancelBTN );
		
		setPadding( new Insets( 10, 15, 10, 10 ) );
		setSpacing(15);
		getChildren().addAll( new Node[]{ zoom, hbx } );
		
		setOrientations();
		
		pp_window.setSize(300,150);
		// The window is shown only after the layout, orientation and size are set. It then
		// displays this view as its content.
		pp_window.showWindow(this);
	}//UI_Design()
	
	//***************************************************************
	// Method to set the user interface according to the language settings
	//***************************************************************
	private void setOrientations() 
	{
		pp_window.setOrientations(mv.cv.appLanugSet);
	}//setOrientations()
	
	//***************************************************************
	// Getter set method
	//***************************************************************
	public Button getCancelBtn()
	{
		return cancelBTN;
	}//getCancelBtn()
	
	public Zoom getZoomClass()
	{
		return zoom;
	}//getZoomClass()
	
	/**
	 * Closes the window, then has the controller remove its listeners, then nulls this view's
	 * fields. Any later call that uses these fields will fail.
	 */
	public void closePopup()
	{
		pp_window.close();
		if(zoomControl != null)
		{
			zoomControl.dispose();
		}//if
		dispose();
	}
	
	public void dispose()
	{
		mv = null;
		hbx = null;
		zoom = null;
		txtSettings = null;
		zoomControl = null;
		epubreadntrl = null;
		cancelBTN = null;
		pp_window = null;
	}
	
}//EPUB_ZoomView
