/*
 * Deletes a single file, or a whole directory tree depth first, printing any exception instead of
 * throwing it.
 */
package ael.extractor;

import java.io.File;

// Recursively deletes a file or a directory with its contents
public class DeleteDir {
    public void deleteAll(File aFile) {
        try {
            if (aFile.isFile()) {
                aFile.delete();
            } else if (aFile.isDirectory() && !aFile.delete()) {
                File[] listOfFiles = aFile.listFiles();
                
                if (listOfFiles != null) {
                    
                    for (int i = 0; i < listOfFiles.length; i++) {
                        deleteAll(listOfFiles[i]);
                    }
                    
                    aFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
