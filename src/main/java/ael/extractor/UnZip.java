package ael.extractor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a whole zip archive into a folder, creating its sub-folders. A file that is not a zip
 * archive, or can't be read, throws an UncheckedIOException.
 */
public class UnZip {

	public UnZip(String zipPath, String destDir) {
		File dest = new File(destDir);
		try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(new File(zipPath).toPath()))) {
			ZipEntry entry = zin.getNextEntry();
			if (entry == null)
				throw new IOException("Not a zip archive: " + zipPath);
			for (; entry != null; entry = zin.getNextEntry()) {
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath()))
					throw new IOException("Entry outside the folder: " + entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					Files.copy(zin, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
