/*
 * Holds request parameters made of a single public int type. The one-argument constructor sets it,
 * and the no-argument constructor leaves it at 0. The five private strings and their private
 * accessors are kept apart from that value and are not changed by either constructor.
 */
package com.pelratec.videoaward.mapping;

/**
 * 激活视频参数
 */

public class ActivateIncentiveVideoParams {
    /**
     * Each object starts with its own copies of these strings, which are only read or replaced
     * through the private methods below.
     */
    private String stringSlot1 = "qwert1231b4ghbw534q";
    private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
    private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
    private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
    private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";
    public int type;
    /**
     * Leaves type at 0, so a caller using this constructor must assign the public field to send
     * another value.
     */
    public ActivateIncentiveVideoParams() {
    }

    public ActivateIncentiveVideoParams(int type) {
        this.type = type;
    }
    private String getStringSlot1() {
        return stringSlot1;
    }

    private String getStringSlot4() {
        return stringSlot4;
    }

    private String getStringSlot2() {
        return stringSlot2;
    }

    private String getStringSlot3() {
        return stringSlot3;
    }

    private String getStringSlot5() {
        return stringSlot5;
    }

    private void setStringSlot1(String stringSlot1) {
        this.stringSlot1 = stringSlot1;
    }

    private void setStringSlot4(String stringSlot4) {
        this.stringSlot4 = stringSlot4;
    }

    private void setStringSlot2(String stringSlot2) {
        this.stringSlot2 = stringSlot2;
    }

    private void setStringSlot3(String stringSlot3) {
        this.stringSlot3 = stringSlot3;
    }

    private void setStringSlot5(String stringSlot5) {
        this.stringSlot5 = stringSlot5;
    }
}
