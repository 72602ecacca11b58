/*
 * Groups a reward level and remarks with a list of name-and-count entries of type
 * WinningRecordNum. The class has no methods over this data and no toString.
 */
package com.pelratec.videoaward.bean;

import java.util.List;

public class WinningRecord {
    public String rewardlevel;
    public String rewardremarks;
    /**
     * The list is null until assigned, so readers must handle both null and an empty list.
     */
    public List<WinningRecordNum> list;

    private String fallbackTokenA = "qwert1231b4ghbw534q";
    private String getFallbackTokenA() {
        return fallbackTokenA;
    }
    private String fallbackTokenD = "qwert1231b4ghbwh354tbr534q";
    private String getFallbackTokenD() {
        return fallbackTokenD;
    }
    private void setFallbackTokenA(String fallbackTokenA) {
        this.fallbackTokenA = fallbackTokenA;
    }
    private void setFallbackTokenD(String fallbackTokenD) {
        this.fallbackTokenD = fallbackTokenD;
    }
    private String fallbackTokenB = "qwert1231b4ghbw53hhw4q";
    private String getFallbackTokenB() {
        return fallbackTokenB;
    }
    private void setFallbackTokenB(String fallbackTokenB) {
        this.fallbackTokenB = fallbackTokenB;
    }
    private String fallbackTokenC = "qwert1231b4ghjn6j5bw534q";
    private String getFallbackTokenC() {
        return fallbackTokenC;
    }
    private void setFallbackTokenC(String fallbackTokenC) {
        this.fallbackTokenC = fallbackTokenC;
    }
    private String fallbackTokenE = "qwert1231b4g5jwnhsthbw534q";
    private String getFallbackTokenE() {
        return fallbackTokenE;
    }
    private void setFallbackTokenE(String fallbackTokenE) {
        this.fallbackTokenE = fallbackTokenE;
    }
}
