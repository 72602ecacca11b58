/*
 * Request parameters naming a group, a resource, an int type and text content, built on the
 * same-package BaseHttpRequestParams. It also carries the five private key fields and their
 * private accessors.
 */
package com.pelratec.QQqun.bean;

public class GroupSourceComplaintParams extends BaseHttpRequestParams {
    public int groupid;

    public int resourceid;

    /**
     * This class declares no constants for type, so it accepts any int, and it stays at zero when
     * left unset.
     */
    public int type;

    public String content;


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
