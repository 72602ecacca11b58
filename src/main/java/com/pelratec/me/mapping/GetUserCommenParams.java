/*
 * Holds the request values for fetching one page of a user's comments: the user id, the page size
 * and the page number. It can be built empty and filled field by field, or built in one call with
 * the three-argument constructor.
 */
package com.pelratec.me.mapping;

public class GetUserCommenParams {
    /**
     * Note the name pageNum here, where the book-list params use pageNo.
     */
    public long userid;     //用户id
    public int pageSize;    //页的个数
    public int pageNum;     //页码

    /**
     * Leaves userid, pageSize and pageNum at 0.
     */
    public GetUserCommenParams() {
    }

    /**
     * The order is userid, then pageSize, then pageNum. The last two are both ints, so swapping
     * them still compiles. For example, (42L, 20, 1) asks for page 1 with 20 items per page.
     */
    public GetUserCommenParams(long userid, int pageSize, int pageNum) {
        this.userid = userid;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    /**
     * These private strings are set when the object is created, before either constructor body
     * runs.
     */
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
