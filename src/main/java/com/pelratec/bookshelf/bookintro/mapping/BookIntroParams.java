/*
 * Carries the book lookup request parameters on top of HttpBaseParam, as three public fields: a
 * book id, a name and an author. The constructors fill all three, the name and author only, the id
 * only, or none, and they leave the rest null. These are the same two ways of identifying a book
 * that BookIntroData.isValid accepts: an id, or a name together with an author.
 */
package com.pelratec.bookshelf.bookintro.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class BookIntroParams extends HttpBaseParam {


    public BookIntroParams(String bookid, String bookName, String author) {
        this.bookid = bookid;
        this.bookName = bookName;
        this.author = author;
    }


    /**
     * Used when no id is known; bookid stays null.
     */
    public BookIntroParams(String bookName, String author) {
        this.bookName = bookName;
        this.author = author;
    }

    /**
     * bookName and author stay null, so the book is identified by its id alone.
     */
    public BookIntroParams(String bookid) {
        this.bookid = bookid;
    }
    /**
     * All three fields stay null until they are assigned directly.
     */
    public BookIntroParams() {
    }

    public String bookid;
    public String bookName;
    public String author; //作者名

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
