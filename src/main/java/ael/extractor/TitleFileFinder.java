package ael.extractor;

import ael.security.datasource.CommonValues;

import java.io.File;
import java.io.IOException;

public class TitleFileFinder {
    private String opfFile;
    private String ncxFile;
    private String opfPath;
    private String ncxPath;
    private ContainerFinder cf;
    private OPFFinder of;
    private String fSeprator;
    private boolean status;
    
    // Cons of this class constructs OPF and NCX file and OPS path and NCX path.
    public TitleFileFinder(String path, String xmlfile) {
        try {
            status = false;
            fSeprator = CommonValues.fSeprator;
            
            
            // Initializing ContainerFinder of ePub with this.cf
            cf = new ContainerFinder();
            
            String bookRoot = path.isEmpty() ? this.fSeprator : path;
            
            // Setting OPF file absolute path /home/.../ePub/OEPBS/content.opf
            this.opfFile = path + this.fSeprator + cf.getFileName(xmlfile);
            requireWithin(bookRoot, this.opfFile);
            path = new File(opfFile).getParent();
            
            
            // Initializing OPF file finder for finding NCX file path
            of = new OPFFinder();
            
            // Setting NCX file absolute path /home/.../ePub/OEPBS/toc.ncx
            this.ncxFile = path + this.fSeprator + of.getFileName(opfFile);
            requireWithin(bookRoot, this.ncxFile);
            
            // Setting OPF file path /home/.../ePub/OEPBS
            this.opfPath = path;
            
            // Setting NCX file path /home/.../ePub/OEPBS
            this.ncxPath = path;
            status = true;
        } catch (Exception e) {
            System.out.println(e.toString());
            status = false;
        }
    }
    
    private static void requireWithin(String base, String file) throws IOException {
        File baseDir = new File(base).getCanonicalFile();
        File target = new File(file).getCanonicalFile();
        
        if (!target.toPath().startsWith(baseDir.toPath())) {
            throw new IOException("Path outside book folder: " + file);
        }
    }
    
    public boolean getStatus() {
        return status;
    }
    
    // Returns OPF file absolute path
    public String getOPF() {
        return opfFile;
    }
    
    // Returns path of OPF
    public String getOPFPath() {
        return opfPath;
    }
    
    // Returns NCX file absolute path
    public String getNCX() {
        return this.ncxFile;
    }
    
    // Returns NCX path
    public String getNCXPath() {
        return ncxPath;
    }
    
    public void dispose() {
        opfFile = null;
        ncxFile = null;
        opfPath = null;
        ncxPath = null;
        fSeprator = null;
        cf = null;
        of = null;
    }
}
