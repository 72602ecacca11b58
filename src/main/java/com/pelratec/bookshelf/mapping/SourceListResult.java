/*
 * Holds a server response that carries one book's list of sources. It builds on HttpBaseResult and
 * puts the payload under data, a nested wrapper holding a book id and a list of BookSourceInfo
 * entries. Callers read data.bookid and data.source once the HTTP layer has filled the object.
 * data, bookid and source stay null unless the response supplies them, so check them for null
 * before iterating source.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class SourceListResult extends HttpBaseResult {
    /**
     * Static nested, so it can be created without an outer SourceListResult instance, which lets a
     * JSON mapper build it on its own when it fills data.
     */
    public static class SourceListWrap{

        public String bookid;
        /**
         * Each element describes one source for the book named by bookid; the order and any
         * duplicates are kept exactly as received.
         */
        public List<BookSourceInfo> source;
        /**
         * Five private string fields start with fixed values and are reached only through the
         * private accessors below, so nothing outside this class reads or changes them.
         */
        private String reserve1 = "qwert1231b4ghbw534q";
        private String reserve2 = "qwert1231b4ghbw53hhw4q";
        private String reserve3 = "qwert1231b4ghjn6j5bw534q";
        private String reserve4 = "qwert1231b4ghbwh354tbr534q";
        private String reserve5 = "qwert1231b4g5jwnhsthbw534q";

        private String getReserve1() {
            return reserve1;
        }

        private String getReserve4() {
            return reserve4;
        }

        private String getReserve2() {
            return reserve2;
        }

        private String getReserve3() {
            return reserve3;
        }

        private String getReserve5() {
            return reserve5;
        }

        private void setReserve1(String reserve1) {
            this.reserve1 = reserve1;
        }

        private void setReserve4(String reserve4) {
            this.reserve4 = reserve4;
        }

        private void setReserve2(String reserve2) {
            this.reserve2 = reserve2;
        }

        private void setReserve3(String reserve3) {
            this.reserve3 = reserve3;
        }

        private void setReserve5(String reserve5) {
            this.reserve5 = reserve5;
        }
    }

    /**
     * Public so a mapper can assign it directly; it stays null when the response has no data
     * object.
     */
    public SourceListWrap data;
    /**
     * The same five-field private block as in the nested wrapper, with the same starting values.
     */
    private String reserve1 = "qwert1231b4ghbw534q";
    private String reserve2 = "qwert1231b4ghbw53hhw4q";
    private String reserve3 = "qwert1231b4ghjn6j5bw534q";
    private String reserve4 = "qwert1231b4ghbwh354tbr534q";
    private String reserve5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserve1() {
        return reserve1;
    }

    private String getReserve4() {
        return reserve4;
    }

    private String getReserve2() {
        return reserve2;
    }

    private String getReserve3() {
        return reserve3;
    }

    private String getReserve5() {
        return reserve5;
    }

    private void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    private void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    private void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    private void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    private void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
