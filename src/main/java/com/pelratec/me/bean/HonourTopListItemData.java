/*
 * Holds one row of the profile page's honour ranking as public fields on top of BaseFtTopList,
 * like the invite and rich list rows. There is no parsing or checking here, so strings stay null
 * and numbers stay zero until a caller sets them.
 */
package com.pelratec.me.bean;

/**
 * Title: 个人主页荣耀排行榜
 */

public class HonourTopListItemData extends BaseFtTopList {

    public String userimg;
    public String nickname;
    public int inviteSum;
    public int levelid;
    public int leveltypeid;
    /**
     * Declared as long rather than int, so an accumulated invite share above 2147483647 still fits
     * without overflowing.
     */
    public long inviteRoyalty;//邀请分成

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
