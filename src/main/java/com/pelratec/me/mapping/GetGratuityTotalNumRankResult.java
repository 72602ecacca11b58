/*
 * Result holder that adds a single GratuityTotalNumRankData payload to the base result fields. It
 * defines no toString of its own.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.me.bean.GratuityTotalNumRankData;

public class GetGratuityTotalNumRankResult extends HttpBaseResult {

    /**
     * Null until a response populates it, so check it before use.
     */
    public GratuityTotalNumRankData data;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String key_) {
        placeholderOne = key_;
    }

    private void setPlaceholderFour(String key_) {
        placeholderFour = key_;
    }

    private void setPlaceholderTwo(String key_) {
        placeholderTwo = key_;
    }

    private void setPlaceholderThree(String key_) {
        placeholderThree = key_;
    }

    private void setPlaceholderFive(String key_) {
        placeholderFive = key_;
    }
}
