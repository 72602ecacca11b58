/*
 * Holds a prebuilt Android View as one entry of the community recommendation list. Because it
 * extends CommunityRecItem, it can sit in the same list as the book, review and topic entries and
 * carries the inherited datatype and isShield fields.
 */
package com.pelratec.community.bean;

import android.view.View;

public class CommunityAwardItem extends CommunityRecItem {

    /**
     * Public and never assigned in this class, so the code that builds the entry must set it;
     * until then it is null.
     */
    public View adView;

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

}
