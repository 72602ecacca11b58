/*
 * Holds update details for one item keyed by sid: the highest chapter index, the names of the
 * lowest and highest chapters, an int update time and listurl. There is only the default
 * constructor, so callers fill the public fields one by one, and each field starts as null or 0
 * until then.
 */
package com.pelratec.bookshelf.bean;

public class BatchUpdateInfo {

    /**
     * Nothing here checks that sid or the other fields are set before the object is used.
     */
    public String sid;
    //最大章节的index
    public int maxIndex;
    //最小章节名
    public String minName;
    //最大章节名
    public String maxName;
    //更新时间
    public int updateTime;
    public String listurl;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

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
