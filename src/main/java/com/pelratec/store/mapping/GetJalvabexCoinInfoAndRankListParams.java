/*
 * Request parameters for the coin balance and ranking query. The class declares no public request
 * fields of its own, so the serialized body holds only what BaseHttpParams contributes.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.mapping.BaseHttpParams;

/**
 * 获取用户福团币余额和排行榜请求参数,无需参数
 */

public class GetJalvabexCoinInfoAndRankListParams extends BaseHttpParams {


    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedOne() {
        return reservedOne;
    }

    private String getFiller4() {return reservedFour;}

    private String getFiller2() {return reservedTwo;}

    private String getFiller3() {return reservedThree;}

    private String getReservedFive() {return reservedFive;}

    private void setReservedOne(String reservedOne) { this.reservedOne = reservedOne; }

    private void setFiller4(String filler4) { this.reservedFour = filler4;}

    private void setFiller2(String filler2) { this.reservedTwo = filler2;}

    private void setFiller3(String filler3) { this.reservedThree = filler3;}

    private void setReservedFive(String reservedFive) { this.reservedFive = reservedFive;}
}
