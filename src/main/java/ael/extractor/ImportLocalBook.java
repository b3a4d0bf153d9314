/*
 * Imports a local PDF or EPUB file inside a JavaFX Task. importLocalDocumnet only builds the task;
 * the caller runs it and, after it finishes, reads isFlag, getResult, getErrorMsg and
 * getErrorMsgType. The task picks a loader by the file type that FilePathDetails reports, copies
 * the loader's outcome into this object's fields and disposes the loader in a finally block. Other
 * file types, or a null file, leave every field unchanged.
 */
package ael.extractor;

import ael.epub.ImportLocalEpubBook;
import ael.pdf.ImportLocalPdfBook;
import ael.utilities.FilePathDetails;

import java.io.File;

import javafx.concurrent.Task;

public class ImportLocalBook {
    private String errMsg;
    private String errMsgType;
    private String result;
    /**
     * True only after a loader reports success; starts false.
     */
    private boolean flag;
    private FilePathDetails fileDetailFinder;
    private ImportLocalEpubBook impLocalEpubBook;
    private ImportLocalPdfBook impLocalPdfBook;
    
    public ImportLocalBook() {
        setFlag(false);
    }
    
    /**
     * Safe to call at any time; each loader is disposed only if it is still held.
     */
    public void dispose() {
        errMsg = null;
        errMsgType = null;
        result = null;
        if (impLocalEpubBook != null) {
            impLocalEpubBook.dispose();
        }
        if (impLocalPdfBook != null) {
            impLocalPdfBook.dispose();
        }
        impLocalPdfBook = null;
        impLocalEpubBook = null;
        fileDetailFinder = null;
    }
    
    public Task<Void> importLocalDocumnet(final File file) {
        Task<Void> makeProjectTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    if (file != null) {
                        // Resolving the canonical path can throw an IOException, which the catch
                        // below turns into a warning message.
                        fileDetailFinder = new FilePathDetails(file.getCanonicalFile().toString());
                        
                        if (fileDetailFinder.getFileType().equalsIgnoreCase("pdf")) {
                            loadPdfBook();
                        } else if (fileDetailFinder.getFileType().equalsIgnoreCase("epub")) {
                            loadEpubBook();
                        }
                    }
                } catch (Exception ex) {
                    // The same text is placed in result so callers that read only the result still
                    // see a message.
                    errMsg = "Please try again";
                    errMsgType = "Warning";
                    result = errMsg;
                }
                
                return null;
            }
            
            private void loadEpubBook() {
                try {
                    impLocalEpubBook = null;
                    impLocalEpubBook = new ImportLocalEpubBook(fileDetailFinder);
                    impLocalEpubBook.importEpubDocument();
                    
                    // On the normal path only the result and the flag are copied; error message
                    // fields are filled only when the import throws.
                    if (impLocalEpubBook.isFlag()) {
                        setResult(impLocalEpubBook.getResult());
                        setFlag(true);
                    } else {
                        setResult(impLocalEpubBook.getResult());
                        setFlag(false);
                    }
                } catch (Exception ex) {
                    setResult(impLocalEpubBook.getResult());
                    setErrMsg(impLocalEpubBook.getErrorMsg());
                    setErrMsgType(impLocalEpubBook.getErrorMsgType());
                } finally {
                    impLocalEpubBook.dispose();
                    impLocalEpubBook = null;
                }
            }
            
            // Unlike the EPUB path, failure is reported by throwing, so the catch copies the
            // result and both error fields; on success the error type is copied too.
            private void loadPdfBook() {
                try {
                    impLocalPdfBook = new ImportLocalPdfBook(fileDetailFinder);
                    impLocalPdfBook.importPdfDocument();
                    
                    if (!impLocalPdfBook.isFlag()) {
                        setFlag(false);
                        
                        throw new Exception();
                    }
                    
                    setResult(impLocalPdfBook.getResult());
                    setErrMsgType(impLocalPdfBook.getErrorMsgType());
                    setFlag(true);
                } catch (Exception ex) {
                    setResult(impLocalPdfBook.getResult());
                    setErrMsg(impLocalPdfBook.getErrorMsg());
                    setErrMsgType(impLocalPdfBook.getErrorMsgType());
                } finally {
                    // Runs on every path, so the loader's resources are released even when the
                    // import fails.
                    impLocalPdfBook.dispose();
                    impLocalPdfBook = null;
                }
            }
        };
        
        return makeProjectTask;
    }
    
    public boolean isFlag() {
        return flag;
    }
    
    public String getErrorMsg() {
        return errMsg;
    }
    
    public String getErrorMsgType() {
        return errMsgType;
    }
    
    public String getResult() {
        return result;
    }
    
    private void setResult(String result) {
        this.result = result;
    }
    
    private void setFlag(boolean flag) {
        this.flag = flag;
    }
    
    private void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    
    private void setErrMsgType(String errMsgType) {
        this.errMsgType = errMsgType;
    }
}
