package ael.readerview;

import ael.Collections.CollectionBookThumbnailController;
import ael.extractor.GetXMLElement;
import ael.extractor.PageNavigation;
import ael.extractor.TitleFileFinder;
import ael.extractor.Toc;
import ael.extractor.TocNode;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.main.MainView;
import ael.pdf.ExtractPdfBook;
import ael.reader.Reader;
import ael.readerview.EPUBreader.Fixed_Layout.FXL_ReadEPUBfile;
import ael.readerview.EPUBreader.Normal_Layout.ReadEPUBfile;
import ael.readerview.PDFreader.PdfReaderController;
import ael.readerview.Readersetting.GetAppReaderSetG_Data;
import ael.security.datasource.CommonVariables;
import ael.utilities.FXOptionPane;
import ael.utilities.ResourcePath;

import java.util.HashMap;
import java.util.Vector;

/**
 * Opens a book from the library or a collection page: sets in cv what the readers read, then
 * builds the PDF, fixed-layout or reflowable reader in the given frame. A book that can't be read
 * goes back to the library.
 */
public class OpenBook {

	private MainView mv;
	private CommonVariables cv;
	private Reader reader;

	public OpenBook(BookThumbnailController control, Reader read) {
		this(control.getmainView(), read);
	}

	public OpenBook(CollectionBookThumbnailController control, Reader read) {
		this(control.getmainView(), read);
	}

	private OpenBook(MainView main, Reader read) {
		mv = main;
		cv = mv.cv;
		reader = read;
	}

	public void openPDFBook(String bookId, String type, int liveLocal) {
		setBook(bookId, type, liveLocal);
		cv.isPdf = true;
		cv.isEpub = false;
		cv.isFixedLayoutEPub = false;
		ExtractPdfBook extract = new ExtractPdfBook(mv, cv);
		// Books added from this computer and samples are plain files; downloaded books are zips.
		if (liveLocal == 0)
			extract.extractLocalPdfBook();
		else
			extract.extractLivePdfBook();
		boolean ok = extract.getStatus();
		extract.dispose();
		if (ok)
			new PdfReaderController(reader);
		else
			mv.showLibraryView();
	}

	public void openEpubBook(String bookId, String type, int liveLocal) {
		setBook(bookId, type, liveLocal);
		cv.isPdf = false;
		cv.isEpub = true;
		String path = new ResourcePath().getBookWorkspacePath(bookId);
		TitleFileFinder tff = new TitleFileFinder(path, path + cv.fSeprator + "META-INF" + cv.fSeprator + "container.xml");
		cv.opfFile = tff.getOPF();
		cv.ncxFile = tff.getNCX();
		cv.opfPath = tff.getOPFPath();
		boolean ok = tff.getStatus();
		tff.dispose();
		GetXMLElement info = new GetXMLElement(cv.opfFile);
		HashMap<String, Object> bkInfo = info.getMapValues();
		ok = ok && info.isValidEpub();
		if (ok) {
			cv.pgNavVC = new PageNavigation().getPageNavContent(cv.opfFile);
			ok = !cv.pgNavVC.isEmpty();
		}
		if (!ok) {
			FXOptionPane.showMessageDialog(mv.getMainClass().getParentWindow(), cv.langFileHM.get("Invalid file"),
					cv.langFileHM.get("Warning"), cv);
			mv.showLibraryView();
			return;
		}
		cv.bkTitleS = bkInfo.get("Title").toString();
		String lang = String.valueOf(bkInfo.get("rtl_lang")).toLowerCase();
		cv.bookRTL = lang.startsWith("ar") || lang.startsWith("fa") || lang.startsWith("he") || lang.startsWith("ur");
		cv.isRTL = cv.bookRTL;
		// An EPUB 3 book names its navigation document in the package file.
		String nav = (String) bkInfo.get("EPUB3_TOC");
		cv.isnewEpub = nav != null;
		Vector<TocNode> toc = new Toc().getContent(cv.ncxFile, nav, cv.opfPath + cv.fSeprator);
		cv.tocChapTileAL.clear();
		cv.tocChapUrlAL.clear();
		cv.tocLstHM.clear();
		for (int i = 0; i < toc.size(); i++) {
			cv.tocChapTileAL.add(toc.get(i).getKey());
			cv.tocChapUrlAL.add(toc.get(i).getSourceVal());
			cv.tocLstHM.put(i, toc.get(i).getSourceVal());
		}
		cv.isFixedLayoutEPub = new CheckFixedLayout(mv).checkEpubLayout();
		if (cv.isFixedLayoutEPub)
			new FXL_ReadEPUBfile(reader);
		else
			new ReadEPUBfile(reader);
	}

	/** The book's ids and the reader settings saved by the readers' popups. */
	private void setBook(String bookId, String type, int liveLocal) {
		cv.bkIDS = bookId;
		cv.fileTypeS = type;
		cv.liveBook = liveLocal;
		cv.isnewEpub = false;
		GetAppReaderSetG_Data settings = new GetAppReaderSetG_Data();
		settings.getSettingsData(bookId);
		if (settings.getFontSize() != null) {
			// FONT_SIZE holds the zoom step; step 5 is the scale 1.0 and each step adds 0.1.
			cv.fontIncrSize = Integer.parseInt(settings.getFontSize());
			cv.fontSize = 1.0 + (cv.fontIncrSize - 5) * 0.1;
		}
		cv.themeIndex = settings.getTheme() == null ? 0 : Integer.parseInt(settings.getTheme());
		cv.theme = cv.themeIndex == 2 ? "f5efdc" : cv.themeIndex == 3 ? "000000" : "fff";
		cv.txtAlign = settings.getTextAlign();
		cv.fontFamily = settings.getFontStyle();
		settings.dispose();
	}
}
