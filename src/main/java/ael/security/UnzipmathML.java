/*
 * Extracts the bundled MathJax archive into a folder under the application path and exposes that
 * folder through getmathJsPath. The folder name is the encrypted form of a fixed word with its
 * slashes removed. All state is static and set when the class loads. unZipMathMLFiles skips
 * extraction when CONTRIBUTING.md already exists in the target folder. Otherwise it writes the zip
 * into the app folder, unzips it, and always deletes the zip afterwards.
 */
package ael.security;

import ael.extractor.DeleteDir;
import ael.extractor.UnZip;
import ael.file.IO.WriteFile;
import ael.security.datasource.AppPath;
import ael.security.datasource.CommonValues;

import java.io.File;

import mathML.MathML;

public class UnzipmathML {
	private static String jsFolderName = EncryptDecryptD.encrypt("FXLSCRIPT");
	private static String destPath;
	private static String extrctPth;
    private static String fileNme;
	private static File file=null;
	static {
		// Slashes in the encrypted text would otherwise act as extra directory levels in destPath.
		jsFolderName=jsFolderName.replaceAll("/", "");
		destPath = AppPath.getAppPath() + CommonValues.fSeprator
				+ jsFolderName;
		extrctPth = AppPath.getAppPath();
		fileNme="MathJax.zip";
	}

	// Unzip mathml zip files
	public static void unZipMathMLFiles(){
		try {
			file = new File(extrctPth);
			if (!file.exists())
				file.mkdirs();
				// This line is not governed by the if above, so it runs on every call, appending a
				// separator to the static path each time.
				extrctPth=extrctPth+CommonValues.fSeprator;
			if (null != destPath) {
				file = null;
				file = new File(destPath + CommonValues.fSeprator
						+ "CONTRIBUTING.md");
				// CONTRIBUTING.md marks a finished earlier extraction.
				if (!file.exists()) {
					String fp =MathML.getMathMLPath(fileNme);
					file = null;
					file = new File(extrctPth+ fileNme);
					if (!file.exists()) {
						WriteFile wf = new WriteFile();
                        wf.writeDefaultBookImage(null, extrctPth+ fileNme, fileNme,CommonValues.mathJax+"/");					
						wf=null;
					}
					fp = extrctPth + fileNme;
					// For a value starting with "file", everything up to two characters past the
					// first colon is cut off.
					if (fp.startsWith("file")) {
						fp = fp.substring(fp.indexOf(":") + 2);
					}		
					file = null;
					file = new File(fp);
					if (file.exists()) {
						UnZip un = new UnZip(fp,destPath);
                        un.hashCode();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, so the copied zip never stays beside the extracted
			// folder.
			file = null;
			file = new File(extrctPth+ fileNme);
			if (file.exists()) {
				DeleteDir del = new DeleteDir();
				del.deleteAll(file);
			}
		}
	}
	
	public static String getmathJsPath(){
		return destPath;
	}
}
