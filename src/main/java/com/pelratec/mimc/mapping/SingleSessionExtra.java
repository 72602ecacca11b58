/*
 * Holds two public String fields that callers set directly, both null on a new instance, with no
 * checks or formatting. Five private text fields are reachable only through the private accessors
 * here.
 */
package com.pelratec.mimc.mapping;

public class SingleSessionExtra {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * No length or format rule is enforced, so an empty string is kept exactly as given.
     */
    public String userName;

    public String userAvatar;

    private String getDefaultTextA() {
        return defaultTextA;
    }

    private String getDefaultTextD() {
        return defaultTextD;
    }

    private String getDefaultTextB() {
        return defaultTextB;
    }

    private String getDefaultTextC() {
        return defaultTextC;
    }

    private String getDefaultTextE() {
        return defaultTextE;
    }

    /**
     * Changes this object's field only, and no other instance is affected.
     */
    private void setDefaultTextA(String defaultTextA) {
        this.defaultTextA = defaultTextA;
    }

    private void setDefaultTextD(String defaultTextD) {
        this.defaultTextD = defaultTextD;
    }

    private void setDefaultTextB(String defaultTextB) {
        this.defaultTextB = defaultTextB;
    }

    private void setDefaultTextC(String defaultTextC) {
        this.defaultTextC = defaultTextC;
    }

    private void setDefaultTextE(String defaultTextE) {
        this.defaultTextE = defaultTextE;
    }
}
