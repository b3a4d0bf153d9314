/*
 * Reads and writes application settings in the APP_LIB_SETTINGS table through a DBConnection,
 * treating the table as one settings row. Each public setter first counts rows: it updates every
 * row when at least one exists, and inserts a new row when the count is 0 or -1. Getters read only
 * the first row returned. Statements are built by concatenating the column name and value, so the
 * field argument must name a column of that table. The query, r and languageId fields are shared
 * between calls, and dispose nulls the connection so the instance must not be used afterwards.
 */
package ael.utilities;

import ael.app.settings.App_Lib_SettingsTable;
import ael.app.settings.LibSettingsNode;
import ael.security.datasource.CommonVariables;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

public class InsertLIbDatas {

	private String query;
	private DBConnection dbCon = new DBConnection();
	private ResultSet r;
	private LibSettingsNode libNode;
	private int languageId;

	/**
	 * Asks App_Lib_SettingsTable to create the settings table before any query here runs, then
	 * disposes that helper.
	 */
	public InsertLIbDatas() {
		App_Lib_SettingsTable uiSeting = new App_Lib_SettingsTable();
		uiSeting.createAppLibSettingTable();
		uiSeting.Dispose();
	}

	public LibSettingsNode getAppLanguage() {
		int count = countAppLibrary();
		// A count of -1 means the count query failed. Both that and an empty table skip the
		// select, so libNode keeps whatever an earlier call set, which is null on a fresh
		// instance. Columns are read by position 1 to 8, so this depends on the table's column
		// order.
		if (count != 0 && count != -1) {
			query = "select * from APP_LIB_SETTINGS";
			try {
				r = dbCon.executeSelectQuery(query);
				if (r.next()) {
					libNode = new LibSettingsNode();
					libNode.setId(r.getInt(1));
					libNode.setUser_id(r.getString(2));
					libNode.setLanguage(r.getInt(3));
					libNode.setOrientation(r.getInt(4));
					libNode.setLibmenu(r.getInt(5));
					libNode.setSortBy(r.getInt(6));
					libNode.setFileType(r.getInt(7));
					libNode.setSyncTime(r.getString(8));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return libNode;
	}

	/**
	 * Returns the stored APP_ORIENTATION value, creating the settings row if
	 * the table is empty
	 */
	public int getAppLanguage(CommonVariables cvs) {
		int count = countAppLibrary();
		// On an empty table, a row is inserted with APP_ORIENTATION 0, and APP_LANGUAGE is then
		// set to 1 on that row.
		if (count == 0) {
			insertAppLibrary(0, "APP_ORIENTATION");
			updateAppLibrary(1, "APP_LANGUAGE");
		}
		int language = 0;
		query = "select APP_ORIENTATION from APP_LIB_SETTINGS";
		HashMap<String, ArrayList<Object>> hm = dbCon.selectFromTable(query);
		// selectFromTable results are looked up under the key GENERIC. A missing or empty list
		// leaves the default 0.
		ArrayList<Object> al = hm.get("GENERIC");
		if (al != null && al.size() > 0) {
			language = Integer.valueOf(al.get(0).toString());
		}
		return language;
	}

	public int getAppLanguageName(CommonVariables cvs) {
		int count = countAppLibrary();
		if (count == 0) {
			insertAppLibrary(1, "APP_LANGUAGE");
		}
		// The default 1 is returned when the column is NULL and when the query fails, because the
		// exception is swallowed.
		int language = 1;
		query = "select APP_LANGUAGE from APP_LIB_SETTINGS";
		try {
			ResultSet r = dbCon.executeSelectQuery(query);

			if (r.next()) {
				// getString is checked first because JDBC getInt returns 0 for SQL NULL, which
				// would override the default.
				if (r.getString(1) != null) {
					language = r.getInt(1);
				}
			}
		} catch (Exception e) {
		}
		return language;
	}

	/**
	 * This method is to set Application Settings value
	 */
	public void setAppLibrary(int appValue, String field) {
		int count = countAppLibrary();
		// A failed count (-1) is treated like an empty table and leads to an insert.
		if (count >= 1) {
			updateAppLibrary(appValue, field);
		} else if (count == -1 || count == 0) {
			insertAppLibrary(appValue, field);
		}
	}

	public void setAppSyncDate(String appValue, String field) {
		int count = countAppLibrary();
		if (count >= 1) {
			updateSyncDate(appValue, field);
		} else if (count == -1 || count == 0) {
			insertSyncDate(appValue, field);
		}
	}

	/**
	 * This method is used for updating Values in the Library Setting
	 */
	private void updateAppLibrary(int value, String field) {
		// There is no WHERE clause, so every row is updated, which matches the single-row use.
		// Field APP_ORIENTATION with value 2 gives 'update APP_LIB_SETTINGS set
		// APP_ORIENTATION=2'.
		query = new StringBuilder("update APP_LIB_SETTINGS set ").append(field)
				.append("=").append(value).toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateSyncDate(String value, String field) {
		// Unlike updateAppLibrary, the value is written as a quoted string literal.
		query = new StringBuilder("update APP_LIB_SETTINGS set ").append(field)
				.append("='").append(value).append("'").toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the number of rows in the table, or -1 if it cannot be read
	 */
	private int countAppLibrary() {
		int count = -1;
		query = "select count(*) from APP_LIB_SETTINGS";
		try {
			r = dbCon.executeSelectQuery(query);
			if (r.next()) {
				count = r.getInt(1);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		return count;
	}

	/**
	 * This method is to Insert Data to the Table
	 */
	private void insertAppLibrary(int appValue, String field) {
		query = new StringBuilder("insert into APP_LIB_SETTINGS (")
				.append(field).append(") values (").append(appValue)
				.append(")").toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void insertSyncDate(String appValue, String field) {
		query = new StringBuilder("insert into APP_LIB_SETTINGS (")
				.append(field).append(") values ('").append(appValue)
				.append("')").toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAppLibrarylang(int appValue, String field) {
		int count = countAppLibrary();
		// The input maps to a stored pair. 1 stores 1 with language id 2, 2 stores 1 with language
		// id 3, and any other value is stored unchanged with language id 1. For example, appValue
		// 2 writes field=1 and APP_LANGUAGE=3. languageId is a field read by the helpers called
		// below, so it must be set before them.
		if (appValue == 1) {
			appValue = 1;
			languageId = 2;
		} else if (appValue == 2) {
			languageId = 3;
			appValue = 1;
		} else {
			languageId = 1;
		}
		if (count >= 1) {
			updateAppLibrarylang(appValue, field);
		} else if (count == -1 || count == 0) {
			insertAppLibraryLang(appValue, field);
		}
	}

	/**
	 * This method is used for updating Values in the Library Setting
	 */
	private void updateAppLibrarylang(int value, String field) {
		// Writes the given field and APP_LANGUAGE in one statement on all rows, using the
		// languageId that setAppLibrarylang just set.
		query = new StringBuilder("update APP_LIB_SETTINGS set ").append(field)
				.append("=").append(value).append(",APP_LANGUAGE=")
				.append(languageId).toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void insertAppLibraryLang(int appValue, String field) {
		query = new StringBuilder("insert into APP_LIB_SETTINGS (")
				.append(field)
				.append(",APP_LANGUAGE) values (")
				.append(appValue)
				.append(",")
				.append(languageId)
				.append(")")
				.toString();
		try {
			dbCon.insertQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dispose() {
		// After this, any method that queries the database dereferences a null connection.
		query = null;
		dbCon = null;
	}

}
