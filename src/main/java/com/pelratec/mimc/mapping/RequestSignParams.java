/*
 * Holds one long group ID in a public field, which is 0 until assigned and not checked by any code
 * here. The private text fields, with their private getters and setters, belong to each instance
 * and are hidden from other classes.
 */
package com.pelratec.mimc.mapping;

// 群登录请求的相关参数
public class RequestSignParams {
    /**
     * Set from the literal as each object is constructed; the private setters below can later
     * replace it for that object only.
     */
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //群ID
    public long groupId;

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
