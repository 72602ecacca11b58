/*
 * Paging request for a user's talk list: a plain class with no superclass other than Object that
 * holds userId, pageSize and pageNum in public fields. Callers fill it either through the
 * three-argument constructor or by assigning the fields after using the no-argument one.
 */
package com.pelratec.me.mapping;

public class GetUserTalkParams {

    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * A long, so ids beyond the int range fit; 0 is the value left by the no-argument constructor.
     */
    public long userId;
    public int pageSize;
    public int pageNum;


    /**
     * Stores the three values as given with no range checks, so new GetUserTalkParams(42L, 20, 1)
     * holds exactly those numbers.
     */
    public GetUserTalkParams(long userId, int pageSize, int pageNum) {
        this.userId = userId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    /**
     * Leaves all three fields at their Java defaults, userId 0L and pageSize and pageNum 0, until
     * the caller assigns them.
     */
    public GetUserTalkParams() {
    }

    private String getReserved1() {
        return reserved1;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private String getReserved4() {
        return reserved4;
    }

    private void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    private String getReserved2() {
        return reserved2;
    }

    private void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    private String getReserved3() {
        return reserved3;
    }

    private void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
