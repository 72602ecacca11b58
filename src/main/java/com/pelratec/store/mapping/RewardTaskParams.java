/*
 * Request parameters for fetching reward tasks. It extends DataLinker.BaseHttpParams and declares
 * no public fields or constructors of its own. An instance therefore carries only what the base
 * class provides, plus its five private string fields set by their initialisers.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;

/**
 * With no constructor declared, Java supplies a public no-argument one that calls super(), so
 * creating an instance always runs the BaseHttpParams constructor.
 */
public class RewardTaskParams extends DataLinker.BaseHttpParams {
    private String constantA="qwert1231b4ghbw534q";
    private String constantB="qwert1231b4ghbw53hhw4q";
    private String constantC="qwert1231b4ghjn6j5bw534q";
    private String constantD="qwert1231b4ghbwh354tbr534q";
    private String constantE="qwert1231b4g5jwnhsthbw534q";

    private String getConstantA() {
        return constantA;
    }

    private String getKeyDelta() {
        return constantD;
    }

    private String getKeyBeta() {
        return constantB;
    }

    private String getKeyGamma() {
        return constantC;
    }

    private String getConstantE() {
        return constantE;
    }

    private void setConstantA(String constantA) {
        this.constantA = constantA;
    }

    private void setKeyDelta(String constantD) {
        this.constantD = constantD;
    }

    private void setKeyBeta(String constantB) {
        this.constantB = constantB;
    }

    private void setKeyGamma(String constantC) {
        this.constantC = constantC;
    }

    private void setConstantE(String constantE) {
        this.constantE = constantE;
    }
}
