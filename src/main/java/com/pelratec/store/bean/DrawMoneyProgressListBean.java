package com.pelratec.store.bean;

import java.util.List;

/**
 * Carries a list of UserInviteRewardRecord entries as a BaseDrawMoneyBean subtype. With no
 * constructor, progressBeans starts as null and is set directly by whoever builds the bean.
 */
public class DrawMoneyProgressListBean extends BaseDrawMoneyBean {
    /**
     * The field is public and non-final, so the list can be swapped at any time. Assigning a list
     * here stores the reference itself, not a copy.
     */
    public List<UserInviteRewardRecord> progressBeans;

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
