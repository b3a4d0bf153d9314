/*
 * Holds one search hit: its chapter index and page number, the match text and page part as split
 * by DummyWebWindow, and a short chapter name. It has plain fields with getters and setters and
 * validates nothing.
 */
package ael.readerview.EPUBreader.Normal_Layout.booktextsearch;

public class SearchNodeData 
{
    private int ChapterIndex;
    private int pageno,lastpage;
    private String Content,pgnoContent,chapname;
    
    
    public int getChapterIndex() {
        return ChapterIndex;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }
    /**
     * setChapname and setChapName both write the same field.
     */
    public void setChapname(String chapname) {
        this.chapname = chapname;
    }
    public String getPgnoContent() {
        return pgnoContent;
    }

    public String getChapName() {
        return chapname;
    }
    public int getPageno() {
        return pageno;
    }
    
    public String getContent() {
        return Content;
    }
        
    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public void setPgnoContent(String pgnoContent) {
        this.pgnoContent = pgnoContent;
    }
    public void setChapName(String chapname) {
        this.chapname = chapname;
    }
    
    public void setChapterIndex(int chapterIndex) {
        ChapterIndex = chapterIndex;
    }

    public void setContent(String content) {
        Content = content;
    }
   
}
