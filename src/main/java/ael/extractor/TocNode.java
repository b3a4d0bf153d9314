package ael.extractor;

/**
 *
 *
 * Stores toc file metadata.
 *
 *
 */
public class TocNode {
    private String key; // chapter name
    private String srcVal; // src attribute of Toc
    private int level; // Chapter Named level.
    
    public TocNode() {
    }
    
    public TocNode(String key, String value, int level) {
        this.key = key.trim();
        this.srcVal = value;
        this.level = level;
    }
    
    // Sets chapter name.
    public void setKey(String key) {
        this.key = key.trim();
    }
    
    // Sets chapter level value.
    public void setLevel(int level) {
        this.level = level;
    }
    
    // Eg: 05_chapter5.xhtml#space
    public void setSrcVal(String src) {
        srcVal = src.trim();
    }
    
    // Returns chapter name
    public String getKey() {
        return key;
    }
    
    // Returns chapter level
    public int getLevel() {
        return level;
    }
    
    // Returns src attribute value
    public String getSourceVal() {
        return srcVal;
    }
}
