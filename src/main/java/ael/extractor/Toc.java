/*
 * Builds a chapter list for an EPUB either from an EPUB 3 nav document, handed to Epub3_TOC when a
 * nav path is given, or from the navPoint elements of an NCX file. Each navPoint becomes one
 * TocNode holding its label and content src. A missing file or a parse failure yields an empty
 * list. dispose releases the nav reader and the parsed document.
 */
package ael.extractor;

import java.io.File;
import java.util.Vector;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This Class reads Chapter metadata from *.ncx file of ePub format.
 *
 *
 */
public class Toc {
    private String fileName;
    private Document doc;
    private Epub3_TOC newTOc;
    
    public Vector<TocNode> getContent(String fName, String new_toc, String opfPath) {
        this.fileName = fName;
        Vector<TocNode> v = new Vector<TocNode>();
        
        if (new_toc != null) {
            this.newTOc = new Epub3_TOC();
            // concat adds no separator, so opfPath must end with one, as in "/books/x/OEBPS/" plus
            // "nav.xhtml".
            v = this.newTOc.getContent(opfPath.concat(new_toc), new_toc);
        } else {
            try {
                File fXmlFile = new File(this.fileName);
                
                if (fXmlFile.exists()) {
                    doc = Jsoup.parse(fXmlFile, "UTF-8");
                    
                    // getElementsByTag returns matches at every depth, so nested navPoints are
                    // listed flat, right after their parent in document order.
                    Elements nList = doc.getElementsByTag("navPoint");
                    
                    if (nList.size() == 0) {
                        nList = doc.getElementsByTag("ncx:navPoint");
                    }
                    
                    for (int i = 0; i < nList.size(); i++) {
                        TocNode tn = new TocNode();
                        Element node = nList.get(i);
                        
                        for (int j = 0; j < node.children().size(); j++) {
                            Element n = node.children().get(j);
                            
                            // equalsIgnoreCase is needed because jsoup's HTML parser lowercases
                            // tag names such as navLabel.
                            if (n.nodeName().equalsIgnoreCase("navLabel")) {
                                Elements e1 = n.getElementsByTag("text");
                                // Uses the first text element's inner HTML, or the whole label's
                                // text when the label has none.
                                tn.setKey(e1.size() > 0 ? e1.get(0).html() : n.text());
                            } else if (n.nodeName().equalsIgnoreCase("content")) {
                                String resVal = n.attr("src");
                                tn.setSrcVal(resVal);
                            }
                            
                            // The level is the navPoint's position in the flat list; a navPoint
                            // with no children keeps level 0.
                            tn.setLevel(i);
                        }
                        
                        v.add(tn);
                    }
                    
                    return v;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return v;
    }
    
    public void dispose() {
        if (this.newTOc != null) {
            this.newTOc.dispose();
        }
        
        this.newTOc = null;
        doc = null;
    }
}
