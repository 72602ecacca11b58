/*
 * Request parameters for a paged gift-count ranking scoped by a relation id, a gift item and a way
 * value. The constructor sets all five public fields in one step, and because they stay public
 * callers can still change them afterward. Unlike GetHonourTopListParams, it extends no base
 * params type.
 */
package com.pelratec.me.mapping;

public class GetGratuityNumRankByWayParams {



    /**
     * Relation identifier the ranking is scoped to, held as a long while the other values are
     * ints.
     */
    public long relationId;

    public int gratuityGoodsId;
    /**
     * The annotation marks way as taking the values of GratuityWap.GratuityWapDef. The
     * constructor's way parameter carries no such annotation.
     */
    @GratuityWap.GratuityWapDef
    public int way;

    /**
     * Page number and page size are stored as given with no range check, so zero or negative
     * values pass through unchanged.
     */
    public int pagenum;
    public int pagesize;

    /**
     * Arguments run relationId, gratuityGoodsId, way, pagenum, pagesize. The last four are all
     * int, so swapping any two of them still compiles.
     */
    public GetGratuityNumRankByWayParams(long relationId, int gratuityGoodsId, int way, int pagenum, int pagesize) {
        this.relationId = relationId;
        this.gratuityGoodsId = gratuityGoodsId;
        this.way = way;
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
