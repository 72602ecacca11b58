/*
 * Groups request parameters in public fields that the caller sets directly: two long IDs, a String
 * and an int type code. Nothing is checked, so unset numbers stay 0 and the content stays null.
 * Five private text fields and their private accessors sit alongside these and cannot be reached
 * from other classes.
 */
package com.pelratec.mimc.mapping;

public class MarkGoodContentParams {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //内容所有者所在群
    public long groupId;
    //内容所有者ID
    public long contentUserId;
    //动态内容
    public String content;

    //收藏类型
    public int markType;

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
     * The text fields are not static, so a setter replaces the field on this instance only.
     * Because they are private, only code in this class can call them.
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
