/*
 * Holds one entry of a gratuity ranking as public fields that callers fill and read directly: the
 * user's basic profile, the amount given and a goods id, on top of what BaseFtTopList carries. The
 * class has no behaviour of its own, and each field stays null or zero until assigned.
 */
package com.pelratec.me.bean;

import com.pelratec.community.bean.UserBaseResult;

public class GratuityTotalRankInfo extends BaseFtTopList {

    public UserBaseResult userBaseResult; //  用户最简单信息
    public int gratuityNum; //我的打赏数额
    /**
     * Declared as long, while UserGratuityInfo and UserGratuityRankInfo keep their goods ids as
     * int, so assigning this value to either of those fields needs an explicit narrowing cast.
     */
    public long gratuityGoodsId;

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
