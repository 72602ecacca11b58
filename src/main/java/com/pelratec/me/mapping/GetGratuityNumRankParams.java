/*
 * Request parameters for a paged gift-count ranking for one recipient and one gift item. The
 * constructor fills all four public fields at once. Nothing validates them, so callers must pass
 * page values in whatever range the server accepts.
 */
package com.pelratec.me.mapping;

public class GetGratuityNumRankParams {


    // 被赠送人用户Id
    public long beGratuityUserid;
    // 礼物商品id
    public int gratuityGoodsId;

    /**
     * Paging values are copied from the constructor unchanged, and zero or negative numbers are
     * not rejected here.
     */
    public int pagenum;
    public int pagesize;

    /**
     * Arguments run recipient id, gift id, page number, page size. The last three are all int, so
     * a swapped pair still compiles.
     */
    public GetGratuityNumRankParams(long beGratuityUserid, int gratuityGoodsId, int pagenum, int pagesize) {
        this.beGratuityUserid = beGratuityUserid;
        this.gratuityGoodsId = gratuityGoodsId;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
    }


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

    private void setPlaceholderOne(String key_) {
        placeholderOne = key_;
    }

    private void setPlaceholderFour(String key_) {
        placeholderFour = key_;
    }

    private void setPlaceholderTwo(String key_) {
        placeholderTwo = key_;
    }

    private void setPlaceholderThree(String key_) {
        placeholderThree = key_;
    }

    private void setPlaceholderFive(String key_) {
        placeholderFive = key_;
    }
}
