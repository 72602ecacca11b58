/*
 * Maps one bookmark to the LocalBookMark table through ORMLite, storing bid, cidx, startOffset, an
 * optional content string, progress and addtimestamp. Plain getters and setters move the values.
 * pageidx and the five spare strings carry no @DatabaseField, so they exist only on the object in
 * memory and are not part of the row.
 */
package com.pelratec.bookshelf.localreader.modal;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "LocalBookMark")
public class LocalBookMark {
    /**
     * The database generates this on insert, replacing any value set beforehand.
     */
    @DatabaseField(generatedId = true)
    private  int mid;
    @DatabaseField(canBeNull = false)
    private int bid;
    /**
     * These columns are NOT NULL, but primitives cannot be null in Java, so the constraint only
     * matters for rows written elsewhere.
     */
    @DatabaseField(canBeNull = false)
    private long startOffset;
    @DatabaseField(canBeNull = false)
    private int cidx;
    @DatabaseField
    private String content;
    @DatabaseField
    private double progress;
    /**
     * This is stored as a DATE column. It may be null, since it has no NOT NULL constraint.
     */
    @DatabaseField(dataType = DataType.DATE)
    private Date addtimestamp;
    /**
     * It is not persisted, so a bookmark read back from the table has pageidx 0, whatever was set
     * before saving.
     */
    private int pageidx;
    private String spareKeyOne = "qwert1231b4ghbw534q";
    private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String  spareKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";
    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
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

    public Date getAddtimestamp() {
        return addtimestamp;
    }

    public void setAddtimestamp(Date addtimestamp) {
        this.addtimestamp = addtimestamp;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * The text includes pageidx, which is not stored, but omits progress, which is.
     */
    @Override
    public String toString() {
        return "LocalBookMark{" +
                "mid=" + mid +
                ", bid=" + bid +
                ", startOffset=" + startOffset +
                ", cidx=" + cidx +
                ", content='" + content + '\'' +
                ", addtimestamp=" + addtimestamp +
                ", pageidx=" + pageidx +
                '}';
    }
    private  String getSpareKeyOne() {
        return spareKeyOne;
    }

    private  String getSpareKeyFour() {
        return spareKeyFour;
    }

    private  String getSpareKeyTwo() {
        return spareKeyTwo;
    }

    private  String getSpareKeyThree() {
        return spareKeyThree;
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

    private  void setSpareKeyTwo(String spareKeyTwo) {
        this.spareKeyTwo = spareKeyTwo;
    }

    private void setSpareKeyThree(String spareKeyThree) {
        this.spareKeyThree = spareKeyThree;
    }

    private  void setSpareKeyFive(String spareKeyFive) {
        this.spareKeyFive = spareKeyFive;
    }
}
