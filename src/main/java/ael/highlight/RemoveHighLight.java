/*
 * Deletes every highlight and note of one book through the main view's shared database connection.
 */
package ael.highlight;

import ael.main.MainView;

import java.util.ArrayList;

/**
 * Removes the highlights and notes of a book.
 */
public class RemoveHighLight
{
	private MainView mv;

	public RemoveHighLight(MainView pcReader)
	{
		mv=pcReader;
	}

	public void RemoveHighLightByBkId(String bookID)
	{
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(bookID);
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		rows.add(params);
		// The delete runs through the batch insert call, with one parameter row that binds bookID
		// to the single placeholder.
		mv.dbCon.insertIntoTable("delete from HIGHLIGHT where BOOK_ID=?", rows);
	}

	public void dispose()
	{
		mv=null;
	}
}
