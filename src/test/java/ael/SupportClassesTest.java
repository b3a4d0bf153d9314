/*
 * Checks the small helper classes the program relies on: string encryption, epub unzipping, file
 * reading and writing, and highlight removal by book id. The first three tests work only inside a
 * JUnit temporary folder. The highlight test starts the whole program once through FxTestSupport
 * and writes to its database connection.
 */
package ael;

import static org.junit.jupiter.api.Assertions.*;

import Encrption.EncryptDecryptDB;
import ael.extractor.UnZip;
import ael.file.IO.ReadFile;
import ael.file.IO.WriteFile;
import ael.highlight.RemoveHighLight;
import ael.main.MainView;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the small classes the program's files rely on. */
class SupportClassesTest {

	/**
	 * JUnit gives each test a new empty folder, so files from one test never reach another.
	 */
	@TempDir
	Path dir;

	@Test
	void encryptionIsDeterministicTextSafeAndReversible() throws Exception {
		// Encrypting the same text with the same key twice must give equal output. Tests 444–446
		// then check slash-free output, a different result under another key, and a round trip
		// back to the input.
		String a = EncryptDecryptDB.encrypt("user@example.org/12_34", "AES", "0123456789abcdef");
		assertEquals(a, EncryptDecryptDB.encrypt("user@example.org/12_34", "AES", "0123456789abcdef"));
		assertFalse(a.contains("/"), "used as a folder name");
		assertNotEquals(a, EncryptDecryptDB.encrypt("user@example.org/12_34", "AES", "fedcba9876543210"));
		assertEquals("user@example.org/12_34", EncryptDecryptDB.decrypt(a, "AES", "0123456789abcdef"));
	}

	@Test
	void unzipExtractsNestedFoldersAndRefusesOtherFiles() throws Exception {
		File zip = dir.resolve("b.epub").toFile();
		// The epub holds two entries. OEBPS/text exists only inside an entry path, so UnZip must
		// create the parent folders itself.
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
			out.putNextEntry(new ZipEntry("META-INF/container.xml"));
			out.write("<container/>".getBytes());
			out.putNextEntry(new ZipEntry("OEBPS/text/ch1.xhtml"));
			out.write("<p>one</p>".getBytes());
			out.closeEntry();
		}
		new UnZip(zip.getPath(), dir.resolve("out").toString());
		assertEquals("<p>one</p>", new ReadFile().getString_FileContent(dir.resolve("out/OEBPS/text/ch1.xhtml").toString()));
		Files.writeString(dir.resolve("x.epub"), "not a zip");
		// Input that is not a zip surfaces as UncheckedIOException.
		assertThrows(UncheckedIOException.class, () -> new UnZip(dir.resolve("x.epub").toString(), dir.resolve("y").toString()));
		// Reading a file that does not exist gives an empty string, not an exception.
		assertEquals("", new ReadFile().getString_FileContent(dir.resolve("none.txt").toString()));
	}

	@Test
	void writeFileCopiesResourcesAndFilesAndThrowsOnAFailedDownload() throws Exception {
		WriteFile wf = new WriteFile();
		String img = dir.resolve("covers/1/DefaultBook.png").toString();
		// Copies the bundled resource images/DefaultBook.png into covers/1, a nested path that
		// does not exist yet.
		wf.writeDefaultBookImage("1", img, "DefaultBook.png", "images/");
		assertTrue(new File(img).length() > 0);
		wf.writeFileContentFromFile(img, dir.resolve("copy.png").toString());
		assertTrue(wf.getFileStatus());
		// A missing source file is reported through getFileStatus as false, not thrown.
		wf.writeFileContentFromFile(dir.resolve("missing").toString(), dir.resolve("copy2.png").toString());
		assertFalse(wf.getFileStatus());
		// Port 9 on loopback is used as the download address. The request must throw, and the
		// check at 477 requires that no d.png is left behind.
		assertThrows(Exception.class, () -> wf.writeFileContentFromURL(new URL("http://127.0.0.1:9/none.png"), dir.resolve("d.png").toString()));
		assertFalse(new File(dir.resolve("d.png").toString()).exists());
	}

	@Test
	void highlightsAreRemovedByBookId() throws Exception {
		MainView mv = FxTestSupport.startProgram();
		// nanoTime gives ids unique to this run, so rows left in the program's database by other
		// runs can't change the counts.
		String id = "hl" + System.nanoTime();
		for (String book : new String[] { id + "_1", id + "_2" }) {
			// Values are in the order of the insert's column list: user, book, chapter, start,
			// end, text, note, date, span, color, is-addnote.
			ArrayList<Object> row = new ArrayList<>(List.of("", book, 0, 1, 5, "text", "", "now", "s1", "yellow", "0"));
			mv.dbCon.insertIntoTable("insert into HIGHLIGHT (USER_ID,BOOK_ID,CHAPTER_ID,START_POS,END_POS,SELECTED_TEXT,"
					+ "ADDNOTE_TEXT,DATE,SPAN_ID,color,IS_ADDNOTE) values(?,?,?,?,?,?,?,?,?,?,?)", new ArrayList<>(List.of(row)));
		}
		new RemoveHighLight(mv).RemoveHighLightByBkId(id + "_1");
		// Only the rows of book _1 go. Its sibling _2, which shares the id prefix, must keep its
		// one row.
		assertEquals("0", mv.dbCon.selectFromTable("select count(*) from HIGHLIGHT where BOOK_ID='" + id + "_1'").get("GENERIC").get(0).toString());
		assertEquals("1", mv.dbCon.selectFromTable("select count(*) from HIGHLIGHT where BOOK_ID='" + id + "_2'").get("GENERIC").get(0).toString());
	}
}
