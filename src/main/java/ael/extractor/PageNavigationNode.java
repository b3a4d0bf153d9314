/*
 * Holds one spine entry's manifest data: its relative href, media type, absolute file path, spine
 * position, media-overlay id with the overlay's resolved href, and a cover flag. The fields are
 * package-private, so classes in this package can read them directly as well as through the
 * accessors.
 */
package ael.extractor;

/**
 * This class is a helper class to store EPUB_Name/OEBPS/content.opf file <itemref>
 * details.
 *
 *
 */
public class PageNavigationNode {
    String hrefVal;
    String mediaType;
    String htmlFile;
    /**
     * Zero-based position of the itemref in the spine; itemrefs that produce no node still use up
     * their position.
     */
    int index;
    String mediaOverlayID;
    String mediaSrc;
    boolean isCover;
    
    public PageNavigationNode() {
    }
    
    /**
     * Leaves the file, index, overlay fields and cover flag at their defaults.
     */
    public PageNavigationNode(String hrefval, String mediatype) {
        hrefVal = hrefval;
        mediaType = mediatype;
    }
    
    public boolean isCover() {
        return isCover;
    }
    
    public void setCover(boolean isCover) {
        this.isCover = isCover;
    }
    
    public void setMediaOverlayID(String mediaOverlayid) {
        this.mediaOverlayID = mediaOverlayid;
    }
    
    public String getMediaSrc() {
        return mediaSrc;
    }
    
    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }
    
    public String getMediaOverlayID() {
        return mediaOverlayID;
    }
    
    public void setHrefVal(String href) {
        hrefVal = href;
    }
    
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
    
    /**
     * Stored in htmlFile, which getFile returns.
     */
    public void setFile(String file) {
        this.htmlFile = file;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    
    public String getHrefVal() {
        return hrefVal;
    }
    
    public String getMediaType() {
        return mediaType;
    }
    
    public String getFile() {
        return htmlFile;
    }
    
    public int getIndex() {
        return index;
    }
}
