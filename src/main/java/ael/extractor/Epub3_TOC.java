/*
 * Parses an EPUB 3 navigation document with jsoup and flattens every anchor found under its nav
 * elements into a Vector of TocNode, in document order. getContent walks the children of each nav
 * element's children and dispatches li, a and ol elements to three mutually recursive helpers, and
 * only getElementFromATag creates and stores nodes. The result list, the anchor counter and the
 * directory prefix live in fields shared by these helpers, so they are valid only within one
 * getContent call. dispose releases the list and the parsed document.
 */
package ael.extractor;

import java.io.File;
import java.util.Vector;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This class reads ePub3 TOC file and builds a table of content.
 *
 *
 */
public class Epub3_TOC {
    /**
     * Running anchor counter reset to 0 at the start of each call, so a node's level is its
     * position among anchors rather than its nesting depth.
     */
    private int level;
    private String attrr;
    private String fName;
    /**
     * Directory part of the nav file's relative path, trailing slash included, prepended to
     * relative hrefs.
     */
    private String nav;
    private Document doc;
    TocNode toc;
    private Vector<TocNode> v;
    
    /**
     * Reads nav file and builds the TOC table.
     *
     * @param navpath of nav file
     * @param navRelPath nav file relative path
     * @return v TOC table
     */
    public Vector<TocNode> getContent(String navpath, String navRelPath) {
        fName = navpath;
        // For navRelPath "OEBPS/nav.xhtml", m is 5 and nav becomes "OEBPS/"; with no slash, m is
        // -1 and nav is empty.
        int m = navRelPath.lastIndexOf("/");
        nav = navRelPath.substring(0, m + 1);
        v = new Vector<TocNode>();
        
        try {
            // A path ending in the text null, as string concatenation with a null reference
            // produces, gives an empty table.
            if (!fName.endsWith("null")) {
                File fXmlFile = new File(fName);
                
                if (!fXmlFile.exists()) {
                    System.out.println("NOtExists");
                    return v;
                }
                
                level = 0;
                doc = Jsoup.parse(fXmlFile, "UTF-8");
                
                Elements navList = doc.getElementsByTag("nav");
                
                // Only the grandchildren of each nav element are dispatched, so the usual nav, ol,
                // li layout reaches the helpers at the li level.
                for (int i = 0; i < navList.size(); i++) {
                    Elements olList = navList.get(i).children();
                    
                    for (int j = 0; j < olList.size(); j++) {
                        Elements liList = olList.get(j).children();
                        
                        for (int k = 0; k < liList.size(); k++) {
                            toc = new TocNode();
                            Element ele1 = liList.get(k);
                            
                            if (ele1.nodeName().equalsIgnoreCase("li")) {
                                getElementFromToc(ele1);
                            } else if (ele1.nodeName().equalsIgnoreCase("a")) {
                                getElementFromATag(ele1);
                            } else if (ele1.nodeName().equalsIgnoreCase("ol")) {
                                getolValueContent(ele1);
                            }
                        }
                    }
                }
                
                level = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v;
    }
    
    /**
     * Ordered list.
     *
     * @param e1 Element
     */
    private void getolValueContent(Element e1) {
        
        for (int n = 0; n < e1.children().size(); n++) {
            Element e2 = e1.children().get(n);
            
            if (e2.nodeName().equalsIgnoreCase("a")) {
                getElementFromATag(e2);
            } else if (e2.nodeName().equalsIgnoreCase("ol")) {
                getolValueContent(e2);
            } else if (e2.nodeName().equalsIgnoreCase("li")) {
                getElementFromToc(e2);
            }
        }
    }
    
    /**
     * Toc method.
     *
     * @param e1 Element
     */
    private void getElementFromToc(Element e1) {
        
        for (int m = 0; m < e1.children().size(); m++) {
            Element e2 = e1.children().get(m);
            
            if (e2.nodeName().equalsIgnoreCase("a")) {
                getElementFromATag(e2);
            } else if (e2.nodeName().equalsIgnoreCase("ol")) {
                getolValueContent(e2);
            } else if (e2.nodeName().equalsIgnoreCase("li")) {
                getElementFromToc(e2);
            }
        }
    }
    
    /**
     * Fills TOCNode object and add it to vector.
     *
     * @param ee Element
     */
    private void getElementFromATag(Element ee) {
        toc = new TocNode();
        // html() keeps any inline markup inside the anchor, and newlines become spaces so the
        // title stays on one line.
        String content = ee.html();
        
        content = content.replaceAll("\n", " ");
        
        // A 100-character title becomes its first 79 characters plus "...", 82 in all; exactly 80
        // characters is also cut.
        if (content.length() >= 80) {
            content = content.substring(0, 79) + "...";
        }
        
        attrr = ee.attr("href");
        
        // Only one leading "../" is dropped: "../Text/ch1.xhtml" becomes "Text/ch1.xhtml", while
        // "ch1.xhtml" with nav "OEBPS/" becomes "OEBPS/ch1.xhtml".
        if (attrr.startsWith("../")) {
            attrr = attrr.substring(attrr.indexOf("../") + 3);
        } else {
            attrr = nav + attrr;
        }
        
        toc.setKey(content);
        toc.setSrcVal(attrr);
        toc.setLevel(level);
        level = level + 1;
        v.add(toc);
    }
    
    /**
     * getContent allocates a fresh list, so the instance can still be used after this call.
     */
    public void dispose() {
        v = null;
        doc = null;
    }
}
