/*
 * Wraps a single user name as a BaseDrawMoneyBean subtype. The name is set through the only
 * constructor and read through the public userName field.
 */
package com.pelratec.store.bean;

public class DrawMoneyUserNameBean extends BaseDrawMoneyBean {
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

    public String userName;

    /**
     * A name must be given to create an instance, since this is the only constructor. The name is
     * not checked, so null is accepted.
     */
    public DrawMoneyUserNameBean(String userName) {
        this.userName = userName;
    }
}
