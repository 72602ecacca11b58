/*
 * Response to a bookshelf upload, built on HttpBaseResult; its data wrapper lists the entries that
 * failed. In the JSON that list sits under bookcaseInfoList, the same key the upload request uses,
 * while the Java field is named failedList and @JSONField maps one to the other. toString reports
 * data together with errCode and msg, which come from HttpBaseResult.
 */
package com.pelratec.bookshelf.mapping;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class UploadBookshelfResult extends HttpBaseResult {
    public static class UploadBookshelfWrap{
        /**
         * Without this name mapping, fastjson would look for a key called failedList and leave the
         * field null. A null or empty list means the response listed no failures.
         */
        @JSONField(name="bookcaseInfoList")
        public List<ServerBookcaseInfo> failedList;

        /**
         * Delegates to the list's toString and prints "null" when the response had no list.
         */
        @Override
        public String toString() {
            return "UploadBookshelfWrap{" +
                    "failedList=" + failedList +
                    '}';
        }

        /**
         * Private fields with fixed starting values, reached only through the private accessors
         * below.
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
     * errCode and msg are declared in HttpBaseResult, not in this class; errCode is printed inside
     * quotes.
     */
    @Override
    public String toString() {
        return "UploadBookshelfResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Null when the response carries no data object, so check it before reading data.failedList.
     */
    public UploadBookshelfWrap data;


    /**
     * The same private block as in the wrapper, with the same starting values.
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
