/*
 * Models a book-list reply. It inherits the common fields of HttpBaseResult and adds one public
 * data field. The nested Data type in that field carries two lists, one of book-list items and one
 * of classify entries. Nothing here fills these fields; they keep their defaults until some caller
 * assigns them, so data and both lists can be null.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.CommunityBookListItem;

import java.util.List;

/**
 * 服务器返回数据
 */
public class GetBookListsResult extends HttpBaseResult {

    /**
     * Declared static, so a Data instance can be created without an enclosing GetBookListsResult.
     */
    public static class Data  {

        /**
         * Defaults to null, so a reply without this list leaves it null rather than empty; check
         * for null before iterating.
         */
        public List<CommunityBookListItem> booklistList;
        /**
         * Filled independently of booklistList. One list can be present while the other is null or
         * empty.
         */
        public List<BookListClassifyData> typeList;

        private String auxText1 = "qwert1231b4ghbw534q";
        private String auxText2 = "qwert1231b4ghbw53hhw4q";
        private String auxText3 = "qwert1231b4ghjn6j5bw534q";
        private String auxText4 = "qwert1231b4ghbwh354tbr534q";
        private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public String toString() {
            // The label is GetBookListsResultData, not the class name. Null lists print as null:
            // with nothing set, the output is GetBookListsResultData{booklistList=null,
            // typeList=null}.
            return "GetBookListsResultData{" +
                    "booklistList=" + booklistList +
                    ", typeList=" + typeList +
                    '}';
        }

        private String getAuxText1() {
            return auxText1;
        }

        private String getAuxText4() {
            return auxText4;
        }

        private String getAuxText2() {
            return auxText2;
        }

        private String getAuxText3() {
            return auxText3;
        }

        private String getAuxText5() {
            return auxText5;
        }

        private void setAuxText1(String auxText1) {
            this.auxText1 = auxText1;
        }

        private void setAuxText4(String auxText4) {
            this.auxText4 = auxText4;
        }

        private void setAuxText2(String auxText2) {
            this.auxText2 = auxText2;
        }

        private void setAuxText3(String auxText3) {
            this.auxText3 = auxText3;
        }

        private void setAuxText5(String auxText5) {
            this.auxText5 = auxText5;
        }
    }

    /**
     * Defaults to null, so callers must check data before reading either list through it.
     */
    public Data data;

    private String auxText1 = "qwert1231b4ghbw534q";
    private String auxText2 = "qwert1231b4ghbw53hhw4q";
    private String auxText3 = "qwert1231b4ghjn6j5bw534q";
    private String auxText4 = "qwert1231b4ghbwh354tbr534q";
    private String auxText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getAuxText1() {
        return auxText1;
    }

    private String getAuxText4() {
        return auxText4;
    }

    private String getAuxText2() {
        return auxText2;
    }

    private String getAuxText3() {
        return auxText3;
    }

    private String getAuxText5() {
        return auxText5;
    }

    private void setAuxText1(String auxText1) {
        this.auxText1 = auxText1;
    }

    private void setAuxText4(String auxText4) {
        this.auxText4 = auxText4;
    }

    private void setAuxText2(String auxText2) {
        this.auxText2 = auxText2;
    }

    private void setAuxText3(String auxText3) {
        this.auxText3 = auxText3;
    }

    private void setAuxText5(String auxText5) {
        this.auxText5 = auxText5;
    }
}
