/*
 * Holds the bookshelf reply as an HttpBaseResult whose public data field is a BookcaseInfoWrap
 * carrying the list of ServerBookcaseInfo entries. Both classes add five private strings set by
 * their constructors and reached only by private accessors. toString chains from the result to the
 * wrap to the list.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * 获取书架的结果
 */
public class GetBookshelfResult  extends HttpBaseResult {
    private String paddingOne;

    /**
     * Sets the private strings only; data stays null until assigned.
     */
    public GetBookshelfResult() {
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    /**
     * Prints data through BookcaseInfoWrap.toString. Nothing from HttpBaseResult appears in the
     * output, and a null data prints as data=null.
     */
    @Override
    public String toString() {
        return "GetBookshelfResult{" +
                "data=" + data +
                '}';
    }

    private String getPaddingOne() {
        return paddingOne;
    }

    private String getPaddingFour() {
        return paddingFour;
    }

    private String getPaddingTwo() {
        return paddingTwo;
    }

    private String getPaddingThree() {
        return paddingThree;
    }

    private String getPaddingFive() {
        return paddingFive;
    }

    private void setPaddingOne(String paddingOne) {
        this.paddingOne = paddingOne;
    }

    private void setPaddingFour(String paddingFour) {
        this.paddingFour = paddingFour;
    }

    private void setPaddingTwo(String paddingTwo) {
        this.paddingTwo = paddingTwo;
    }

    private void setPaddingThree(String paddingThree) {
        this.paddingThree = paddingThree;
    }

    private void setPaddingFive(String paddingFive) {
        this.paddingFive = paddingFive;
    }

    /**
     * Public and not created by the constructor. Readers must handle null before reaching
     * bookcaseInfoList.
     */
    public BookcaseInfoWrap data;
    /**
     * Static nested payload, so it can be built on its own without a GetBookshelfResult instance.
     */
    public static class BookcaseInfoWrap {
        private String paddingOne;

        /**
         * Gives its own five private strings the same literals as the outer class; the two sets
         * are separate fields.
         */
        public BookcaseInfoWrap() {
            paddingOne = "qwert1231b4ghbw534q";
            paddingTwo = "qwert1231b4ghbw53hhw4q";
            paddingThree = "qwert1231b4ghjn6j5bw534q";
            paddingFour = "qwert1231b4ghbwh354tbr534q";
            paddingFive = "qwert1231b4g5jwnhsthbw534q";
        }

        private String paddingFour;
        private String paddingTwo;
        private String paddingThree;
        private String paddingFive;

        /**
         * Shows only bookcaseInfoList. A null list prints as null and an empty one as [].
         */
        @Override
        public String toString() {
            return "BookcaseInfoWrap{" +
                    "bookcaseInfoList=" + bookcaseInfoList +
                    '}';
        }

        private String getPaddingOne() {
            return paddingOne;
        }

        private String getPaddingFour() {
            return paddingFour;
        }

        private String getPaddingTwo() {
            return paddingTwo;
        }

        private String getPaddingThree() {
            return paddingThree;
        }

        private String getPaddingFive() {
            return paddingFive;
        }

        private void setPaddingOne(String paddingOne) {
            this.paddingOne = paddingOne;
        }

        private void setPaddingFour(String paddingFour) {
            this.paddingFour = paddingFour;
        }

        private void setPaddingTwo(String paddingTwo) {
            this.paddingTwo = paddingTwo;
        }

        private void setPaddingThree(String paddingThree) {
            this.paddingThree = paddingThree;
        }

        private void setPaddingFive(String paddingFive) {
            this.paddingFive = paddingFive;
        }

        /**
         * Nothing here creates the list, so it is null until assigned.
         */
        public List<ServerBookcaseInfo> bookcaseInfoList; //// 从服务器端获取的所有书架栏目
    }
}
