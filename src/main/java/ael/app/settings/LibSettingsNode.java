/*
 * Holds one set of library view settings (language, orientation, view mode, sort order, file type)
 * with a user id and a sync timestamp. It is a plain holder with getters and setters and no
 * checks.
 */
package ael.app.settings;

public class LibSettingsNode {

	/**
	 * time is reached only through getSyncTime and setSyncTime; there is no getTime or setTime
	 * pair.
	 */
	private String user_id,time;
	/**
	 * Each int starts at 0 and each String at null until its setter runs.
	 */
	private int id,libmenu,sortBy,language,fileType,orientation;
	
	public int getId() {
		return id;
	}
	
	public int getOrientation() 
	{
		return orientation;
	}

	public String getUser_id() {
		return user_id;
	}

	public int getLibmenu() {
		return libmenu;
	}

	public int getSortBy() {
		return sortBy;
	}

	public int getLanguage() {
		return language;
	}

	public int getFileType() {
		return fileType;
	}
	
	public String getSyncTime() {
		return time;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setSyncTime(String timestamp) {
		this.time = timestamp;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setLibmenu(int libmenu) {
		this.libmenu = libmenu;
	}

	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
}
