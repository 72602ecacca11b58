/*
 * Pairs a GroupTag with an int that marks it as a main or sub tag, using the two constants below.
 * The five private key fields and their accessors match the other beans.
 */
package com.pelratec.QQqun.bean;

public class GroupSelectTag {
    public static final int TYPE_MAIN_TAG = 1;

    public static final int TYPE_SUB_TAG = 2;

    /**
     * Null until assigned.
     */
    public GroupTag tag;

    /**
     * Defaults to 0, which matches neither TYPE_MAIN_TAG (1) nor TYPE_SUB_TAG (2), so a new
     * instance has no kind until one is assigned.
     */
    public int type;

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return keyAlpha;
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

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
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
