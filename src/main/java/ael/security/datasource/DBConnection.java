/*
 * Runs SQL against an SQLite database file in the folder of the running code, opening a fresh
 * connection for each call. checkColumnExists, executeSelectQuery, insertBlobData, insertQuery and
 * deleteQuery first close whatever the previous call left open. insertIntoTable,
 * insertArrayListIntoTable, selectFromTable and execDMLQuery close their connection at the end
 * instead. getConnection also closes any open connection before reconnecting. checkColumnExists is
 * used by the startup version check.
 */
package ael.security.datasource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class DBConnection {

	/**
	 * These four are static, so every instance shares one connection and statement set. Most
	 * methods close them before opening new ones; the public ones hold the class lock, so threads
	 * (cover downloads, the JavaFX thread) take turns instead of closing each other's connection.
	 */
	private static Connection con;
	private static Statement st = null;
	private static ResultSet resSet = null;
	private static PreparedStatement preSet = null;
	private String rootDir;
	private AppPath apppath = new AppPath();

	public DBConnection(){
		// Resets the shared statement fields for each new instance. con is left as is, and
		// getConnection closes it before reconnecting.
		st = null;
		resSet = null;
		preSet = null;
	}

	// FOR CHECK and SYNC OF DATABASE TABLES
	public boolean checkColumnExists(String query) {
		synchronized (DBConnection.class) {
		boolean isFlag = false;
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();

			con = getConnection();
			st = con.createStatement();
			resSet = st.executeQuery(query);
			if (resSet.next()) {
				if (!CommonValues.appVersion.equals(resSet.getString(1))) {
					isFlag = true;
				}
			}
		} catch (Exception e) {
			if(e.toString().contains("no such column")){
				isFlag = true;
			}
		}
		return isFlag;
		}
	}

	/**
	 * The returned ResultSet is a copy of the rows, readable after later calls on any instance. On
	 * failure, the previous ResultSet or null comes back.
	 */
	public ResultSet executeSelectQuery(String query) {
		synchronized (DBConnection.class) {
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();
			con = getConnection();
			st = con.createStatement();
			// An in-memory copy, so a caller can read it while another thread uses the connection.
			CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
			rows.populate(st.executeQuery(query));
			return rows;
		} catch (Exception e) {
			System.out.println(e);
		}
		return resSet;
		}
	}

	public boolean insertBlobData(String query, byte[] b1, byte[] b2) {
		synchronized (DBConnection.class) {
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();

			con = getConnection();
			preSet = con.prepareStatement(query);
			// b1 and b2 fill the first and second placeholders. A null array throws, which is
			// caught and reported as false.
			preSet.setBinaryStream(1, new ByteArrayInputStream(b1), b1.length);
			preSet.setBinaryStream(2, new ByteArrayInputStream(b2), b2.length);
			preSet.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
		}
	}

	/**
	 * Runs the text as one prepared update with no parameters. The boolean tells only whether it
	 * threw, not how many rows changed.
	 */
	public boolean insertQuery(String u) {
		synchronized (DBConnection.class) {
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();

			con = getConnection();
			preSet = con.prepareStatement(u);
			preSet.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
		}
	}

	public boolean deleteQuery(String q) {
		synchronized (DBConnection.class) {
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();

			con = getConnection();
			preSet = con.prepareStatement(q);
			preSet.executeUpdate();
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
		}
	}

	private Connection getConnection() {
		try {
			try {
				rootDir = apppath.getExeLocation();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Loading org.sqlite.JDBC registers the driver with DriverManager before the URL is
			// used.
			Class.forName("org.sqlite.JDBC");
			if (con != null) {
				con.close();
			}
			con = null;
			// The database file has an image name. For example, rootDir "/opt/app/" gives
			// "jdbc:sqlite:/opt/app//splashscreen.png". On failure con is returned as null.
			con = DriverManager.getConnection("jdbc:sqlite:" + rootDir
					+ "/splashscreen.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return con;
	}

	private void hideFile(String filepath) {
		File file = new File(filepath);
		if (file.isHidden()) {
			System.out.println("This file is hidden");
		} else {
			try {
				if (CommonValues.osName.startsWith("wind")) {
					// Sets the hidden attribute with the Windows attrib command. Nothing happens
					// on other systems.
					Runtime.getRuntime().exec("attrib +H " + filepath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * INSERT DATA INTO TABLE
	 **/
	public int insertIntoTable(String insertSql,
			ArrayList<ArrayList<Object>> colVal) {
		// Reuses one prepared statement for each inner list, binding its items to placeholders
		// 1..n in order and skipping empty lists. Connections start in auto-commit mode, so rows
		// written before an SQLException stay, and the method returns 0.
		synchronized (DBConnection.class) {
		try {
			con = getConnection();
			PreparedStatement prepareSt = con.prepareStatement(insertSql);
			for (int z = 0; z < colVal.size(); z++) {
				ArrayList<Object> vcValue = colVal.get(z);
				for (int i = 0; i < vcValue.size(); i++) {
					prepareSt.setObject(i + 1, vcValue.get(i));
				}
				if (null != vcValue && vcValue.size() > 0) {
					prepareSt.executeUpdate();
				}
			}
			prepareSt.close();
			closeDB_Connection();
			return 1;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
		}
	}

	/**
	 * INSERT ARRAY LIST INTO TABLE
	 **/
	public int insertArrayListIntoTable(String insertSql, Vector<Object> colVal) {
		synchronized (DBConnection.class) {
		try {
			con = getConnection();
			PreparedStatement prepareSt = con.prepareStatement(insertSql);
			// The whole Vector is bound as parameter 1, not its items one by one.
			prepareSt.setObject(1, colVal);
			prepareSt.executeUpdate();
			prepareSt.close();
			closeDB_Connection();
			return 1;
		} catch (SQLException e) {
			e.printStackTrace();
			return 0;
		}
		}
	}

	/**
	 * SELECT DATA FROM TABLE
	 **/
	public HashMap<String, ArrayList<Object>> selectFromTable(
			String selectQuery) {
		synchronized (DBConnection.class) {
		// Collects each column's values into a list. With several columns the keys are
		// "GENERIC.1", "GENERIC.2" and so on; with one column the key is "GENERIC". For example,
		// "select id, name" over three rows gives two three-item lists. On an SQLException the map
		// comes back empty.
		HashMap<String, ArrayList<Object>> tableHM = new HashMap<String, ArrayList<Object>>();
		try {
			con = getConnection();
			Statement st = con.createStatement();
			ResultSet res = st.executeQuery(selectQuery);
			ResultSetMetaData md = res.getMetaData();
			int columns = md.getColumnCount();
			ArrayList<Object>[] list = new ArrayList[columns];
			for (int z = 0; z < columns; z++)
				list[z] = new ArrayList<Object>();
			while (res.next()) {
				for (int i = 0; i < columns; i++) {
					list[i].add(res.getObject(i + 1));
				}
			}
			if (columns > 1) {
				for (int i = 0; i < columns; i++) {
					tableHM.put("GENERIC." + (i + 1), list[i]);
				}
			} else {
				tableHM.put("GENERIC", list[0]);
			}
			res.close();
			// closeStatement closes the shared st field, not the local statement above. The local
			// statement is released with the connection.
			closeStatement();
			closeDB_Connection();
			return tableHM;
		} catch (SQLException e) {
			System.out.println(e);
		}
		return tableHM;
		}
	}

	/**
	 * Returns 1 when executeUpdate succeeds and 0 on an SQLException.
	 */
	public int execDMLQuery(String query) {
		synchronized (DBConnection.class) {
		try {
			con = getConnection();
			Statement stat = con.createStatement();
			stat.executeUpdate(query);
			closeStatement();
			closeDB_Connection();
			return 1;
		} catch (SQLException se) {
			se.printStackTrace();
			return 0;
		}
		}
	}


	/**
	 * CLOSED ALL THE OBJECTS
	 **/

	private void closeStatement() {
		// Each closer prints errors without throwing, so one failed close never stops the next.
		// The fields still point at the closed objects afterwards.
		try {
			if (st != null) {
				st.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closePreparedStatement() {
		try {
			if (preSet != null) {
				preSet.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeResultSet() {
		try {
			if (resSet != null) {
				resSet.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeDB_Connection() {
		try {
			if (con != null) {
				con.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
