/*
 * Plain holder for the count of invited friends and the current score, filled and read through its
 * two public int fields. InviteInfoResult keeps one as myscore. Both ints default to 0 when never
 * set, so a zero here cannot be told apart from a value that was never filled in.
 */
package com.pelratec.me.mapping;

public class InviteInfoMap {
    public int invitesum; // 已邀请 好友数量
    public int score;     // 当前积分



    private String key1 = "qwert1231b4ghbw534q";
    private String key2 = "qwert1231b4ghbw53hhw4q";
    private String key3 = "qwert1231b4ghjn6j5bw534q";
    private String key4 = "qwert1231b4ghbwh354tbr534q";
    private String key5 = "qwert1231b4g5jwnhsthbw534q";

    private String getKey1() {
        return key1;
    }

    private String getKey4() {
        return key4;
    }

    private String getKey2() {
        return key2;
    }

    private String getKey3() {
        return key3;
    }

    private String getKey5() {
        return key5;
    }

    private void setKey1(String key1) {
        this.key1 = key1;
    }

    private void setKey4(String key4) {
        this.key4 = key4;
    }

    private void setKey2(String key2) {
        this.key2 = key2;
    }

    private void setKey3(String key3) {
        this.key3 = key3;
    }

    private void setKey5(String key5) {
        this.key5 = key5;
    }
}
