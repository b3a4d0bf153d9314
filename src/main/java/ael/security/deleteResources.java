package ael.security;

import ael.extractor.DeleteDir;
import ael.security.datasource.AppPath;

import java.io.File;

/**
 * Removes the app-data files (books, covers, workspace) that the dropped tables pointed to.
 */
public class deleteResources {

	public deleteResources() {
		new DeleteDir().deleteAll(new File(AppPath.getAppPath()));
	}
}
