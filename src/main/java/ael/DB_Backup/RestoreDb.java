package ael.DB_Backup;

import ael.extractor.DeleteDir;
import ael.main.MainView;
import ael.security.EncryptDecryptD;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;
import ael.security.datasource.DBConnection;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * this class restores the data from the backup database.
 * 
 *
 */
public class RestoreDb
{

	private DBConnection dbCon;
	private BackupDBConnection backupDbCon;
	private ResultSet res;
	private File file;
	private String desDbFilePath;
	private boolean copyFailed;

	private MainView mv;

	/**
	 * creates the objects of start the restore method.
	 * 
	 * @param main
	 */
	public RestoreDb(MainView main)
	{
		mv = main;
		desDbFilePath = getDesDbpath();
		dbCon = new DBConnection();
		backupDbCon = new BackupDBConnection(desDbFilePath);
		doRestoreProcess();
	}

	/**
	 * start the restore process
	 */
	private void doRestoreProcess()
	{
		file = null;
		file = new File(desDbFilePath);
		if (file.exists()) 
			getColmnNmfromTBL();
	}

	/**
	 * get the table names from the database.
	 * 
	 * @return
	 */
	private ArrayList<String> getOldDbTbNms()
	{
		ArrayList<String> al = new ArrayList<>();
		try
		{
			res = dbCon.executeSelectQuery("SELECT name FROM sqlite_master WHERE type = 'table'");
			while (res.next())
			{
				al.add(res.getString("name"));
			}
		}
		catch (Exception e)
		{
		}
		return al;
	}

	/**
	 * this method will get the column names of the given table.
	 * 
	 * @return
	 */
	private ArrayList<String> getOldcolumNamesTb(String tblNm)
	{
		ArrayList<String> al = new ArrayList<>();
		try
		{
			res = dbCon.executeSelectQuery("PRAGMA table_info('" + tblNm + "')");
			while (res.next())
			{
				al.add(res.getString("name"));
			}
		}
		catch (Exception e)
		{
		}
		return al;
	}

	/**
	 * this method gets the table names from the database, clears the tables
	 * and copies the backup data into them.
	 */
	private void getColmnNmfromTBL()
	{
		try
		{
			ArrayList<String> tbls = getOldDbTbNms();
			deleteTable(tbls);
			for (String tbNm : tbls)
			{
				ArrayList<String> cols = getOldcolumNamesTb(tbNm);
				copyData(cols, tbNm);
			}
			backupDbCon.dispose();
			backupDbCon = null;
			file = null;
			file = new File(desDbFilePath.substring(0, desDbFilePath.lastIndexOf(CommonValues.fSeprator)));
			// The backup is kept when a table could not be copied back.
			if (file.exists() && !copyFailed)
			{
				DeleteDir del = new DeleteDir();
				del.deleteAll(file);
			}
			mv.showLibraryView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * to delete the rows of the tables
	 * 
	 * @param tableList
	 */
	private void deleteTable(ArrayList<String> tableList)
	{
		for (int i = 0; i < tableList.size(); i++)
		{
			String query = "Delete from " + tableList.get(i);
			try
			{
				mv.dbCon.deleteQuery(query);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * copy the data from old database to new database.
	 * 
	 * @param al
	 * @param tblNm
	 */
	private void copyData(ArrayList<String> al, String tblNm)
	{
		String colNm = "";
		String quesMrk = "";
		StringBuilder selectQry = new StringBuilder();
		StringBuilder insertQry = new StringBuilder();
		al.remove(0);
		if (al.contains("App_version"))
			al.remove("App_version");

		for (String Nm : al)
		{
			colNm += Nm + ",";
			quesMrk += "?,";
		}
		colNm = colNm.substring(0, colNm.length() - 1);
		quesMrk = quesMrk.substring(0, quesMrk.length() - 1);
		selectQry = selectQry.append("select ").append(colNm).append(" from ").append(tblNm);
		insertQry = insertQry.append("insert into ").append(tblNm).append(" ( ").append(colNm).append(")")
				.append(" values (").append(quesMrk).append(")");

		try
		{
			res = backupDbCon.executeSelectQuery(selectQry.toString());
			while (res.next())
			{
				ArrayList<Object> dbinsert = new ArrayList<Object>();
				for (int i = 0; i < al.size(); i++)
				{
					dbinsert.add(res.getString((i+1)));
				}
				ArrayList<ArrayList<Object>> alss = new ArrayList<>();
				alss.add(dbinsert);
				dbCon.insertIntoTable(insertQry.toString(), alss);
			}
			res.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			copyFailed = true;
		}
	}

	/**
	 * this is to get the destination Database path.
	 * 
	 * @return
	 */
	public static String getDesDbpath()
	{
		String folderNm = EncryptDecryptD.encrypt("BackUpDB");
		folderNm = CommonValues.fSeprator + folderNm.replaceAll("/", "");
		String fileNm = CommonValues.fSeprator + "splashscreen.png";
		String dbPath = AppPath.getAppPath() + folderNm + fileNm;
		return dbPath;
	}

	/**
	 * to dispose
	 */
	protected void dispose()
	{
		desDbFilePath = null;
	}
}
