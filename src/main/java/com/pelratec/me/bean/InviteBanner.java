/*
 * Pairs a banner link with its image address as two public strings that are set and read directly,
 * with no validation or default.
 */
package com.pelratec.me.bean;

public class InviteBanner {

    /**
     * Both strings start as null, so a caller that shows or opens the banner must assign them
     * first or check for null.
     */
    public String url;
    public String imgurl;

    private String reserveA = "qwert1231b4ghbw534q";
    private String reserveB = "qwert1231b4ghbw53hhw4q";
    private String reserveC = "qwert1231b4ghjn6j5bw534q";
    private String reserveD = "qwert1231b4ghbwh354tbr534q";
    private String reserveE = "qwert1231b4g5jwnhsthbw534q";

    private String getReserveA() {
        return reserveA;
    }

    private String getReserveD() {
        return reserveD;
    }

    private String getReserveB() {
        return reserveB;
    }

    private String getReserveC() {
        return reserveC;
    }

    private String getReserveE() {
        return reserveE;
    }

    private void setReserveA(String reserveA) {
        this.reserveA = reserveA;
    }

    private void setReserveD(String reserveD) {
        this.reserveD = reserveD;
    }

    private void setReserveB(String reserveB) {
        this.reserveB = reserveB;
    }

    private void setReserveC(String reserveC) {
        this.reserveC = reserveC;
    }

    private void setReserveE(String reserveE) {
        this.reserveE = reserveE;
    }

}
