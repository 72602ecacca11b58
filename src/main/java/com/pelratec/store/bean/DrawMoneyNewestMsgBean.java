/*
 * Groups a list of InviteRewardNoticeRecord notices with a second, untyped list under the
 * BaseDrawMoneyBean type. Both lists are public fields and there is no constructor, so they start
 * as null and must be assigned before use.
 */
package com.pelratec.store.bean;

import java.util.List;

public class DrawMoneyNewestMsgBean extends BaseDrawMoneyBean {
    /**
     * The elements are InviteRewardNoticeRecord instances, not DrawMoneyMsgBean. Each entry gives
     * readers user base info, an amount, a reward time and an inviting user id.
     */
    public List<InviteRewardNoticeRecord> drawMoneyMsgBeans;
    /**
     * The list is typed List<Object>, so callers must check or cast the type of each element when
     * reading it.
     */
    public List<Object> headList;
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
