/*
 * Keeps one BOOK_INFORMATION row per book id through DBConnection: the constructor creates the
 * table, insertBookInfoDatas adds a row only when none exists for the id, setCount stores the open
 * count plus one with the last-opened time, and deleteBookInfoDatas removes the row. The methods
 * share the value, query and rs fields, so each call overwrites what the previous one left there.
 */
package ael.utilities;

import ael.libraryview.BookInformationTable;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BookInformationInsert {
	private int value;
	private String query;
	private BookInformationTable createTable;
	private DBConnection db = new DBConnection();
	private ResultSet rs = null;

	public BookInformationInsert() {
		createTable = new BookInformationTable();
		createTable.creatBookInformationTable();
	}

	public void insertBookInfoDatas(String bkId) {
		// checkTable gives 1 when a row exists, 0 when none does, and keeps -1 when the select
		// throws, so a failed check also skips the insert.
		int check = checkTable(bkId);
		if (check == 0) {
			insertQuery(bkId);
		}
	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escape(String text) {
		return text == null ? null : text.replace("'", "''");
	}

	private void insertQuery(String id) {
		// Day-month-two-digit-year followed by 24-hour time, the same stamp format setCount
		// writes.
		String dtTime = new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Calendar.getInstance().getTime());
		try {
			db.insertQuery("insert into BOOK_INFORMATION (BOOK_ID,USER_ID,BOOK_ADDED_DT_TIME) values ('" + escape(id)
					+ "','" + CommonValues.userid + "','" + dtTime + "')");
		} catch (Exception e) {
			System.out.println("Error While Inserting BookInformation Table : " + e);
		}
	}

	private void updateQuery(String id) {
		String dtTime = new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Calendar.getInstance().getTime());
		int count = getCount(id);
		try {
			db.execDMLQuery("update BOOK_INFORMATION set NO_TIMES_OPENDED='" + count + "',"
					+ "LAST_OPENED_DT_TIME='" + dtTime + "' where BOOK_ID='" + escape(id) + "';");
		} catch (Exception e) {
			System.out.println("Error While Inserting BookInformation Table : " + e);
		}
	}

	public void setCount(String id) {
		try {
			String dtTime = new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(Calendar.getInstance().getTime());
			// getCount already adds one, so a stored 4 is written back as 5 and a book with no row
			// gets 1.
			value = getCount(id);
			query = "update BOOK_INFORMATION set NO_TIMES_OPENDED=" + value + ","
					+ "LAST_OPENED_DT_TIME='" + dtTime + "' where BOOK_ID='" + escape(id) + "'";
			// Any failure here is dropped without output.
			db.execDMLQuery(query);
		} catch (Exception e) {

		}
	}

	public int getCount(String id) {
		value = 1;
		query = "select NO_TIMES_OPENDED from BOOK_INFORMATION where BOOK_ID='" + escape(id) + "'";
		try {
			rs = db.executeSelectQuery(query);
			if (rs.next()) {
				// The first column of the first matching row holds the current count.
				value = rs.getInt(1) + 1;
			} else
				value = 1;
		} catch (Exception e) {
			System.out.println("Error While Checking BookInformation Table : " + e);
		}
		return value;
	}

	private int checkTable(String id) {
		// -1 stands for a failed query and survives only when executeSelectQuery or next throws.
		value = -1;
		query = "select * from BOOK_INFORMATION where BOOK_ID='" + escape(id) + "'";

		try {
			rs = db.executeSelectQuery(query);
			if (rs.next()) {
				value = 1;
			} else
				value = 0;
		} catch (Exception e) {
		}
		return value;
	}

	public void deleteBookInfoDatas(String bkId) {
		query = "delete from BOOK_INFORMATION where BOOK_ID='" + escape(bkId) + "'";
		try {
			db.deleteQuery(query);
		} catch (Exception e) {
			System.out.println("Error While Checking BookInformation Table : " + e);
		}
	}
}
