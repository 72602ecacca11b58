/*
 * Request parameters naming a group and a resource by name and author, built on
 * BaseHttpRequestParams from this package. It also holds the five private key fields with fixed
 * literals and private accessors.
 */
package com.pelratec.QQqun.bean;

public class GroupResourceParams extends BaseHttpRequestParams {

    /**
     * An int left at zero until set, while gname and gauthor start as null, so a request built
     * without assigning them carries those defaults.
     */
    public int groupid;

    public String gname;

    public String gauthor;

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
