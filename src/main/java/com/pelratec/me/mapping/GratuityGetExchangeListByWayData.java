/*
 * Payload for the way-based exchange-list response. It groups three things: information about the
 * recipient of the gratuity, the giver's coin account, and the list of items on offer. It is
 * reached through GratuityGetExchangeListByWayHttpResult.data.
 */
package com.pelratec.me.mapping;

import java.util.List;

/**
 * The public fields have no initializers, so each one is null until assigned. The first is named
 * beGratuityWayInfo, while GratuityGetExchangeListData uses beGratuityInfo for the same type.
 * Copying between the two classes needs that field mapped by hand.
 */
public class GratuityGetExchangeListByWayData {
    /** 被打赏信息 **/
    public BeGratuityInfo beGratuityWayInfo;
    /** 赠送方账户信息 **/
    public GratuityJalvabexCoinInfo jalvabexCoinInfo;
    /** 打赏商品 **/
    public List<GratuityGoodBean> exchangeList;



    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getStringConstantFour() {
        return stringConstantFour;
    }

    private String getStringConstantTwo() {
        return stringConstantTwo;
    }

    private String getStringConstantThree() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setStringConstantFour(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setStringConstantTwo(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setStringConstantThree(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }

}
