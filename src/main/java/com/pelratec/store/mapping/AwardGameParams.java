/*
 * Paging request parameters for the award game list, carried as two public int fields set once in
 * the constructor and inherited from DataLinker.BaseHttpParams.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;

public class AwardGameParams extends DataLinker.BaseHttpParams {

    /**
     * Number of items asked for in one page; sent unchanged, so zero or a negative value is passed
     * to the server as given.
     */
    public int pagesize; //每页请求总量

    /**
     * Index of the page to fetch. Whether counting starts at 0 or 1 is decided by the server, not
     * here.
     */
    public int pagenum; //第n页

    /**
     * Stores both values without checks, so callers own the valid range; for example, new
     * AwardGameParams(20, 1) asks for page 1 with 20 items per page.
     */
    public  AwardGameParams(int pagesize , int pagenum){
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

    private String getKeyDelta() {
        return reservedFour;
    }

    private String getKeyBeta() {
        return reservedTwo;
    }

    private String getKeyGamma() {
        return reservedThree;
    }

    private String getReservedFive() {
        return reservedFive;
    }

    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    private void setKeyDelta(String reservedFour) {
        this.reservedFour = reservedFour;
    }

    private void setKeyBeta(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    private void setKeyGamma(String reservedThree) {
        this.reservedThree = reservedThree;
    }

    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }




}
