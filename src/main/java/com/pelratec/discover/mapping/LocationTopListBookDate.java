/*
 * One book entry in the genre top lists, with id, name, author, cover URL, intro, category and an
 * int state as public fields. fastjson's JSONField binds the key bookname to bookName, while every
 * other field uses its own name. toString puts each string field in quotes and prints state bare.
 * The five private spare strings with private accessors are left out of it.
 */
package com.pelratec.discover.mapping;

import com.alibaba.fastjson.annotation.JSONField;

public class LocationTopListBookDate {
    /**
     * Kept as a String, so ids are handled as text, unlike the long bookid in IReaderCategoryBook.
     */
    public String bookid; //书的id
    /**
     * Binds the lowercase key bookname to this camel-case field when fastjson reads or writes
     * JSON.
     */
    @JSONField(name = "bookname")
    public String bookName;
    public String author; //作者
    public String imgurl; //封面图片url路劲
    public String intro; //简介
    public String bookCateGory; //小说分类
    /**
     * Primitive int, so it reads 0 when no value is set.
     */
    public int state;

    /**
     * A null string field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LocationTopListBookDate{" +
                "bookid='" + bookid + '\'' +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", intro='" + intro + '\'' +
                ", bookCateGory='" + bookCateGory + '\'' +
                ", state=" + state +
                '}';
    }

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
