/*
 * Carries one book found by search: identifiers, text fields, a float score with its scorer count,
 * two quantity counters and a pair of 0/1 flags. DISPLAY_NO and DISPLAY_YES name the two flag
 * values, so callers compare hasDisplay and display against constants rather than bare numbers.
 * toString prints every public field, with the flags last.
 */
package com.pelratec.discover.search.mapping;

public class SearchBookMapItem {
    
    /**
     * Nothing in this class stops values other than 0 or 1 from being stored in the flags, so
     * comparisons against these constants treat, say, 2 as neither.
     */
    public static final int DISPLAY_NO = 0;
    public static final int DISPLAY_YES = 1;//1是显示
    
    /**
     * Defaults to 0, which equals DISPLAY_NO, so an item that never sets it reads as not shown.
     */
    public int hasDisplay;//是否展示   0 1
   
    /**
     * Independent of hasDisplay and also defaults to DISPLAY_NO; both flags must be checked
     * separately.
     */
    public int display;//是否打开  0  1 

    public String bookid;
    public String bookName;
    public String author;
    public String intro;
    public int state;
    public String imgurl;
    /**
     * Stored as a float, so a value such as 8.7 prints as 8.7 but may not compare exactly equal
     * after arithmetic.
     */
    public float score;
    public int scorer;
    public int addQty;
    public int sourceQty;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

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

    @Override
    public String toString() {
        // Null strings print as null inside the quotes, for example bookName='null', so an unset
        // name and the literal text null look the same in logs.
        return "SearchBookMapItem{" +
                "bookid='" + bookid + '\'' +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", intro='" + intro + '\'' +
                ", state=" + state +
                ", imgurl='" + imgurl + '\'' +
                ", score=" + score +
                ", scorer=" + scorer +
                ", addQty=" + addQty +
                ", sourceQty=" + sourceQty +
                ", display=" + display +
                ", hasDisplay=" + hasDisplay +
                '}';
    }
}
