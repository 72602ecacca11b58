/*
 * Holds one chapter's loaded text along with its index, title, tail and URL. getContent is the
 * display path: it substitutes a localized no-data message from string resources when the text is
 * empty and trims it otherwise. getText returns the raw stored value.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

/**
 * 章节内容
 */

public class Content {
    private int index = -1;//章节序
    private String text = "";//章节内容
    private String title = "";//章节名
    /**
     * Starts empty and is only read and written through its getter and setter; toString leaves it
     * out.
     */
    private String tail   = "";
    private String url = "";//章节路径

    /**
     * Needs ReaderApplication's context to read the resource. TextUtils does not treat
     * whitespace-only text as empty, so such text trims to an empty string instead of the message;
     * for example, two spaces and a newline return an empty string.
     */
    public String getContent() {
        if (TextUtils.isEmpty(text)){
            return ReaderApplication.getContext().getString(R.string.err_chapter_no_data);
        }
        return this.text.trim();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    /**
     * Accepts null, and getContent treats null the same as empty.
     */
    public void setText(String text) {
        this.text = text;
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
    public String getTail() {
        return tail;
    }
    public void setTail(String tail) {
        this.tail = tail;
    }

    @Override
    public String toString() {
        // Prints the whole chapter text, so the output can be very long.
        return "ChapterContent{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", text='" + text + '\'' +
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
