/*
 * Holds one page of invited-friend records together with the paging counters that came with it;
 * toString renders every field, including each list element through its own toString, for logging.
 */
package com.pelratec.me.mapping;

import java.util.List;

public class MyInviteFriendResult {
    /**
     * The counters are plain public ints with no checks and stay 0 until assigned.
     */
    public int totalRecords;
    public int totalPages;
    public int pagesize;
    public int pageStart;
    /**
     * May be null, in which case toString prints "null" for it.
     */
    public List<InviteFriendMap> list;

    @Override
    public String toString() {
        return "MyInviteFriendResult{" +
                "totalRecords=" + totalRecords +
                ", totalPages=" + totalPages +
                ", pagesize=" + pagesize +
                ", pageStart=" + pageStart +
                ", list=" + list +
                '}';
    }

    private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
            spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
            spareTextE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTextA() {
        return spareTextA;
    }

    private String getSpareTextD() {
        return spareTextD;
    }

    private String getSpareTextB() {
        return spareTextB;
    }

    private String getSpareTextC() {
        return spareTextC;
    }

    private String getSpareTextE() {
        return spareTextE;
    }

    private void setSpareTextA(String spareTextA) {
        this.spareTextA = spareTextA;
    }

    private void setSpareTextD(String spareTextD) {
        this.spareTextD = spareTextD;
    }

    private void setSpareTextB(String spareTextB) {
        this.spareTextB = spareTextB;
    }

    private void setSpareTextC(String spareTextC) {
        this.spareTextC = spareTextC;
    }

    private void setSpareTextE(String spareTextE) {
        this.spareTextE = spareTextE;
    }
}
