/*
 * Prepares a PDF book for viewing from the book id and file type read out of cv at construction.
 * It fills cv.pgNavVC with the pages to show and sets cv.isDRM and cv.bkTitleS. The local path
 * copies the file into the workspace and reads the title from the database. The live path unzips
 * the downloaded .epub archive, sets cv.opfFile, cv.ncxFile and cv.opfPath, reads the OPF
 * metadata, and lists either one file per page or the whole PDF. getStatus turns true only when
 * one of the two paths completes.
 */
package ael.pdf;

import ael.extractor.DeleteDir;
import ael.extractor.GetXMLElement;
import ael.extractor.PageNavigationNode;
import ael.extractor.TitleFileFinder;
import ael.extractor.UnZip;
import ael.file.IO.WriteFile;
import ael.main.MainView;
import ael.security.datasource.CommonVariables;
import ael.security.datasource.DBConnection;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;
import ael.utilities.UtilityFunctions;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javafx.scene.Cursor;

public class ExtractPdfBook {

	private String fSeprator, fileType, bookID;
	/**
	 * Stays false after any failure, so callers must check it before using cv.pgNavVC.
	 */
	private Boolean status;
	private HashMap<String, Object> bkInfoHM;
	private CommonVariables cv;
	private DBConnection dbcon;
	private MainView mv;
	private ResourcePath resrcPath;
	private UtilityFunctions utilFun;
	private WriteFile writeFile;

	public ExtractPdfBook(MainView main, CommonVariables comvar) {
		mv = main;
		dbcon = main.dbCon;
		cv = comvar;

		status = false;

		bookID = cv.bkIDS;
		fileType = cv.fileTypeS;
		fSeprator = cv.fSeprator;
		utilFun = new UtilityFunctions(main);
		resrcPath = new ResourcePath();
		writeFile = new WriteFile();
	}

