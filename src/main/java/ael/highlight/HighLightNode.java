/*
 * Carries one highlight or note as plain fields behind getters and setters. It has no logic and
 * checks nothing, so any value, null included, is kept as given. userId has only a setter here.
 */
package ael.highlight;

/**
 * One row of the HIGHLIGHT table, as sync reads and writes it.
 */
public class HighLightNode {

	/**
	 * The text fields mirror the HIGHLIGHT table's varchar2 columns and stay strings even where
	 * they hold a time or a flag.
	 */
	private String boookID, selectedtext, addNoteText, color, span_id, highLightTime, is_Addnote, userId;
	/**
	 * These mirror the table's int columns CHAPTER_ID, START_POS and END_POS. The class never
	 * compares startPos with endPos.
	 */
	private int chapterID, startPos, endPos;

	public String getBoookID() { return boookID; }
	public void setBoookID(String boookID) { this.boookID = boookID; }
	public void setUserId(String userId) { this.userId = userId; }
	public int getChapterID() { return chapterID; }
	public void setChapterID(int chapterID) { this.chapterID = chapterID; }
	public int getStartPos() { return startPos; }
	public void setStartPos(int startPos) { this.startPos = startPos; }
	public int getEndPos() { return endPos; }
	public void setEndPos(int endPos) { this.endPos = endPos; }
	public String getSelectedtext() { return selectedtext; }
	public void setSelectedtext(String selectedtext) { this.selectedtext = selectedtext; }
	public String getAddNoteText() { return addNoteText; }
	public void setAddNoteText(String addNoteText) { this.addNoteText = addNoteText; }
	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }
	public String getSpan_id() { return span_id; }
	public void setSpan_id(String span_id) { this.span_id = span_id; }
	public String getHigHLightTime() { return highLightTime; }
	public void setHighLightTime(String highLightTime) { this.highLightTime = highLightTime; }
	public String getIs_Addnote() { return is_Addnote; }
	public void setIs_Addnote(String is_Addnote) { this.is_Addnote = is_Addnote; }
}
