/*
 * Scans an OPF package file's manifest items, falling back to the opf-prefixed tag name, and
 * returns the href of the NCX entry, or an empty string.
 */
package ael.extractor;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OPFFinder {
    private String opfname;
    
    public OPFFinder() {
        opfname = "";
    }
    
    // This function returns the href of the NCX item listed in the OPF file
    public String getFileName(String fileName) {
        try {
            Document doc = Jsoup.parse(new File(fileName), "UTF-8");
            Elements list = doc.getElementsByTag("item");
            
            if (list.size() == 0) {
                list = doc.getElementsByTag("opf:item");
            }
            
            // Any item with id ncx or one of three media types overwrites opfname, so the last
            // match wins; as the field persists, a failed later call returns the previous result.
            for (int i = 0; i < list.size(); i++) {
                Element e = list.get(i);
                
                if (e.attr("id").equals("ncx") || e.attr("media-type").equals("application/x-dtbncx+xml") || e.attr("media-type").equals("text/xml") || e.attr("media-type").equals("text")) {
                    opfname = e.attr("href");
                }
            }
            
            return opfname;
        } catch (Exception e) {
            System.out.println(e);
            
            return opfname;
        }
    }
}
