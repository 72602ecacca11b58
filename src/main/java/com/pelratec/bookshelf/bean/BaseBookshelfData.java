/*
 * Holds the fields every shelf entry shares: a display name, a creation time and a last reading
 * time. The two times are stored as long but go in and out as int through the accessors.
 * Subclasses also write them directly as protected fields.
 */
package com.pelratec.bookshelf.bean;

public class BaseBookshelfData {

    protected String name;
    protected long createTime;
    protected long lastReadingTime;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCreateTime() {
        // The cast keeps only the low 32 bits of the long. A value that came in through
        // setCreateTime always fits, since it started as an int.
        return (int) createTime;
    }

    public void setCreateTime(int createTime) {
        // The int widens to long without change.
        this.createTime = createTime;
    }

    public int getLastReadingTime() {
        // Narrowed the same way as getCreateTime. BookshelfData assigns this field directly in its
        // constructors, so those values also pass through this cast when read.
        return (int) lastReadingTime;
    }

    public void setLastReadingTime(int lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    private String getSpareTextOne() {
        return spareTextOne;
    }

    private String getSpareTextFour() {
        return spareTextFour;
    }

    private String getSpareTextTwo() {
        return spareTextTwo;
    }

    private String getSpareTextThree() {
        return spareTextThree;
    }

    private String getSpareTextFive() {
        return spareTextFive;
    }

    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }

    private void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }

    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }

}
