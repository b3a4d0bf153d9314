package ael.readerview;

/**
 * Holds one position in the book as chapter index, page within that chapter and page across the
 * whole book. Values are stored as given, without range checks.
 */
public class BackPageInfo {
    
    //Get/Set for the chapter index  
    private int ChapterIndex;
    public int getChapterIndex() 
    {
        return ChapterIndex;
    }
    
    
    public void setChapterIndex(int chapterIndex) 
    {
        this.ChapterIndex = chapterIndex;
    }
   
    
    //Get OR Set current chapter page number
    private int curChapPageno;
    public int getCurChapPageno() 
    {
        return curChapPageno;
    }
    
    
    public void setCurChapPageno(int curChapPageno) 
    {
        this.curChapPageno = curChapPageno;
    }

    
    //Get OR Set total book page number
    private int totBookPageno;
    public int getTotBookPageno() 
    {
        return totBookPageno;
    }
    
    
    public void setTotBookPageno(int totBookPageno) 
    {
        this.totBookPageno = totBookPageno;
    }
    
}
