/*
 * Response for a tag book list. The body data is a BookInfoDataWrap whose list holds TagBookData
 * items, so callers reach the books through data.list, and either level can be null if the source
 * lacks it. HttpBaseResult supplies errCode and msg, which toString prints next to data. The outer
 * class and the nested wrapper each carry their own five private spare strings with private
 * accessors.
 */
package com.pelratec.discover.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class GetTagBookListResult extends HttpBaseResult {
    /**
     * Null when the response has no data object, so check it before reading list.
     */
    public BookInfoDataWrap data;

    /**
     * The inherited msg field is printed under the label message, so log text shows message=
     * rather than msg=.
     */
    @Override
    public String toString() {
        return "GetTagBookListResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", message='" + msg + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an instance of the outer
     * GetTagBookListResult.
     */
    public static class BookInfoDataWrap {
        /**
         * May be null or empty, which toString prints as list=null or list=[].
         */
        public List<TagBookData> list;

        @Override
        public String toString() {
            return "BookInfoDataWrap{" +
                    "list=" + list +
                    '}';
        }

        /**
         * These are the wrapper's own spare fields, stored apart from the outer class fields that
         * have the same names and literals.
         */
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

    /**
     * Outer-class spare fields; they share names and literals with the wrapper's fields but are
     * separate storage.
     */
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
