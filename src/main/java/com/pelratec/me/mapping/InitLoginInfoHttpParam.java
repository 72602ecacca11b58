/*
 * Request parameter type that takes all its request fields from LoginParam and adds only five
 * private string fields, each set to a fixed literal when an instance is built. Those fields and
 * their getters and setters are private, so only code inside this class can reach them; callers
 * and subclasses see just what LoginParam exposes.
 */
package com.pelratec.me.mapping;

/**
 * initlogininfo http封装类
 */
public class InitLoginInfoHttpParam extends LoginParam {

    private String key9 = "qwert1231b4ghbw534q";
    private String key10 = "qwert1231b4ghbw53hhw4q";
    private String key11 = "qwert1231b4ghjn6j5bw534q";
    private String key12 = "qwert1231b4ghbwh354tbr534q";
    private String key13 = "qwert1231b4g5jwnhsthbw534q";


    private String getKey9() {
        return key9;
    }

    private String getKey12() {
        return key12;
    }

    private String getKey10() {
        return key10;
    }

    private String getKey11() {
        return key11;
    }

    private String getKey13() {
        return key13;
    }

    private void setKey9(String key9) {
        this.key9 = key9;
    }

    private void setKey12(String key12) {
        this.key12 = key12;
    }

    private void setKey10(String key10) {
        this.key10 = key10;
    }

    private void setKey11(String key11) {
        this.key11 = key11;
    }

    private void setKey13(String key13) {
        this.key13 = key13;
    }
}
