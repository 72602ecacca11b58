/*
 * Carries one download job as three public strings, bid, sid and url. All three are set once
 * through the constructor and then read directly as fields, with no checks on null or empty
 * values.
 */
package com.pelratec.bookshelf.bean;

public class BatchDownloadInfo {

    public String bid;
    public String sid;
    public String url;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    public BatchDownloadInfo(String bid, String sid, String url) {
        this.bid = bid;
        this.sid = sid;
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds a debug string from the three fields. String concatenation turns a null field
        // into the text null, so this does not throw when a field is unset; for example, a null
        // url prints as url='null'.
        return "BatchDownloadInfo{" +
                "bid='" + bid + '\'' +
                ", sid='" + sid + '\'' +
                ", url='" + url + '\'' +
                '}';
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
