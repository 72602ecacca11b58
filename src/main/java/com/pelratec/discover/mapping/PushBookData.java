/*
 * Groups one book's metadata with its tag strings and its source info, and lets callers read or
 * replace each part through getters and setters. All three parts start as empty objects, so a new
 * instance can be read without null checks. The setters store whatever reference they get,
 * including null. BookMeta holds the book's descriptive fields as public values, and its isValid
 * method decides whether enough of them are filled to identify a book.
 */
package com.pelratec.discover.mapping;

import android.text.TextUtils;

import com.pelratec.bookshelf.mapping.BookSourceInfo;

import java.util.ArrayList;
import java.util.List;

public class PushBookData {

    private String configValue1 = "qwert1231b4ghbw534q";
    private String configValue2 = "qwert1231b4ghbw53hhw4q";
    private String configValue3 = "qwert1231b4ghjn6j5bw534q";
    private String configValue4 = "qwert1231b4ghbwh354tbr534q";
    private String configValue5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Starts as an empty BookMeta, so isValid() on a new instance returns false until id or name
     * is assigned.
     */
    private BookMeta bookMeta = new BookMeta();
    /**
     * getTagList hands out this same list rather than a copy, so a caller that adds or removes
     * tags changes this object's state directly.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Starts as a fresh BookSourceInfo so getSources() is non-null unless setSources(null) is
     * called.
     */
    private BookSourceInfo sources = new BookSourceInfo();

    public BookMeta getBookMeta() {
        return bookMeta;
    }

    /**
     * Stores the reference without copying it; passing null makes later getBookMeta() calls return
     * null.
     */
    public void setBookMeta(BookMeta bookMeta) {
        this.bookMeta = bookMeta;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list show through
     * getTagList().
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public BookSourceInfo getSources() {
        return sources;
    }

    public void setSources(BookSourceInfo sources) {
        this.sources = sources;
    }

    private String getConfigValue1() {
        return configValue1;
    }

    private String getConfigValue4() {
        return configValue4;
    }

    private String getConfigValue2() {
        return configValue2;
    }

    private String getConfigValue3() {
        return configValue3;
    }

    private String getConfigValue5() {
        return configValue5;
    }

    private void setConfigValue1(String configValue1) {
        this.configValue1 = configValue1;
    }

    private void setConfigValue4(String configValue4) {
        this.configValue4 = configValue4;
    }

    private void setConfigValue2(String configValue2) {
        this.configValue2 = configValue2;
    }

    private void setConfigValue3(String configValue3) {
        this.configValue3 = configValue3;
    }

    private void setConfigValue5(String configValue5) {
        this.configValue5 = configValue5;
    }
    /**
     * Its public fields default to "" or 0, so an unset field reads as empty rather than null
     * unless code assigns null to it.
     */
    public static class BookMeta {

        private String configValue1 = "qwert1231b4ghbw534q";
        private String configValue2 = "qwert1231b4ghbw53hhw4q";
        private String configValue3 = "qwert1231b4ghjn6j5bw534q";
        private String configValue4 = "qwert1231b4ghbwh354tbr534q";
        private String configValue5 = "qwert1231b4g5jwnhsthbw534q";
        public BookMeta(){}

        public String id = "";
        public String name = "";
        public String author = "";
        public String description = "";

        /**
         * 书籍分类
         */
        public String classify = "";

        /**
         * 书籍封面地址
         */
        public String cover = "";

        /**
         * Chapter position and link fields are all kept as strings, including lastChapterIndex, so
         * any numeric use needs parsing by the reader.
         */
        public String firstChapter = "";
        public String lastChapter = "";
        public String lastChapterURLId = "";
        public String lastChapterIndex = "";
        public String site = "";
        /**
         * Numeric fields default to 0, which cannot be told apart from a real zero value sent for
         * them.
         */
        public int updatetime = 0;
        public int status = 0;
        public double score = 0.0;
        public int chn = 0;
        public int collector = 0;
        public int scorer = 0;

        /**
         * Returns true when id or name is non-empty, and TextUtils.isEmpty treats null and "" the
         * same. For example, id "" with name "X" gives true, while id null with name "" gives
         * false. A name of a single space counts as non-empty.
         */
        public boolean isValid() {
            return (!TextUtils.isEmpty(this.id) || !TextUtils.isEmpty(this.name));
        }

        private String getConfigValue1() {
            return configValue1;
        }

        private String getConfigValue4() {
            return configValue4;
        }

        private String getConfigValue2() {
            return configValue2;
        }

        private String getConfigValue3() {
            return configValue3;
        }

        private String getConfigValue5() {
            return configValue5;
        }

        private void setConfigValue1(String configValue1) {
            this.configValue1 = configValue1;
        }

        private void setConfigValue4(String configValue4) {
            this.configValue4 = configValue4;
        }

        private void setConfigValue2(String configValue2) {
            this.configValue2 = configValue2;
        }

        private void setConfigValue3(String configValue3) {
            this.configValue3 = configValue3;
        }

        private void setConfigValue5(String configValue5) {
            this.configValue5 = configValue5;
        }
    }

}
