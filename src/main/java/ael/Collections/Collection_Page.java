/*
 * Holds the nodes and ids that make up a collection page: header and footer bars, labels for back,
 * header, book name and total count, a scroll pane, a separator, and a book id, mcq id and mcq
 * name. The constructor creates every node, so each getter returns a non-null node until dispose
 * runs. The ids stay null until their setters are called. A setter only replaces the field, so a
 * node already placed in a parent stays there.
 */
package ael.Collections;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.layout.BorderPane;

public class Collection_Page{
	private BorderPane asmentsHeaderBar;
	private BorderPane asmentsFooterBar;
	private Label backLBL,totColBkLBL,headerLBL,bkNmLBL;
	private ScrollPane scrlPne;
	private Separator line;
	private String bkID,mcqID,mcqNm;

	public Label getTotColBkLBL() {
		return totColBkLBL;
	}

	public void setTotColBkLBL(Label totColBkLBL) {
		this.totColBkLBL = totColBkLBL;
	}

	public String getBkID() {
		return bkID;
	}

	public String getMcqID() {
		return mcqID;
	}

	public String getMcqNm() {
		return mcqNm;
	}

	public Collection_Page() {
		asmentsHeaderBar=new BorderPane();
		asmentsFooterBar=new BorderPane();
		backLBL=new Label();
		headerLBL=new Label();
		bkNmLBL=new Label();
		totColBkLBL=new Label();
		scrlPne=new ScrollPane();
		line=new Separator();
	}
	
	public Label getBackLBL() {
		return backLBL;
	}

	public BorderPane getAsmentsHeaderBar() {
		return asmentsHeaderBar;
	}

	public BorderPane getAsmentsFooterBar() {
		return asmentsFooterBar;
	}
	
	public Label getHeaderLBL() {
		return headerLBL;
	}

	public ScrollPane getScrollPane() {
		return scrlPne;
	}

	public Label getBkNmLBL() {
		return bkNmLBL;
	}
	
	public Separator getLine() {
		return line;
	}
	
	public void setHeaderLBL(Label headerLBL) {
		this.headerLBL = headerLBL;
	}

	public void setAsmentsHeaderBar(BorderPane asmentsHeaderBar) {
		this.asmentsHeaderBar = asmentsHeaderBar;
	}

	public void setAsmentsFooterBar(BorderPane asmentsFooterBar) {
		this.asmentsFooterBar = asmentsFooterBar;
	}
	
	public void setBkID(String bkID)
	{
		this.bkID=bkID;
	}
	public void setMcqID(String mcqID)
	{
		this.mcqID=mcqID;
	}
	public void setMcqNm(String mcqNm)
	{
		this.mcqNm=mcqNm;
	}
	public void setBackLBL(Label backLBL) {
		this.backLBL = backLBL;
	}
	
	/**
	 * The size is applied to whichever header bar is held now, including one passed in through the
	 * setter.
	 */
	public void setAsmentsHeaderBarSize(double w, double h)
	{
		asmentsHeaderBar.setPrefSize(w, h);
	}
	public void setAsmentsFooterBarSize(double w, double h)
	{
		asmentsFooterBar.setPrefSize(w, h);
	}
	
	/**
	 * This clears both bars, the back and header labels, and all three ids. After it runs, their
	 * getters return null, so the size setters would throw.
	 */
	protected void dispose(){
		asmentsHeaderBar=null;
		asmentsFooterBar=null;
		bkID=null;
		mcqID=null;
		mcqNm=null;
		backLBL=null;
		headerLBL=null;
	}
}
