/*
 * Holds the older bookshelf reply as an HttpBaseResult whose data field is a list of
 * ServerBookshelfOldData. It also carries five private strings that the constructor sets to
 * literals and that only private accessors reach. toString reports the list alone.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * 获取老版本书架以前的结果
 */
public class GetBookshelfOldResult extends HttpBaseResult {
    /**
     * Declared before the constructor but never assigned in this class, so it is null until set.
     * This is distinct from an empty list, which prints as [].
     */
    public List<ServerBookshelfOldData> data;
    private String paddingOne;

    /**
     * Assigns the five private strings. The four declared after this constructor have no
     * initializers, so these values are their only ones.
     */
    public GetBookshelfOldResult() {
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
     * Uses the prefix GetBookshelfResult, the same one GetBookshelfResult.toString uses. Output
     * from the two classes therefore differs only in the list contents that follow.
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
}
