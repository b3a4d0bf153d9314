/*
 * Holds application-wide static settings: the name and version, resource folder names, the
 * per-user app path, bar heights, colours and session values. key, value and bKey start as null,
 * while macAddress and the user fields start empty. Other code must fill them before encryption or
 * authentication uses them.
 */
package ael.security.datasource;

import java.io.File;

public class CommonValues {
	/**
	 * Compared with App_version in APP_LIB_SETTINGS by checkColumnExists. A different stored value
	 * counts as a version mismatch.
	 */
	public static String appVersion = "1.2.0.2";
	public static String appName = "BRU";
	public static String copyRightData = "© Example Books Company ";
	public static String osName =System.getProperty("os.name").toLowerCase();
	public static String fSeprator = File.separator;
	public static String imgPath = "images";
	public static String cssPath = "css";
	public static String fontPath = "fonts";
	public static String jsPath = "js";
	public static String mathJax = "mathML";
	/**
	 * AppPath.getAppPath reads osName, which is already set here because static fields initialize
	 * in declaration order.
	 */
	public static String appPath =AppPath.getAppPath();
	public static String db = "db";
	public static String macAddress = "";
	public static double lib_Header_Bar_h=50d;
	public static double lib_Footer_Bar_h=50d;
	public static String StoreimgPath = "Store_Images";
	public static  String key;
	public static String value;
	public static String bKey;
	public static String appColor = "#99b766";
	public static String readerBgColor = "#64676e";
	public static String userid = "";
	public static String username = "";
	public static String userpwd = "";
}
