/*
 * Pairs two String identifiers for one member as public fields, both null until assigned, and no
 * method here reads or changes them. The five private text fields and their private accessors are
 * independent of those two.
 */
package com.pelratec.mimc.mapping;

public class Member {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public and unvalidated, so any code that reads this field must allow for null.
     */
    public String uuid;
    public String account;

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
     * Private setters change only this object's field, since each instance has its own text
     * fields.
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
