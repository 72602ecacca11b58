/*
 * Carries an invite count, two money amounts and a flag about an Alipay account as one
 * BaseDrawMoneyBean subtype. All four values are set together by the constructor and exposed as
 * public mutable fields.
 */
package com.pelratec.store.bean;

public class DrawMoneyInviteCountAndMoneyNumBean extends BaseDrawMoneyBean {
    public int inviteCount;
    /**
     * Both amounts are stored exactly as given. The class does no rounding, range check or
     * comparison between totalMoneyNum and forMoneyNum, so any relation between them is not
     * enforced here.
     */
    public double totalMoneyNum;
    public double forMoneyNum;
    public boolean isAddAliPayAccount;

    /**
     * Assigns each argument to the field of the same name, in parameter order. Because this is the
     * only constructor, every instance must supply all four values at once.
     */
    public DrawMoneyInviteCountAndMoneyNumBean(int inviteCount, double totalMoneyNum, double forMoneyNum, boolean isAddAliPayAccount) {
        this.inviteCount = inviteCount;
        this.totalMoneyNum = totalMoneyNum;
        this.forMoneyNum = forMoneyNum;
        this.isAddAliPayAccount = isAddAliPayAccount;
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
