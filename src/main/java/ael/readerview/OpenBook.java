package ael.readerview;

import ael.Collections.CollectionBookThumbnailController;
import ael.libraryview.librarygridview.BookThumbnailController;
import ael.reader.Reader;

public class OpenBook {
	public OpenBook(BookThumbnailController control, Reader reader) { }
	public OpenBook(CollectionBookThumbnailController control, Reader reader) { }
	public void openPDFBook(String bookId, String type, int liveLocal) { }
	public void openEpubBook(String bookId, String type, int liveLocal) { }
}
