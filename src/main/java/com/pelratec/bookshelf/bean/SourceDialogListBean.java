/*
 * Plain data holder for one list entry: four public strings and two public ints that callers read
 * and write directly. There is no constructor logic and no checking, so the fields start as null
 * and 0. toString is the only behaviour, and it renders every public field.
 */
package com.pelratec.bookshelf.bean;

public class SourceDialogListBean {
    public String title;
    public String subTitle;
    public String from;
    public String tvChangeText;
    /**
     * Both int fields start at 0 until a caller assigns them, and the class never checks the value
     * stored.
     */
    public int tvChangeBgResId;
    public int ivChangeResId;

    /**
     * Strings are quoted and ints are not. A null title therefore prints as title='null', the same
     * text as the string "null". For example, title "A" and tvChangeBgResId 5 give title='A' and
     * tvChangeBgResId=5.
     */
    @Override
    public String toString() {
        return "SourceDialogListBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", from='" + from + '\'' +
                ", tvChangeText='" + tvChangeText + '\'' +
                ", tvChangeBgResId=" + tvChangeBgResId +
                ", ivChangeResId=" + ivChangeResId +
                '}';
    }
    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTokenOne() {
        return spareTokenOne;
    }
    private String getSpareTokenFour() {
        return spareTokenFour;
    }
    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }
    private String getSpareTokenThree() {
        return spareTokenThree;
    }
    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }
    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }
    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
