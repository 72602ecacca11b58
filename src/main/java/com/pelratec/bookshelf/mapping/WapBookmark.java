/*
 * An ORMLite-mapped row in table WapBookmark that marks a position inside a book chapter. It
 * records which book and source the mark belongs to, the chapter index, the start offset and page
 * where it begins, a progress value, the site it was made on and when it was added. The isNote
 * flag separates plain bookmarks from notes, which also use content and title. Fields are private
 * and exposed through public accessors, while ORMLite reads and writes the annotated fields
 * directly.
 */
package com.pelratec.bookshelf.mapping;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "WapBookmark")
public class WapBookmark {

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public int getCidx() {
        return cidx;
    }

    public void setCidx(int cidx) {
        this.cidx = cidx;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPageidx() {
        return pageidx;
    }

    public void setPageidx(int pageidx) {
        this.pageidx = pageidx;
    }

    /**
     * The accessor name says AddTimestamp, but the backing field is addtimestamp, and ORMLite
     * takes the column name from the field; renaming the field renames the column.
     */
    public Date getAddTimestamp() {
        return addtimestamp;
    }

    public void setAddTimestamp(Date addTimestamp) {
        this.addtimestamp = addTimestamp;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * The Java bean pair here is isNote/setNote, while the field itself is also called isNote, and
     * that field name is the column name ORMLite uses.
     */
    public boolean isNote() {
        return isNote;
    }

    public void setNote(boolean note) {
        isNote = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set by the database on insert because of generatedId, so on a new object it stays 0 until
     * the row is created.
     */
    @DatabaseField(generatedId = true) private int mid;                                 //书签id
    /**
     * The canBeNull = false columns (bid, startOffset, cidx, siteUrl, sid) get a NOT NULL
     * constraint when ORMLite creates the table. The string fields bid, siteUrl and sid must
     * therefore be set before insert; the primitive fields always hold a value.
     */
    @DatabaseField(canBeNull = false) private String bid;                                //书籍id
    @DatabaseField(canBeNull = false) private long startOffset;                         //起始偏移
    @DatabaseField(canBeNull = false) private int cidx;                                 //章节索引
    @DatabaseField private String content;                                      //内容
    @DatabaseField private int pageidx;                                        //起始页
    /**
     * Stored with ORMLite's DATE type; this column is not marked canBeNull = false, so it may be
     * null.
     */
    @DatabaseField(dataType = DataType.DATE)
    private Date addtimestamp;           //添加时间
    @DatabaseField private double progress;                                                     //书签进度
    @DatabaseField(canBeNull = false) private String siteUrl;                           //该bookmark在哪个站点生成
    @DatabaseField(canBeNull = false) private String sid;                               //书源id
    /**
     * The default of false applies to the column definition when the table is created; a new Java
     * object already holds false because the field is a primitive.
     */
    @DatabaseField(defaultValue = "false") private boolean isNote;                      //是否是笔记
    @DatabaseField private String title;                                                //笔记标题

    private String reserve1 = "qwert1231b4ghbw534q";
    private String reserve2 = "qwert1231b4ghbw53hhw4q";
    private String reserve3 = "qwert1231b4ghjn6j5bw534q";
    private String reserve4 = "qwert1231b4ghbwh354tbr534q";
    private String reserve5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserve1() {
        return reserve1;
    }

    private String getReserve4() {
        return reserve4;
    }

    private String getReserve2() {
        return reserve2;
    }

    private String getReserve3() {
        return reserve3;
    }

    private String getReserve5() {
        return reserve5;
    }

    private void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    private void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    private void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    private void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    private void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
