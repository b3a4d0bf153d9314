package ael.extractor;

import ael.security.datasource.CommonValues;

import java.io.File;
import java.util.Vector;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This class reads EPUB_Name/OEBPS/content.opf file and gets each <itemref> tag value.
 * and forms a vector of PageNavigationNode object.
 *
 *
 */
public class PageNavigation {
    private String opfFile;
    private Document doc;
    private Vector<PageNavigationNode> vc = new Vector<PageNavigationNode>();
    
    /**
     * Reads opf file and returns vector of PageNavigationNode object.
     *
     * @param opffile full path of the *.opf file.
     * @return vector of PageNavigationNode object contains file, Hrefval, index,
     *         mediatypes.
     */
    public Vector<PageNavigationNode> getPageNavContent(String opffile) {
        try {
            opfFile = opffile;
            
            File xmlFile = new File(opfFile);
            doc = Jsoup.parse(xmlFile, "UTF-8");
            
            // Go to <spine> tag
            Elements nList = doc.getElementsByTag("itemref");
            String idrefVal = "";
            vc.clear();
            
            if (nList.size() == 0) {
                nList = doc.getElementsByTag("opf:itemref");
            }
            
            // iterate <itemref>
            for (int i = 0; i < nList.size(); i++) {
                Element e = nList.get(i);
                idrefVal = e.attr("idref");
                
                Vector<PageNavigationNode> v = getPageUrl(idrefVal, i);
                
                if (v.size() > 0) {
                    vc.addAll(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return vc;
    }
    
    /**
     * Reads opf file and find href and mediatypes of given itemref idvalue.
     *
     * @param keyVal <itemref> idref value.
     * @param index of itemref position on content.opf file.
     * @return vector of PageNavigationNode object contains file, Hrefval, index,
     *         mediatypes.
     */
    public Vector<PageNavigationNode> getPageUrl(String keyVal, int index) {
        
        Vector<PageNavigationNode> v1 = new Vector<PageNavigationNode>();
        
        try {
            String href = null;
            String mediaType = null;
            
            v1.clear();
            
            // Go to <item> tag
            Elements items = doc.getElementsByTag("item");
            
            if (items.size() == 0) {
                items = doc.getElementsByTag("opf:item");
            }
            
            for (int i = 0; i < items.size(); i++) {
                Element el = items.get(i);
                String idVal = el.attr("id");
                String mediaOverlay = null;
                
                if (idVal.equals(keyVal)) {
                    href = el.attr("href");
                    mediaType = el.attr("media-type");
                    mediaOverlay = el.attr("media-overlay");
                    
                    PageNavigationNode pgNavNode = new PageNavigationNode();
                    pgNavNode.setHrefVal(href);
                    pgNavNode.setMediaType(mediaType);
                    pgNavNode.setMediaOverlayID(mediaOverlay);
                    
                    if (checkIscover(href)) {
                        pgNavNode.setCover(true);
                    }
                    
                    if (mediaOverlay != null && mediaOverlay.length() != 0) {
                        pgNavNode.setMediaSrc(getMediaOverlay(items, mediaOverlay));
                    }
                    
                    pgNavNode.setFile(new File(opfFile).getParent() + CommonValues.fSeprator + href);
                    
                    pgNavNode.setIndex(index);
                    
                    if (href == null || href.length() == 0) {
                        continue;
                    }
                    
                    v1.add(pgNavNode);
                    
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v1;
    }
    
    /**
     * Checks whether given file is cover file or not.
     *
     * @param href href value of content.opf file.
     * @return boolean  whether file is cover file or not.
     */
    private boolean checkIscover(String href) {
        boolean isFlag = false;
        Elements nList2 = doc.getElementsByTag("reference");
        
        if (nList2.size() == 0) {
            nList2 = doc.getElementsByTag("opf:reference");
        }
        
        for (int i = 0; i < nList2.size(); i++) {
            Element e2 = nList2.get(i);
            
            if (e2.attr("href").equals(href)) {
                if (e2.attr("type") != null && e2.attr("type") != null && e2.attr("type").equalsIgnoreCase("cover")) {
                    isFlag = true;
                }
            }
        }
        
        return isFlag;
    }
    
    /**
     * Reads opf file and return media-overly value of his id
     *
     * @param nList <item> node list values.
     * @param id <item> tag id value
     * @return media-overly file relative path
     */
    private String getMediaOverlay(Elements nList, String id) {
        String val = null;
        
        for (int i = 0; i < nList.size(); i++) {
            Element e = nList.get(i);
            
            if (e.attr("id").equals(id)) {
                val = e.attr("href");
                
                break;
            }
        }
        
        return val;
    }
    
    public void dispose() {
        opfFile = null;
        doc = null;
        vc = null;
    }
}
