/*
 * A request parameter class for the user invite-reward info call. It has no public fields and no
 * declared constructor, so an instance carries no caller-supplied values.
 */
package com.pelratec.store.mapping;

/**
 * Java supplies the implicit public no-argument constructor, and it is the only way to create this
 * class. The class extends nothing beyond Object.
 */
public class UserInviteRewardInfoParams {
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
}
