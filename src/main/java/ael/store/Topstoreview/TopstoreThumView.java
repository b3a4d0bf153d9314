/*
 * Builds a centred VBox for one store with three labels. The logo label has a hand cursor and
 * shows a progress indicator on a blue background until a subclass replaces the graphic. Below it
 * are a name label and a "Total Books" label, all filled from the StoreThumbnailBean passed in.
 */
package ael.store.Topstoreview;

import ael.main.MainView;
import ael.store.storeview.StoreThumbnailBean;

import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class TopstoreThumView extends VBox
{
	private Label logo_imgLbl,storeName,total_Bk;
	private StoreThumbnailBean bean;
	private Topstoreview view;
	private MainView mv;
	private ProgressIndicator pr_indi;


	public TopstoreThumView(StoreThumbnailBean bean2, Topstoreview topstoreview) 
	{
		this.bean=bean2;
		this.view=topstoreview;
		// The labels must exist before createUI runs, which fills, styles and adds them in that
		// order.
		instanceCreation();				
		createUI();		
	}


	private void instanceCreation()
	{
		logo_imgLbl=new Label();
		storeName=new Label();
		total_Bk=new Label();
		pr_indi=new ProgressIndicator();
		System.out.println("url="+bean.getStore_LogoUrl());
	}

	private void createUI()
	{	
		set_Values();
		set_Styles();
		addChildrens();		
	}

	private void set_Values()
	{
		String store_Name=bean.getStore_Name();
		// Names longer than 13 characters keep their first 12 and gain "...", so "Neighbourhood
		// Books" becomes "Neighbourhoo...". A 13-character name is shown whole, and the name must
		// be non-null.
		if(store_Name.length()>13)
			store_Name=store_Name.substring(0, 12)+"...";
		storeName.setText(store_Name);
		total_Bk.setText("Total Books: "+bean.getStore_BkCount());
	}

	private void addChildrens()
	{
		logo_imgLbl.setGraphic(pr_indi);
		logo_imgLbl.setCursor(Cursor.HAND);
		logo_imgLbl.setStyle("-fx-background-color: #336699;");
		getChildren().addAll(new Node[]{logo_imgLbl,storeName,total_Bk});
	}

	private void set_Styles() 
	{
		setAlignment(Pos.CENTER);
		setSpacing(10);
		storeName.setFont(new Font("Arial",13));
	}

	public Label getLogo_imgLbl() {
		return  logo_imgLbl;
	}


}
