/*
 * Maps one locally imported book to the LocalBook table through ORMLite annotations. It holds the
 * file path, charset, reading position (chapterIndex, pageIndex, progress), chapter count, and
 * import and chapter-type codes. It joins the shelf through BaseBookshelfData, BookshelfGroup and
 * BookshelfType: getName and setName use bname, getLastReadingTime derives seconds from
 * lastReadTime, getGroup and setGroup(int) use area_flag, and getDisplayType reports the book
 * type. copyBook overwrites most stored fields from another instance. Fields without
 * @DatabaseField live only in memory and are never written to the table.
 */
package com.pelratec.bookshelf.localreader.modal;

import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfGroup;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "LocalBook")
public class LocalBook  extends BaseBookshelfData implements BookshelfGroup, BookshelfType {


    /**
     * The database assigns this on insert. copyBook copies it too, so after a copy this object
     * points at the same row as its source.
     */
    @DatabaseField(generatedId = true)
    private int bid;
    @DatabaseField(defaultValue = "")
    private String bname;
    /**
     * "最近的阅读时间"
     */
    @DatabaseField(dataType = DataType.DATE)
    private Date lastReadTime;
    /**
     * The column default of -1, here and for pageIndex, differs from the 0 a plain Java int starts
     * with.
     */
    @DatabaseField(defaultValue = "-1")
    private int chapterIndex;
    @DatabaseField(defaultValue = "-1")
    private int pageIndex;
    /**
     * The column is created NOT NULL, so a book needs a path before it can be inserted.
     */
    @DatabaseField(canBeNull = false)
    private String bookPath;
    @DatabaseField(defaultValue = "0")
    private int totalChapter;
    @DatabaseField
    private double progress;
    /**
     * "分组标识"
     */
    @DatabaseField
    private String gsrc;

    @DatabaseField(defaultValue = "false")
    private boolean isSecret = false;
    @DatabaseField(defaultValue = "UTF-8")
    private String charset;
    @DatabaseField
    private int importStatus;
    private String spareKeyOne = "qwert1231b4ghbw534q";
    @DatabaseField
    private int chapterType;
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * This backs getGroup and setGroup(int), starting at 3. copyBook does not copy it, so the
     * target keeps its own value.
     */
    @DatabaseField(defaultValue = "3")
    private int area_flag = 3;


    private boolean isSelected=false;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBname() {
        return bname;
    }
    public void setBname(String bname) {
        this.bname = bname;
    }

    @Override
    public String getName() {
        return bname;
    }

    @Override
    public void setName(String name) {
        this.bname = name;
    }

    public Date getLastReadTime() {
        return lastReadTime;
    }

    /**
     * The Date must be non-null, because its time is also passed on, in whole seconds, to
     * setLastReadingTime. Integer division truncates, so 1,700,000,000,999 ms becomes
     * 1,700,000,000 s.
     */
    public void setLastReadTime(Date lastReadTime) {
        this.lastReadTime = lastReadTime;
        setLastReadingTime((int) (lastReadTime.getTime()/1000));
    }

    @Override
    public int getLastReadingTime() {
        // Worked out from lastReadTime on every call rather than read from a stored value; a book
        // that was never read reports 0.
        if (lastReadTime == null) {
            return 0;
        }
        return (int) (lastReadTime.getTime()/1000);
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public int getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }

    public boolean isSecret() {
        return isSecret;
    }

    public void setIsSecret(boolean secret) {
        isSecret = secret;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public int getImportStatus() {
        return importStatus;
    }

    public void setImportStatus(int importStatus) {
        this.importStatus = importStatus;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    /**
     * This writes gsrc, not area_flag, so it leaves getGroup's result unchanged. The two overloads
     * set separate fields.
     */
    public void setGroup(String s) {
        gsrc = s;
    }

    /**
     * gsrc, importStatus, chapterType, area_flag and the in-memory fields are left out of this
     * text.
     */
    @Override
    public String toString() {
        return "LocalBook{" +
                "bid=" + bid +
                ", bname='" + bname + '\'' +
                ", lastReadTime=" + lastReadTime +
                ", chapterIndex=" + chapterIndex +
                ", pageIndex=" + pageIndex +
                ", bookPath='" + bookPath + '\'' +
                ", totalChapter=" + totalChapter +
                ", progress=" + progress +
                ", isSecret=" + isSecret +
                ", charset='" + charset + '\'' +
                '}';
    }
    /**
     * A null argument returns with nothing changed. lastReadTime is assigned by reference, so both
     * objects share one Date afterwards. area_flag and the in-memory fields are not copied.
     */
    public void copyBook(LocalBook localBook){
        if(localBook==null)
            return;
        bid=localBook.getBid();
        bname=localBook.getBname();
        lastReadTime=localBook.getLastReadTime();
        chapterIndex=localBook.getChapterIndex();
        pageIndex=localBook.getPageIndex();
        bookPath=localBook.getBookPath();
        totalChapter=localBook.getTotalChapter();
        progress=localBook.getProgress();
        isSecret=localBook.isSecret();
        charset=localBook.getCharset();
        importStatus=localBook.getImportStatus();
        chapterType=localBook.getChapterType();
        gsrc=localBook.gsrc;
    }

    /**
     * This returns area_flag, which setGroup(int) sets. It is not gsrc.
     */
    @Override
    public int getGroup() {
        return area_flag;
    }

    @Override
    public void setGroup(int group) {
        area_flag = group;
    }

    private String getSpareKeyOne() {
        return spareKeyOne;
    }

    private  String getSpareTextFour() {
        return spareKeyFour;
    }

    private  String getSpareTextTwo() {
        return spareTextTwo;
    }

    private  String getSpareTextThree() {
        return spareTextThree;
    }

    private  String getSpareKeyFive() {
        return spareKeyFive;
    }

    private void setSpareKeyOne(String spareKeyOne) {
        this.spareKeyOne = spareKeyOne;
    }

    private  void setSpareKeyFour(String spareKeyFour) {
        this.spareKeyFour = spareKeyFour;
    }

    private  void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }

    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    private  void setSpareKeyFive(String spareKeyFive) {
        this.spareKeyFive = spareKeyFive;
    }

    /**
     * The same value is returned for every instance, whatever the book's state.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_BOOK;
    }
}
