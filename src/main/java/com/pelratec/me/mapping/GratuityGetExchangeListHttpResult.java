/*
 * Response for the user-based exchange-list request. It extends HttpBaseResult for the shared
 * response fields and adds a GratuityGetExchangeListData payload. It pairs with
 * GratuityGetExchangeListHttpParams on the request side.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * Adds only the public data field. The other members are private to this class.
 */
public class GratuityGetExchangeListHttpResult extends HttpBaseResult {

    /**
     * No initializer, so it is null on a fresh instance. Check it before reading beGratuityInfo,
     * jalvabexCoinInfo or exchangeList.
     */
    public GratuityGetExchangeListData data;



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
