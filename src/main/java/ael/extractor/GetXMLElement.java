/*
 * Parses an OPF package file with jsoup in the constructor and stores its metadata in a map under
 * fixed keys: Publisher, rtl_lang, Author, Title, Language, ael_fidiboid, DrmBook, CoverImgPath,
 * CoverImgFileName and, when a nav item exists, EPUB3_TOC. Any exception during the work marks the
 * book invalid and leaves the map only partly filled. Callers check isValidEpub before reading
 * getMapValues.
 */
package ael.extractor;

import java.io.File;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class GetXMLElement {
    private HashMap<String, Object> map;
    private boolean isValid;
    
    public GetXMLElement(String fileName) {
        try {
            isValid = true;
            map = new HashMap<String, Object>();
            
            Document doc = Jsoup.parse(new File(fileName), "UTF-8");
            Elements elemnts = doc.getElementsByTag("dc:publisher");
            
            // Elements.html() joins the inner HTML of every match with newlines, so two creators
            // give "A\nB".
            if(elemnts!=null && elemnts.size()!=0){
                 map.put("Publisher", elemnts.html());
            }
            else{
                 map.put("Publisher", "Not Specified");
            }
            
            
            elemnts = doc.getElementsByTag("dc:language");
            
            // jsoup returns an empty list rather than null for a missing tag, so this branch
            // stores an empty string when no language is present; the same holds for Title,
            // ael_fidiboid and DrmBook.
            if(elemnts!=null){
                map.put("rtl_lang", elemnts.html());
            }
            else{
               map.put("rtl_lang", null);
            }
                       
            elemnts = doc.getElementsByTag("dc:creator");
            
            if(elemnts!=null && elemnts.size()!=0){
               map.put("Author", elemnts.html());
            }
            else{
                 map.put("Author","Unknown Author");
            }
           
            elemnts = doc.getElementsByTag("dc:title");
            if(elemnts!=null){
               map.put("Title",elemnts.html());
               }
            else{
                 map.put("Title","Not Specified");
               }
           
            elemnts = doc.getElementsByTag("dc:language");
           if(elemnts!=null && elemnts.size()!=0){  
             map.put("Language", elemnts.html());
            }
          else{
               map.put("Language", "Not Specified");
            }
            
            
            elemnts = doc.getElementsByTag("ael_fidiboid");
          if(elemnts!=null){  
             map.put("ael_fidiboid", elemnts.html());
            }else{
               map.put("ael_fidiboid", "Not Specified");
            }
      
            elemnts = doc.getElementsByTag("drmbook");
          if(elemnts!=null){  
             map.put("DrmBook", elemnts.html());
            }
          else{
               map.put("DrmBook", "Not Specified");
            }
            
            elemnts = doc.getElementsByTag("item");
            String imgPath = null;
            
            // Falls back to the namespace-prefixed tag name when the manifest uses it.
            if (elemnts.size() == 0) {
                elemnts = doc.getElementsByTag("opf:item");
            }
            
            // Items are tested in manifest order and the first matching item stops the search; an
            // item that matches none of the id and media-type rules sets the default image, which
            // a later match replaces. With an empty manifest imgPath stays null, the contains call
            // below throws, and the book is marked invalid.
            for (int i = 0; i < elemnts.size(); i++) {
                Node e = elemnts.get(i);
                
                if (e.attr("id").equals("cover-image") && e.attr("media-type").equals("image/jpeg")) {
                    imgPath = e.attr("href");
                    break;
                } else if (e.attr("id").equals("cover") && e.attr("media-type").equals("image/jpeg")) {
                    imgPath = e.attr("href");
                    break;
                } else if (e.attr("id").equals("img-bookcover-jpeg") && e.attr("media-type").equals("image/jpeg")) {
                    imgPath = e.attr("href");
                    break;
                } else if (e.attr("id").equalsIgnoreCase("coverimage") && e.attr("media-type").equals("image/jpeg")) {
                    imgPath = e.attr("href");
                    break;
                } else if (e.attr("id").equalsIgnoreCase("coverpage") && e.attr("media-type").equals("image/jpeg")) {
                    imgPath = e.attr("href");
                    break;
                } else if ((e.attr("id").contains("cover") || e.attr("id").contains("Cover") || e.attr("id").contains("img-cov")) && (e.attr("media-type").equals("image/jpeg") || e.attr("media-type").equals("image/png"))) {
                    imgPath = e.attr("href");
                    break;
                } else {
                    imgPath = "/DefaultBook.png";
                }
            }
            
            // The first item whose properties contain "nav" as a substring names the EPUB 3 nav
            // document; without one the key is left out of the map.
            for (int i = 0; i < elemnts.size(); i++) {
                Node e = elemnts.get(i);
                
                if (e.attr("properties").contains("nav")) {
                    map.put("EPUB3_TOC", e.attr("href"));
                    break;
                }
            }
            
            String imgPathUrl = "";
            String filename = "";
            
            // "images/cover.jpg" gives path "images/cover.jpg" and file name "cover.jpg"; a bare
            // "cover.jpg" becomes "/cover.jpg" with the same file name.
            if (imgPath.contains("/")) {
                imgPathUrl = imgPath;
                filename = imgPathUrl.substring(imgPathUrl.lastIndexOf("/") + 1, imgPathUrl.length());
            } else {
                imgPathUrl = "/" + imgPath;
                filename = imgPath;
            }
            
            map.put("CoverImgPath", imgPathUrl);
            map.put("CoverImgFileName", filename);
        } catch (Exception e) {
            
            
            isValid = false;
        }
    }
    
    public boolean isValidEpub() {
        return isValid;
    }
    
    /**
     * Returns the live map, which is null after dispose.
     */
    public HashMap<String, Object> getMapValues() {
        return map;
    }
    
    public void dispose() {
        map = null;
    }
}
