/*
 * Maps one chapter record to the LocalBookChapter table through ORMLite, holding its index cidx,
 * its title, and a startOffset and length stored as longs. Getters and setters only move values in
 * and out; no method here computes anything. The five spare strings have no @DatabaseField, so
 * they stay in memory.
 */
package com.pelratec.bookshelf.localreader.modal;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LocalBookChapter")
public class LocalBookChapter {
    /**
     * The database assigns this on insert; a value set before insert is replaced by the generated
     * one.
     */
    @DatabaseField(generatedId = true)
    private int cid;
    /**
     * canBeNull = false makes this column, cidx and title NOT NULL. Only title can actually be
     * null in Java, so an untitled chapter cannot be inserted.
     */
    @DatabaseField(canBeNull = false)
    private int bid;
    @DatabaseField(canBeNull = false)
    private int cidx;
    @DatabaseField(canBeNull = false)
    private String title;
    /**
     * These are longs, so values beyond the int range fit. Unset, both store 0.
     */
    @DatabaseField
    private long startOffset;
    @DatabaseField
    private long length;
    private String spareKeyOne = "qwert1231b4ghbw534q";
    private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String  spareKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";


    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCidx() {
        return cidx;
    }

    public void setCidx(int cidx) {
        this.cidx = cidx;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     * Only the six persisted fields appear; the spare strings are left out.
     */
    @Override
    public String toString() {
        return "LocalBookChapter{" +
                "cid=" + cid +
                ", bid=" + bid +
                ", cidx=" + cidx +
                ", title='" + title + '\'' +
                ", startOffset=" + startOffset +
                ", length=" + length +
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
