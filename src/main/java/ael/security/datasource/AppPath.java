/*
 * Chooses the per-user data folder from the lower-cased OS name in CommonValues, and finds the
 * folder that holds the running code. getAppPath returns null when the OS name starts with none of
 * windows, linux, unix or mac.
 */
package ael.security.datasource;

import java.net.URLDecoder;

public class AppPath {

	public static String getAppPath() {
		String appPath = null;
		try {
			if (CommonValues.osName.startsWith("windows")) {
				appPath = System.getProperty("user.home")
						+ "\\Local Settings\\Application Data\\"
						+ CommonValues.appName;
			} else if (CommonValues.osName.startsWith("linux")
					|| (CommonValues.osName.startsWith("unix"))) {
				/**
				 * Linux and Unix Operating System
				 */
				appPath = System.getProperty("user.home") + "/.local/share/" + CommonValues.appName;
			}
			else if(CommonValues.osName.startsWith("mac")){
				/**
				  Macintosh  Operating System
				 */
				appPath = System.getProperty("user.home") + "/Library/" + CommonValues.appName;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appPath;
	}

	/**
	 * URL-decodes the code-source path (%20 becomes a space) and keeps everything up to and
	 * including the last slash. For example, "/opt/app/reader.jar" gives "/opt/app/". DBConnection
	 * opens its database in this folder.
	 */
	public String getExeLocation() {
		String jarPath = null;
		try {
			String path = getClass().getProtectionDomain().getCodeSource()
					.getLocation().getPath();
			String decodedPath = URLDecoder.decode(path, "UTF-8");
			jarPath = decodedPath.substring(0,
					decodedPath.lastIndexOf("/") + 1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jarPath;
	}

}
