/*
 * Holds one entry of an invite ranking: a user id, a nickname, an image string and an integer sum.
 * These are public fields with no constructor, so each starts at its default. toString renders
 * those four fields in a fixed text form.
 */
package com.pelratec.store.bean;

/**
 * 邀请排行的目标实体
 */
public class InviteRank {
    public long userid;
    public String nickname;
    public String userimg;
    public int sum;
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

    /**
     * Overrides Object.toString to list the four public fields in declaration order.
     */
    @Override
    public String toString() {
        // The text is built by string concatenation, with nickname and userimg wrapped in single
        // quotes, and a null string prints as null. For example, userid 7, nickname "Ann", userimg
        // null and sum 3 give InviteRank{userid=7, nickname='Ann', userimg='null', sum=3}.
        return "InviteRank{" +
                "userid=" + userid +
                ", nickname='" + nickname + '\'' +
                ", userimg='" + userimg + '\'' +
                ", sum=" + sum +
                '}';
    }
}
