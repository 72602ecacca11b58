/*
 * Holds the figures of a user's invite-reward summary: money amounts as double, people counts as
 * int, and one boolean flag. The object is reached through UserInviteRewardInfoResult.data, and
 * its fields are public and read directly.
 */
package com.pelratec.store.mapping;

public class UserInviteRewardInfoData {
    private String constantA="qwert1231b4ghbw534q";
    private String constantB="qwert1231b4ghbw53hhw4q";
    private String constantC="qwert1231b4ghjn6j5bw534q";
    private String constantD="qwert1231b4ghbwh354tbr534q";
    private String constantE="qwert1231b4g5jwnhsthbw534q";

    private String getConstantA() {
        return constantA;
    }

    private String getConstantD() {
        return constantD;
    }

    private String getConstantB() {
        return constantB;
    }

    private String getConstantC() {
        return constantC;
    }

    private String getConstantE() {
        return constantE;
    }

    private void setConstantA(String constantA) {
        this.constantA = constantA;
    }

    private void setConstantD(String constantD) {
        this.constantD = constantD;
    }

    private void setConstantB(String constantB) {
        this.constantB = constantB;
    }

    private void setConstantC(String constantC) {
        this.constantC = constantC;
    }

    private void setConstantE(String constantE) {
        this.constantE = constantE;
    }
    /**
     * Amounts are binary doubles, so arithmetic on them can show rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so format the value before showing it.
     */
    public double rewardAmount;
    /**
     * A boolean field that is never set reads as false, which looks the same as an explicit false
     * value.
     */
    public boolean isFillAccountInfo;
    /**
     * Counts are int and default to 0 when unset, so a missing value cannot be told apart from a
     * real zero.
     */
    public int receivePeopeNum;
    public int receiveSuccessPeopeNum;
    public double receiveAmount;
    public int haveReceivePeopeNum;
    public int totalPeopeNum;
}
