/*
 * Request parameters for the recommend list: public primitive fields covering three sort ids,
 * paging, a push flag and a book id with its update time. The holder can be built empty and filled
 * field by field, or filled in one go through the full constructor.
 */
package com.pelratec.community.mapping;

public class GetRecommendListParams {
    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The three sort ids are independent longs; each one defaults to 0 when the no-arg constructor
     * is used.
     */
    public long booklistSortid;
    public long bookcommentSortid;
    public long anytalkSortid;
    /**
     * Paging values are not range-checked here, so zero or negative values pass through unchanged
     * to whatever sends the request.
     */
    public int pagenum;
    public int pagesize;
    public int push;
    public long bookid;
    public long bookUpdatetime;

    /**
     * Leaves every field at its Java default (0), so any value the request needs must be assigned
     * afterwards.
     */
    public GetRecommendListParams() {
    }

    /**
     * Arguments are assigned strictly by position, and most share the long or int type, so
     * swapping two of them, such as bookid and bookUpdatetime, still compiles and silently sends
     * the wrong values.
     */
    public GetRecommendListParams(long booklistSortid, long bookcommentSortid, long anytalkSortid, int pagenum, int pagesize, int push, long bookid, long bookUpdatetime) {
        this.booklistSortid = booklistSortid;
        this.bookcommentSortid = bookcommentSortid;
        this.anytalkSortid = anytalkSortid;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
        this.push = push;
        this.bookid = bookid;
        this.bookUpdatetime = bookUpdatetime;
    }

    private String getValueOne() {
        return valueOne;
    }

    private String getValueFour() {
        return valueFour;
    }

    private String getValueTwo() {
        return valueTwo;
    }

    private String getValueThree() {
        return valueThree;
    }

    private String getValueFive() {
        return valueFive;
    }

    private void setValueOne(String valueOne) {
        this.valueOne = valueOne;
    }

    private void setValueFour(String valueFour) {
        this.valueFour = valueFour;
    }

    private void setValueTwo(String valueTwo) {
        this.valueTwo = valueTwo;
    }

    private void setValueThree(String valueThree) {
        this.valueThree = valueThree;
    }

    private void setValueFive(String valueFive) {
        this.valueFive = valueFive;
    }
}
