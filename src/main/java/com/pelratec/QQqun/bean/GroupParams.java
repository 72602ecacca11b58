/*
 * Request parameters carrying a label id, a size, and the time and id of a last record, built on
 * the same-package BaseHttpRequestParams. It also carries the five private key fields with their
 * private accessors.
 */
package com.pelratec.QQqun.bean;

public class GroupParams extends BaseHttpRequestParams {
    public int labelid;

    public long lastRecordTime;

    public int size;

    public int lastRecordid;

    /**
     * Leaves all four request fields at zero for the caller to fill in.
     */
    public GroupParams() {
    }

    /**
     * Argument order is labelid, lastRecordTime, size, lastRecordid; three of them are int, so
     * mixing up labelid, size and lastRecordid still compiles.
     */
    public GroupParams(int labelid, long lastRecordTime, int size, int lastRecordid) {
        this.labelid = labelid;
        this.lastRecordTime = lastRecordTime;
        this.size = size;
        this.lastRecordid = lastRecordid;
    }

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
