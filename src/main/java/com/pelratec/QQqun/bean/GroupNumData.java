/*
 * Holds the same four public fields, with the same names and types, as
 * GroupNumResult.GroupNumResultData. Here they sit in a standalone class with constructors, so
 * values can be copied between the two field by field.
 */
package com.pelratec.QQqun.bean;

public class GroupNumData {
    public int createNum;

    public boolean create;

    public int state;

    public int groupid;


    /**
     * Copies its arguments in order; createNum, state and groupid are all int, so passing them in
     * the wrong order still compiles without complaint.
     */
    public GroupNumData(int createNum, boolean create, int state, int groupid) {
        this.createNum = createNum;
        this.create = create;
        this.state = state;
        this.groupid = groupid;
    }

    public GroupNumData() {
    }

    /**
     * Field initializers run before any constructor body, so these literals are set even though
     * they are declared after both constructors.
     */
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
