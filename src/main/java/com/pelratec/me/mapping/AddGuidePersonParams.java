/*
 * Holds a single shortCode string for a request built on DataLinker.BaseHttpParams. The
 * constructor is the one place this class sets the value, and callers may still change the public
 * field afterwards.
 */
package com.pelratec.me.mapping;

import com.pelratec.common.DataLinker;

public class AddGuidePersonParams extends DataLinker.BaseHttpParams {
    /**
     * This is the only constructor, so any code that needs an instance must supply the string; it
     * is stored unchecked, so null or empty values pass straight through.
     */
    public AddGuidePersonParams(String address) {
        shortCode = address;
    }
    /**
     * Same role as AddGuideParams.shortCode, but on a different parent type, so the two classes
     * cannot stand in for each other.
     */
    public String shortCode;

    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }
    private String getKeyDelta() {
        return placeholderText4;
    }
    private String getKeyBeta() {
        return placeholderText2;
    }
    private String getKeyGamma() {
        return placeholderText3;
    }
    private String getPlaceholderText5() {
        return placeholderText5;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setPlaceholderText4(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setKeyBeta(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setKeyGamma(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setPlaceholderText5(String placeholderText5) {
        this.placeholderText5 = placeholderText5;
    }
}