	/**
	 * Copies the local file from the download folder into the workspace, then registers a single
	 * page that points to the workspace PDF.
	 */
	public void extractLocalPdfBook() {
		Boolean flag = false;
		try {

			String srcFolder = resrcPath.getDownloadBookPath(bookID);
			String fNm = bookID + "." + fileType;
			String srcFile = srcFolder + fSeprator + fNm;

			// The copy is skipped when the workspace already holds the file, and the flag is then
			// still true.
			flag = copySourceFile(srcFile);

			if (flag) {
				getPdfDatas();

				cv.isDRM = false;

				PageNavigationNode pgNavNod = new PageNavigationNode();
				pgNavNod.setIndex(0);
				pgNavNod.setFile(resrcPath.getBookWorkspacePath(bookID) + fSeprator + bookID + ".pdf");
				cv.pgNavVC.clear();
				cv.pgNavVC.add(pgNavNod);

				status = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * An existing workspace folder is reused without unzipping again. A failure shows a warning or
	 * prints the error, and status stays false.
	 */
	public void extractLivePdfBook() {
		String destFile = null;
		try {

			String fNm = bookID + ".epub";
			String srcFolder = resrcPath.getDownloadBookPath(bookID);
			String srcFile = srcFolder + fSeprator + fNm;

			String dstFolder = resrcPath.getBookWorkspacePath(bookID);
			destFile = dstFolder + fSeprator + fNm;
			File workspaceDir = new File(dstFolder);
			if (!workspaceDir.exists()) {
				// On an unzip failure the folder is removed, so that a later call unzips afresh
				// instead of reusing a partial folder.
				try {
					workspaceDir.mkdirs();
					new UnZip(srcFile, dstFolder);
				} catch (Exception zipexc) {
					new DeleteDir().deleteAll(workspaceDir);
					FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(),
							cv.langFileHM.get("Invalid file"), cv.langFileHM.get("Warning"), cv);
					return;
				}
			}

			System.out.println("stage 2");

			// The container.xml file under META-INF is what locates the OPF file.
			TitleFileFinder tff = new TitleFileFinder(dstFolder,
					dstFolder + cv.fSeprator + "META-INF" + cv.fSeprator + "container.xml");
			cv.opfFile = tff.getOPF();
			cv.ncxFile = tff.getNCX();
			cv.opfPath = tff.getOPFPath();
			tff.dispose();
			tff = null;
			System.out.println("stage 3");

			GetXMLElement getBookInfoObj = new GetXMLElement(cv.opfFile);
			bkInfoHM = getBookInfoObj.getMapValues();
			getBookInfoObj.dispose();
			getBookInfoObj = null;

			String language = "";
			String drmDoc = "";

			// With no metadata, drmDoc stays "", so the single-PDF branch is taken. A map that
			// lacks one of the keys throws, and the catch below handles it.
			if (bkInfoHM != null && bkInfoHM.size() != 0) {
				language = ((String) bkInfoHM.get("Language")).toLowerCase();
				System.out.println("language=" + language);
				System.out.println("stage 4");
				cv.bkTitleS = bkInfoHM.get("Title").toString();

				drmDoc = bkInfoHM.get("DrmBook").toString();
			}

			cv.pgNavVC.clear();

			if (drmDoc.equals("1")) {
				cv.isDRM = true;

				// Pages are named 1.pdf to N.pdf in the OPF folder. For example, a total of 3
				// gives indexes 0, 1 and 2 pointing to 1.pdf, 2.pdf and 3.pdf.
				int totPdfPages = utilFun.getTotalPdfPages(bookID);

				for (int i = 0; i < totPdfPages; i++) {
					int pageNo = i + 1;

					PageNavigationNode pgNavNod = new PageNavigationNode();
					pgNavNod.setIndex(i);
					pgNavNod.setFile(cv.opfPath + cv.fSeprator + pageNo + ".pdf");
					cv.pgNavVC.add(pgNavNod);
				}
			} else {
				cv.isDRM = false;

				PageNavigationNode pgNavNod = new PageNavigationNode();
				pgNavNod.setIndex(0);
				pgNavNod.setFile(workspaceDir.getAbsolutePath() + cv.fSeprator + bookID + ".pdf");
				cv.pgNavVC.add(pgNavNod);
			}

			// Reached only when the DRM branch finds zero pages, since the other branch always
			// adds one entry. The cursor and main pane are restored here because this path returns
			// early.
			if (cv.pgNavVC.isEmpty()) {
				FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get("Invalid file"),
						cv.langFileHM.get("Warning"), cv);
				mv.getMainClass().getParentScene().setCursor(Cursor.DEFAULT);
				mv.getMainClass().getParentBP().setDisable(false);
				return;
			}

			status = true;
			System.out.println("stage 8");
			
			} catch (Exception ex) {
				ex.printStackTrace();
				// On failure, removes the workspace copy of the archive if it exists.
				if (new File(destFile).exists()) {
					DeleteDir dd = new DeleteDir();
					dd.deleteAll(new File(destFile));
			}
		}
	}

	/**
	 * Several rows leave the title of the last one; no rows leave cv.bkTitleS unchanged.
	 */
	private void getPdfDatas() {
		try {

			// quotes are doubled so the id cannot break out of the SQL literal
			String cmd = "select BOOK_NAME from LIBRARY_BOOKS where BOOK_ID='"
					+ String.valueOf(bookID).replace("'", "''") + "'";

			ResultSet rs = dbcon.executeSelectQuery(cmd);
			while (rs.next()) {
				cv.bkTitleS = rs.getString(1);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Returns true when the destination already exists, in which case nothing is copied, or when
	 * WriteFile reports success. Any failure is printed, and false is returned.
	 */
	private Boolean copySourceFile(String file) {
		Boolean flag = false;
		try {

			String destPath = resrcPath.getBookWorkspacePath(bookID);

			File app = new File(destPath);
			if (!app.exists()) {
				app.mkdirs();
			}

			String filename = bookID + "." + fileType;
			String fp = destPath + fSeprator + filename;

			File app1 = new File(fp);
			if (app1.exists()) {
				flag = true;
				return flag;
			}
			writeFile.writeFileContentFromFile(file, fp);
			if (writeFile.getFileStatus()) {
				flag = true;
			} else {
				throw new Exception();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return flag;
	}

	public Boolean getStatus() {
		return status;
	}

	public ExtractPdfBook getThis() {
		return this;
	}

	/**
	 * The object cannot be used again after this call, because its helpers and cv become null.
	 */
	public void dispose() {
		resrcPath.dispose();
		writeFile.dispose();
		utilFun = null;
		bookID = null;
		fileType = null;
		fSeprator = null;
		bkInfoHM = null;
		cv = null;
		dbcon = null;
		mv = null;
		resrcPath = null;
		writeFile = null;
		ExtractPdfBook objClass = this.getThis();
		objClass.hashCode();
		objClass = null;
	}
}
