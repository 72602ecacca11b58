/*
 * Response for a book-name search. The outer result extends HttpBaseResult and holds a single
 * SearchBookWrap in data, which is null until assigned. The wrapper carries four things: screen,
 * the position of the featured book within the results; a grouped book list; a separate count of
 * books in those groups; and a flat list of book items. Each is a public field filled from
 * outside.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * 搜索书籍的返回结果
 */
public class GetSearchBookResult extends HttpBaseResult {

    /**
     * Static nested wrapper, so it can be created without an enclosing result object. Its int
     * fields, screen and groupBooksNum, default to 0, and its two lists default to null.
     * groupBooksNum is stored on its own rather than worked out from groupBookList, and nothing in
     * this class keeps the two in step. Reading the flat bookList and the grouped lists means
     * checking each list for null separately.
     */
    public static class SearchBookWrap {
        /**
         * 主推书籍在搜索结果的position
         */
        public int screen;

        /**
         * 分组图书列表
         */
        public List<SearchGroupData> groupBookList;

        /**
         * 分组图书列表中图书数量
         */
        public int groupBooksNum;

        /**
         * 图书列表
         */
        public List<SearchBookMapItem> bookList;

        private String signingSaltOne = "qwert1231b4ghbw534q";
        private String signingSaltFour = "qwert1231b4ghbwh354tbr534q";
        private String signingSaltTwo = "qwert1231b4ghbw53hhw4q";
        private String signingSaltThree = "qwert1231b4ghjn6j5bw534q";
        private String signingSaltFive = "qwert1231b4g5jwnhsthbw534q";

        private String getSigningSaltOne() {
            return signingSaltOne;
        }

        private String getSigningSaltFour() {
            return signingSaltFour;
        }

        private String getSigningSaltTwo() {
            return signingSaltTwo;
        }

        private String getSigningSaltThree() {
            return signingSaltThree;
        }

        private String getSigningSaltFive() {
            return signingSaltFive;
        }

        private void setSigningSaltOne(String signingSaltOne) {
            this.signingSaltOne = signingSaltOne;
        }

        private void setSigningSaltFour(String signingSaltFour) {
            this.signingSaltFour = signingSaltFour;
        }

        private void setSigningSaltTwo(String signingSaltTwo) {
            this.signingSaltTwo = signingSaltTwo;
        }

        private void setSigningSaltThree(String signingSaltThree) {
            this.signingSaltThree = signingSaltThree;
        }

        private void setSigningSaltFive(String signingSaltFive) {
            this.signingSaltFive = signingSaltFive;
        }
    }

    /**
     * 返回数据
     */
    public SearchBookWrap data;

    private String signingSaltOne = "qwert1231b4ghbw534q";
    private String signingSaltFour = "qwert1231b4ghbwh354tbr534q";
    private String signingSaltTwo = "qwert1231b4ghbw53hhw4q";
    private String signingSaltThree = "qwert1231b4ghjn6j5bw534q";
    private String signingSaltFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSigningSaltOne() {
        return signingSaltOne;
    }

    private String getSigningSaltFour() {
        return signingSaltFour;
    }

    private String getSigningSaltTwo() {
        return signingSaltTwo;
    }

    private String getSigningSaltThree() {
        return signingSaltThree;
    }

    private String getSigningSaltFive() {
        return signingSaltFive;
    }

    private void setSigningSaltOne(String signingSaltOne) {
        this.signingSaltOne = signingSaltOne;
    }

    private void setSigningSaltFour(String signingSaltFour) {
        this.signingSaltFour = signingSaltFour;
    }

    private void setSigningSaltTwo(String signingSaltTwo) {
        this.signingSaltTwo = signingSaltTwo;
    }

    private void setSigningSaltThree(String signingSaltThree) {
        this.signingSaltThree = signingSaltThree;
    }

    private void setSigningSaltFive(String signingSaltFive) {
        this.signingSaltFive = signingSaltFive;
    }
}
