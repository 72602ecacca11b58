/*
 * Public-field record for a book in a category listing: a numeric id, name, author, intro text,
 * cover image URL and an int state. It defines no toString, so printing it gives Object's default
 * class-and-hash form. Five private spare strings with private accessors sit beside the fields.
 */
package com.pelratec.discover.mapping;

public class IReaderCategoryBook {
    /**
     * A long here, while LocationTopListBookDate keeps bookid as a String, so moving ids between
     * the two needs parsing or formatting.
     */
    public long bookid;
    public String bookname;
    public String author;
    public String intro;
    public String imgurl;
    /**
     * Primitive, so it reads 0 when nothing sets it.
     */
    public int state;

    private String spareA = "qwert1231b4ghbw534q";

    private String getSpareA() {
        return spareA;
    }

    private void setSpareA(String spareA) {
        this.spareA = spareA;
    }

    private String spareD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareD() {
        return spareD;
    }

    private void setSpareD(String spareD) {
        this.spareD = spareD;
    }

    private String spareB = "qwert1231b4ghbw53hhw4q";

    private String getSpareB() {
        return spareB;
    }

    private void setSpareB(String spareB) {
        this.spareB = spareB;
    }

    private String spareC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareC() {
        return spareC;
    }

    private void setSpareC(String spareC) {
        this.spareC = spareC;
    }

    private String spareE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareE() {
        return spareE;
    }

    private void setSpareE(String spareE) {
        this.spareE = spareE;
    }
}
