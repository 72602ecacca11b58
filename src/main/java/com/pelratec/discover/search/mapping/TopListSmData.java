/*
 * Holds one entry of the ranking list carried by TopListSmResult. Every value is a String,
 * including the score and the view counts. Numeric work on mark_score, monthuv or readuv needs
 * parsing first, and toString leaves out description.
 */
package com.pelratec.discover.search.mapping;

public class TopListSmData {
    public String id; //小说id
    public String title;//小说名字
    public String author;//作者
    public String description;
    public String icon;
    /**
     * Compared as text, "9.5" sorts after "10.0" because '9' follows '1'. Ordering by score
     * therefore needs Float.parseFloat, which throws NumberFormatException on empty or non-numeric
     * text.
     */
    public String mark_score;//评分
    /**
     * Also text, so "12000" compares below "9000" as a string; parse it before sorting or summing,
     * as with readuv.
     */
    public String monthuv;//本月点击量
    public String readuv;//点击量

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        // Prints every field except description; null fields appear as 'null' inside the quotes.
        return "TopListSmData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", icon='" + icon + '\'' +
                ", mark_score='" + mark_score + '\'' +
                ", monthuv='" + monthuv + '\'' +
                ", readuv='" + readuv + '\'' +
                '}';
    }

    @SuppressWarnings("unused")
    private String getSpareTextOne() {
        return spareTextOne;
    }

    @SuppressWarnings("unused")
    private String getSpareTextFour() {
        return spareTextFour;
    }

    @SuppressWarnings("unused")
    private String getSpareTextTwo() {
        return spareTextTwo;
    }

    @SuppressWarnings("unused")
    private String getSpareTextThree() {
        return spareTextThree;
    }

    @SuppressWarnings("unused")
    private String getSpareTextFive() {
        return spareTextFive;
    }

    @SuppressWarnings("unused")
    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }
    
    @SuppressWarnings("unused")
    private void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }
    
    @SuppressWarnings("unused")
    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }
}
