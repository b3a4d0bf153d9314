package ael.DB_Backup;

import ael.file.IO.WriteFile;
import ael.security.EncryptDecryptD;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;

import java.io.File;

/**
 * class to take the backup
 * 
 *
 */
public class BackupDb 
{

	private WriteFile writeFile;
	private String dbSrcPath;
	private String dbDesPath;
	private String dBFoldrNm;
	private String dBFileNm;
	private File file;

	/**
	 * initialize the objects
	 */
	public BackupDb() 
	{
		writeFile = new WriteFile();
		dBFoldrNm = EncryptDecryptD.encrypt("BackUpDB");
		dBFoldrNm = dBFoldrNm.replaceAll("/", "");
		dBFileNm = "splashscreen.png";
		dbDesPath = getDesDbpath();
		dbSrcPath = getSrcDbPath();
	}

	/**
	 * get the application path.
	 * 
	 * @return
	 */
	private String getDesDbpath() 
	{
		return AppPath.getAppPath();
	}

	/**
	 * to get the source database path.
	 */
	private String getSrcDbPath() 
	{
		return new AppPath().getExeLocation() + CommonValues.fSeprator + dBFileNm;
	}

	/**
	 * to start the backup process.
	 */
	public void startBackup() 
	{
		file = null;
		file = new File(dbDesPath + CommonValues.fSeprator
				+ dBFoldrNm);
		if (!file.exists())
			file.mkdirs();
		dbDesPath = dbDesPath + CommonValues.fSeprator
				+ dBFoldrNm + CommonValues.fSeprator + dBFileNm;
		copyDbDatas();
		dispose();
	}

	/**
	 * to copy databases when the backup-file is not exists.
	 */
	private void copyDbDatas() 
	{
		file = null;
		file = new File(dbDesPath);
		if (!file.exists()) 
			writeFile.writeFileContentFromFile(dbSrcPath, dbDesPath);
	}

	/**
	 * to dispose
	 */
	private void dispose() 
	{
		writeFile = null;
		file = null;
	}

}
