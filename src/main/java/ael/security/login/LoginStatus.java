/*
 * Loads the logged-in user's details from the local LOGIN_TABLE into the static CommonValues
 * fields, creating the table first if it does not exist.
 */
package ael.security.login;

import ael.security.EncryptDecryptD;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.sql.ResultSet;

/**
 * <p>
 * Methods to set user login status in the common values.
 * </p>
 */
public class LoginStatus {

	private DBConnection dbCon;

	private LoginTable login;

	private ResultSet res;

	public LoginStatus() {
		dbCon = new DBConnection();
		login = new LoginTable();
	}

	/**
	 * Check the user current login status into common values.
	 */
	public void setLoginStatus() {

		// The lookup runs only when createLoginTable returns 1; any other result leaves
		// CommonValues unchanged.
		int flag = login.createLoginTable();
		if (flag == 1) {
			// LOGIN_STATUS is compared in encrypted form, so a row matches only when encrypting
			// "1" gives the same text that was stored.
			String q = "select " + "USER_ID,PASSWORD,USER_NAME,TYPE"
					+ " from LOGIN_TABLE" + " where LOGIN_STATUS='"
					+ EncryptDecryptD.encrypt("1") + "'";

			try {
				res = dbCon.executeSelectQuery(q);
				// Only the first matching row is read, and with no match the fields keep their
				// earlier values.
				if (res.next()) {
					CommonValues.userid = EncryptDecryptD.decrypt(res.getString(1));
					CommonValues.userpwd = EncryptDecryptD.decrypt(res.getString(2));
					CommonValues.username = EncryptDecryptD.decrypt(res.getString(3));
					// The fourth column is TYPE, and its decrypted value goes into
					// CommonValues.macAddress.
					CommonValues.macAddress = EncryptDecryptD.decrypt(res.getString(4));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
