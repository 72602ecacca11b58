/*
 * Holds the reply to a book-intro request as an HttpBaseResult whose payload sits in the public
 * data field, a BookIntroWrap. The wrap groups the book's BookInfoData, OtherBookInfo, tag list,
 * two counts and a BookSourceInfo. Both classes also carry five private strings set by their
 * constructors and reachable only through private accessors. Each toString prints only selected
 * payload fields.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.bookshelf.bookintro.mapping.BookInfoData;

import java.util.List;

/**
 * 获取小说简介的返回结果
 */
public class GetBookIntroResult extends HttpBaseResult {
    private String paddingOne;

    /**
     * The four fields used here are declared below the constructor, which Java allows. They have
     * no initializers, so these assignments are their only source of values.
     */
    public GetBookIntroResult() {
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
     * Prints only data, nesting BookIntroWrap.toString, and leaves out the five private strings
     * and anything from HttpBaseResult. A null data prints as data=null.
     */
    @Override
    public String toString() {
        return "GetBookIntroResult{" +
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
     * Public and unset by the constructor, so it stays null until something assigns it; callers
     * must check it before dereferencing.
     */
    public BookIntroWrap data;

    /**
     * Payload object nested under data. It is static, so it can be created without an enclosing
     * GetBookIntroResult.
     */
    public static class BookIntroWrap {
        private String paddingOne;

        public BookIntroWrap() {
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
         * Prints three of the six public payload fields (bookInfo, bookTagList and bookSource).
         * otherBookInfo, bookListNum and bookCommentNum do not appear in the output.
         */
        @Override
        public String toString() {
            return "BookIntroWrap{" +
                    "bookInfo=" + bookInfo +
                    ", bookTagList=" + bookTagList +
                    ", bookSource=" + bookSource +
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

        //// 书籍信息
        public BookInfoData bookInfo;
        //// 其他书籍信息
        public OtherBookInfo otherBookInfo;
        //// 标签组
        public List<String> bookTagList;
        //// 小说榜单数量
        public long bookListNum;
        //// 小说的评论数量
        public long bookCommentNum;
        //// 更新源
        public BookSourceInfo bookSource;
    }
}
