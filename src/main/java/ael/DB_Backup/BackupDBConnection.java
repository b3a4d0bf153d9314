package ael.DB_Backup;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * this class to connect DB and get the datas.
 * 
 *
 */
public class BackupDBConnection
{
	private Connection con;
	private ResultSet resSet;
	private PreparedStatement preSet;
	private Statement st;
	private String dbPath;

	/**
	 * creates the objects of database connectivity.
	 * @param path
	 */	
	public BackupDBConnection(String path)
	{
		dbPath = path;
		st = null;
		resSet = null;
		preSet = null;
	}

	/**
	 *  method to execute the select query in data base
	 * @param query
	 * @return
	 */
	public ResultSet executeSelectQuery(String query)
	{
		try {
			closeStatement();
			closePreparedStatement();
			closeResultSet();
			closeDB_Connection();
			con = getConnection();
			
			
			st = con.createStatement();
			resSet = st.executeQuery(query);
			return resSet;
		} catch (Exception e) {
			
			System.out.println(e);
			resSet = null;
		}
		return resSet;

	}

	/**
	 * method to get the connection of data base
	 * @return
	 */
	private Connection getConnection()
	{
		try
		{
			Class.forName("org.sqlite.JDBC");
			if (con != null)
				con.close();
			con = null;
			con = DriverManager.getConnection("jdbc:sqlite:" + dbPath);

		}
		catch (Exception ex)
		{
			
			ex.printStackTrace();
		}
		return con;
	}

	/**
	 * closing the statement
	 */
	private void closeStatement()
	{
		try
		{
			if (st != null)
				st.close();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
	}

	/**
	 * close the prepared statement.
	 */
	private void closePreparedStatement()
	{
		try
		{
			if (preSet != null)
				preSet.close();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
	}

	/**
	 * to close the resultset.
	 */
	private void closeResultSet()
	{

		try
		{
			if (resSet != null)
				resSet.close();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}

	}

	/**
	 * close the connection of database.
	 */
	private void closeDB_Connection()
	{
		try
		{
			if (con != null)
				con.close();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
	}

	/**
	 * closing all resource connection stuff. explicitly.
	 */
	public void dispose()
	{
		closeStatement();
		closePreparedStatement();
		closeResultSet();
		closeDB_Connection();
	}
}
