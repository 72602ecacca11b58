/*
 * Groups a long relationId and an int way as public mutable fields, filled in and passed along as
 * one parameter object. The class performs no checks itself, and the only constraint on way comes
 * from its annotation.
 */
package com.pelratec.common.bean;

import com.pelratec.me.mapping.GratuityWap;

public class WebDisplayGratuityDialogParams {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Defaults to 0 when not assigned, and nothing here requires a positive id.
     */
    public long relationId;
    /**
     * Check GratuityWap.GratuityWapDef before assigning a new value, since the annotation ties way
     * to that definition rather than to any int.
     */
    @GratuityWap.GratuityWapDef
    public int way;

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

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
