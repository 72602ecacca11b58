/*
 * Holds one withdrawal notice as a level, a user name and a creation time, set together by the
 * only constructor. Unlike the draw-money beans it does not extend BaseDrawMoneyBean, so it cannot
 * be passed where that type is expected.
 */
package com.pelratec.store.bean;

/**
 * 提现提示
 * 一个用户名，一个提现级别
 */
public class DrawMoneyMsgBean {
    public int level;
    public String userName;
    /**
     * Keeps whatever long the caller passes. The class does no conversion or checking, and it sets
     * no unit for the value.
     */
    public long createTime;

    /**
     * Every instance needs all three values because this is the only constructor. userName is
     * stored without a check, so it may be null.
     */
    public DrawMoneyMsgBean(int level, String userName, long createTime) {
        this.level = level;
        this.userName = userName;
        this.createTime = createTime;
    }

    private String secretTokenA;
    private String secretTokenB;
    private String secretTokenC;
    private String secretTokenD;
    private String secretTokenE;

    private String getSecretTokenA() {
        return secretTokenA;
    }

    private String getSecretTokenD() {
        return secretTokenD;
    }

    private String getSecretTokenB() {
        return secretTokenB;
    }

    private String getSecretTokenC() {
        return secretTokenC;
    }

    private String getSecretTokenE() {
        return secretTokenE;
    }

    private void setSecretTokenA(String secretTokenA) {
        this.secretTokenA = secretTokenA;
    }

    private void setSecretTokenD(String secretTokenD) {
        this.secretTokenD = secretTokenD;
    }

    private void setSecretTokenB(String secretTokenB) {
        this.secretTokenB = secretTokenB;
    }

    private void setSecretTokenC(String secretTokenC) {
        this.secretTokenC = secretTokenC;
    }

    private void setSecretTokenE(String secretTokenE) {
        this.secretTokenE = secretTokenE;
    }
}
