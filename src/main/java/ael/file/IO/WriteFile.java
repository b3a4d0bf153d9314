package ael.file.IO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Writes files out of the classpath, a URL or another file.
 */
public class WriteFile {

	private boolean fileStatus;

	/** Copies the classpath resource resFolder + resName to destFile; bookId is not used. */
	public void writeDefaultBookImage(String bookId, String destFile, String resName, String resFolder) {
		try (InputStream in = WriteFile.class.getResourceAsStream("/" + resFolder + resName)) {
			copy(in, destFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Downloads url to destFile; throws when the server does not answer 200. */
	public void writeFileContentFromURL(URL url, String destFile) throws IOException {
		URLConnection con = url.openConnection();
		if (con instanceof HttpURLConnection && ((HttpURLConnection) con).getResponseCode() != 200)
			throw new IOException("HTTP " + ((HttpURLConnection) con).getResponseCode() + " for " + url);
		try (InputStream in = con.getInputStream()) {
			copy(in, destFile);
		}
	}

	/** Copies src to dest; getFileStatus() tells whether it worked. */
	public void writeFileContentFromFile(String src, String dest) {
		try (InputStream in = Files.newInputStream(Paths.get(src))) {
			copy(in, dest);
			fileStatus = true;
		} catch (Exception e) {
			e.printStackTrace();
			fileStatus = false;
		}
	}

	private void copy(InputStream in, String destFile) throws IOException {
		File parent = new File(destFile).getParentFile();
		if (parent != null)
			parent.mkdirs();
		Files.copy(in, Paths.get(destFile), StandardCopyOption.REPLACE_EXISTING);
	}

	public boolean getFileStatus() {
		return fileStatus;
	}

	public void dispose() {
		fileStatus = false;
	}
}
