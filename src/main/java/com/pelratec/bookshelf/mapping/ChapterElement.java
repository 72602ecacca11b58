/*
 * Plain holder for a chapter's index, title and URL, built from raw values or copied from a
 * BookChapter. The defaults of -1 and empty strings mark an element that has not been filled.
 */
package com.pelratec.bookshelf.mapping;

import com.lanrolor.fantasyhouse.data.entities.BookChapter;

/**
 * 章节元素
 */

public class ChapterElement {
    /**
     * -1 means no index has been set, and the no-argument constructor keeps it that way.
     */
    private int index = -1;//章节序
    private String title = "";//章节名
    private String url = "";//章节路径


    /**
     * Stores the arguments as given, so a null title or url replaces the empty-string defaults.
     */
    public ChapterElement(int index, String title, String url) {
        this.index = index;
        this.title = title;
        this.url = url;
    }

    /**
     * Leaves all three fields at their defaults of -1 and empty strings.
     */
    public ChapterElement() {
    }

    /**
     * Copies index, title and the result of getAbsoluteURL from the chapter; a null bookChapter
     * throws NullPointerException.
     */
    public ChapterElement(BookChapter bookChapter){
        this.index = bookChapter.getIndex();
        this.title = bookChapter.getTitle();
        this.url = bookChapter.getAbsoluteURL();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Includes all three fields, so two elements that print the same hold the same index,
        // title and url.
        return "ChapterElement{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";
    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenA() {
        return spareTokenA;
    }

    private String getSpareTokenD() {
        return spareTokenD;
    }

    private String getSpareTokenB() {
        return spareTokenB;
    }

    private String getSpareTokenC() {
        return spareTokenC;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setSpareTokenA(String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }
}
