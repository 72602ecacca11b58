/*
 * One page of a parsed chapter, described as a range of chapter line indexes plus its position and
 * a back-reference to its ParsedChapter. The constructor sets these four values and leaves
 * clickRectMap null until a caller creates it. Printing a page shows only its numbers, which keeps
 * chapter printing from looping.
 */
package com.pelratec.bookshelf.bean.readerview;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class Page {

    /**
     * This is the position given to the constructor. ParsedChapter.getPage looks pages up by list
     * position, not by this field.
     */
    public int index;

    /**
     * 本页第一行在章节中的行下标
     *
     */
    public int startLineIndex;

    /**
     * 本页最后一行在章节中的行下标
     */
    public int endLineIndex;

    /**
     * 本页所属的章节
     */
    public ParsedChapter parent;
    /**
     * The LinkedHashMap keeps keys in insertion order. Each HashSet drops a Rect whose bounds
     * equal one already held, so a Rect must not be changed after it is added.
     */
    public LinkedHashMap<String , HashSet<Rect>> clickRectMap;
    public Page(int index, int startLineIndex, int endLineIndex,
                ParsedChapter parent) {
        super();
        this.index = index;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.parent = parent;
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
    /**
     * parent is omitted because ParsedChapter.toString prints its pages, so printing the parent
     * here would recurse without end.
     */
    @Override
    public String toString() {
        return "Page{" +
                "index=" + index +
                ", startLineIndex=" + startLineIndex +
                ", endLineIndex=" + endLineIndex +
                '}';
    }
}
