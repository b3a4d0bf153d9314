/*
 * Reads an EPUB container file with jsoup and returns the full-path attribute of its rootfile
 * element, or an empty string when none is found or parsing fails on a fresh instance.
 */
package ael.extractor;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class ContainerFinder {
    private String name;
    
    public ContainerFinder() {
        name = "";
    }
    
    // This function returns OEBPS/content.opf 
    //from META-INF/container.xml
    public String getFileName(String fileName) {
        try {
            Document doc = Jsoup.parse(new File(fileName), "UTF-8");
            Elements list = doc.getElementsByTag("rootfile");
            
            // When several rootfile elements exist, each one overwrites name, so the last one
            // wins.
            for (int i = 0; i < list.size(); i++) {
                Node e = list.get(i);
                name = e.attr("full-path");
            }
            
            return name;
        } catch (Exception e) {
            System.out.println(e);
            return name;
        }
    }
}
