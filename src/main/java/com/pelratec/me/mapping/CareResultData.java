/*
 * Carries one followed target as four public fields: a follow type, a user ID and name, and a
 * theme ID. It implements Serializable, so instances can go through Java serialization. Every
 * non-static, non-transient field of the class is written along with them.
 */
package com.pelratec.me.mapping;

import java.io.Serializable;

/**
 * 关注对象实体
 */
public class CareResultData implements Serializable{
    /** 关注类型*/
    public int careType;
    /** 用户ID */
    public int userId;
    /** 用户名称*/
    public String userName;
    /** 主题ID*/
    public int themeid;

    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTextA() {
        return spareTextA;
    }

    private void setSpareTextA(String spareTextA) {
        this.spareTextA = spareTextA;
    }

    private String getSpareTextD() {
        return spareTextD;
    }

    private void setSpareTextD(String spareTextD) {
        this.spareTextD = spareTextD;
    }

    private String getSpareTextB() {
        return spareTextB;
    }

    private void setSpareTextB(String spareTextB) {
        this.spareTextB = spareTextB;
    }

    private String getSpareTextC() {
        return spareTextC;
    }

    private void setSpareTextC(String spareTextC) {
        this.spareTextC = spareTextC;
    }

    private String getSpareTextE() {
        return spareTextE;
    }

    private void setSpareTextE(String spareTextE) {
        this.spareTextE = spareTextE;
    }
}
