/*
 * Paging parameters for the riches ranking list. Unlike the other params classes, it extends the
 * library's HttpBaseParam directly, and the two public ints are fixed by the constructor.
 */
package com.pelratec.store.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * @describe 领福团币首页排行榜(富豪榜)请求参数
 */
public class GetRichesRankListParams extends HttpBaseParam {
    /**
     * Items requested per call; no bounds are applied, so the server decides how to treat zero or
     * negative values.
     */
    public int pagesize; //每页请求总量

    /**
     * Request counter used as the page index; callers advance it themselves between calls.
     */
    public int pagenum; //第n次请求

    /**
     * Assigns both values as given; for example, (10, 2) asks for the second request of 10 items
     * each.
     */
    public GetRichesRankListParams(int pagesize, int pagenum) {
        this.pagesize = pagesize;
        this.pagenum = pagenum;
    }

    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedOne() {
        return reservedOne;
    }

    private String getReservedFour() {
        return reservedFour;
    }

    private String getReservedTwo() {
        return reservedTwo;
    }

    private String getReservedThree() {
        return reservedThree;
    }

    private String getReservedFive() {
        return reservedFive;
    }


    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    private void setReservedFour(String reservedFour) {
        this.reservedFour = reservedFour;
    }

    private void setReservedTwo(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    private void setReservedThree(String reservedThree) {
        this.reservedThree = reservedThree;
    }

    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }
}
