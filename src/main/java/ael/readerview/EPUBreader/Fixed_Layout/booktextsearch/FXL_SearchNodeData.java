/*
 * Holds one search hit: the chapter index, the page number parsed from the hit, the matched text
 * and the page-marker text, plus a chapter name and a last page. getChapname/getChapName and
 * setChapname/setChapName are two pairs of accessors for the same field.
 */
package ael.readerview.EPUBreader.Fixed_Layout.booktextsearch;

public class FXL_SearchNodeData {
    /**
     * Each int stays 0 until set; FXL_DummyWebWindow sets the chapter index and page number for
     * every hit.
     */
    private int ChapterIndex, pageno, lastpage;
    private String Content, pgnoContent, chapname;

    public int getChapterIndex() {
        return ChapterIndex;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }

    public String getChapname() {
        return chapname;
    }

    public void setChapname(String chapname) {
        this.chapname = chapname;
    }

    /**
     * Holds the marker split from the hit text, such as "P:12", from which the page number was
     * parsed.
     */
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
