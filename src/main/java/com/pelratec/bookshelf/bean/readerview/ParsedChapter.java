/*
 * Holds one parsed chapter: title, raw text, a fixed-size line array and a growing page list. The
 * constructor sizes lines once and starts an empty page list. Pages are then appended in reading
 * order through addPage and read back by position. tail and chapterIndex stay null and 0 until
 * assigned.
 */
package com.pelratec.bookshelf.bean.readerview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParsedChapter {

    public List<Page> pageList;
    public Line[] lines;
    public CharSequence title;
    public CharSequence rawText;
    public CharSequence tail;
    public int chapterIndex;

    public ParsedChapter(CharSequence title, CharSequence rawText,
                         int maxLineCount) {
        super();
        this.title = title;
        this.rawText = rawText;
        this.pageList = new ArrayList<Page>();

        // Every slot starts null and the array never grows. A negative maxLineCount throws
        // NegativeArraySizeException.
        lines = new Line[maxLineCount];
    }

    /**
     * Appends without checks, so call order sets page order and a page added twice appears twice.
     */
    public void addPage(Page page) {
        pageList.add(page);
    }

    /**
     * Returns null instead of throwing when the index is outside the list. With three pages,
     * getPage(2) returns the last page, and getPage(3) or getPage(-1) returns null.
     */
    public Page getPage(int index) {
        if (pageList == null || pageList.isEmpty() || index < 0
                || index >= pageList.size())
            return null;
        return pageList.get(index);
    }

    /**
     * Unlike getPage, this has no null guard, so pageList must still be non-null, as the
     * constructor leaves it.
     */
    public int getPageCount() {
        return pageList.size();
    }

    /**
     * Prints the whole raw text and every line slot, with unfilled slots shown as null.
     */
    @Override
    public String toString() {
        return "ParsedChapter{" +
                "title=" + title +
                ", rawText=" + rawText +
                ", tail=" + tail +
                ", pageList=" + pageList +
                ", lines=" + Arrays.toString(lines) +
                ", chapterIndex=" + chapterIndex +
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
