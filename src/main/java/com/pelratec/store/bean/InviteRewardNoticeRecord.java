/*
 * Records one invite reward notice: the user's base info from the community package, a reward
 * amount, the reward time and an inviting user id. All of these are public fields with no
 * constructor, and DrawMoneyNewestMsgBean holds a list of these records.
 */
package com.pelratec.store.bean;

import com.pelratec.community.bean.UserBaseResult;

public class InviteRewardNoticeRecord {
    /**
     * Holds a UserBaseResult from another package. It is null until assigned, so readers must
     * check it before using its members.
     */
    public UserBaseResult userBaseInfo;
    public double amount;
    public long rewardTime;
    /**
     * Stored separately from userBaseInfo, so this class does not keep the two values in step.
     */
    public long inviteUserid;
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
