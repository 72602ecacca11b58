/*
 * Represents a recommended-book-list reply as an HttpBaseResult whose payload is the single public
 * string data. It adds five private strings that the constructor fills with literals and that only
 * private accessors in the class touch. toString reports data alone.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 小说推荐列表
 */
public class GetBookRecommendDataResult extends HttpBaseResult {
    private String paddingOne;
    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    /**
     * Gives the five private fields their literals. data is left untouched and so starts as null.
     */
    public GetBookRecommendDataResult() {
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * Wraps data in single quotes. A null value therefore prints as data='null', and an empty one
     * as data=''.
     */
    @Override
    public String toString() {
        return "GetBookRecommendDataResult{" +
                "data='" + data + '\'' +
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
     * Public and nullable: nothing in this class sets it, so it is null until assigned.
     */
    public String data;
}
