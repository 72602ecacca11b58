/*
 * Holds one book's catalogue details as plain public fields that callers read and write directly.
 * Nothing in the class validates or converts these values, so every field keeps whatever was last
 * assigned, and unset strings stay null.
 */
package com.pelratec.bookshelf.bookintro.mapping;

/**
 * 书籍信息
 */
public class BookInfoData {

    public String bookid;
    public String bookName;
    public String author;
    /**
     * state is a raw integer code, and this class declares no constants for its values.
     */
    public int state;
    public String intro;
    public String imgurl;
    /**
     * score is a float here, while BookIntroData keeps its score as a double, so copying between
     * them widens the value.
     */
    public float score;
    public int scorer;
    public int sourceQty;
    public int addQty;
    public int hasDisplay;
    public int hasregular;
    /**
     * BookIntroData compares its own display field against DISPLAY_YES (1); here display is a bare
     * int with no such check.
     */
    public int display;

    public String publishon;//出版社
    public String publishonUrl;

    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserved1() {
        return reserved1;
    }

    private String getReserved4() {
        return reserved4;
    }

    private String getReserved2() {
        return reserved2;
    }

    private String getReserved3() {
        return reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    private void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    private void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }

}
