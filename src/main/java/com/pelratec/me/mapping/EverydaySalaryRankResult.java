/*
 * Wraps the daily salary rank response: it inherits from HttpBaseResult and holds its content in
 * one data field of type EverydaySalaryRankResultData.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 每日日薪排行榜请求结果
 */
public class EverydaySalaryRankResult extends HttpBaseResult {

    /**
     * Has no default value, so it is null until something assigns it, and code that reads it must
     * check for that.
     */
    public EverydaySalaryRankResultData data;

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
