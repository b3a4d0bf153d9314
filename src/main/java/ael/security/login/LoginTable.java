package ael.security.login;

import ael.security.datasource.DBConnection;

/**
 *<p>
 * Methods to create the login table having user information.
 * </p>
 */
public class LoginTable {

	DBConnection con;

	public LoginTable() {

	}

	/**
	 * create a new table named "LOGIN_TABLE"
	 * 
	 * @return flag status table created = 1
	 */
	public int createLoginTable() {
		con = new DBConnection();
		// "if not exists" lets this run on every call. The result is whatever execDMLQuery
		// reports.
		String q = "create table if not exists " + "LOGIN_TABLE ("
				+ "LOGIN_ID integer primary key autoincrement,"
				+ "USER_ID varchar2(10)," + "USER_NAME varchar2(50),"
				+ "PASSWORD varchar2(50)," + "LOGIN_STATUS varchar2(50),"
				+ "TYPE varchar2(50)" + ");";

		int flag = con.execDMLQuery(q);
		return flag;
	}

	/**
	 * Deletes all rows from the LOGIN_TABLE table.
	 */
	public void deleteLoginTable() {
		String q = "delete from LOGIN_TABLE;";
		try {
			con = new DBConnection();
			con.deleteQuery(q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
}
