/*
 * Describes the response to receiving a reward task. It extends DataLinker.HttpModelResult, with
 * its own nested Data class as the type argument, which tells the base class which payload type
 * this result carries. Data extends DataLinker.HttpModelResultData and adds no public fields. The
 * payload therefore exposes only what that base class defines, and the outer class adds no public
 * members either.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;

/**
 * The type argument points back at the nested Data class. Renaming or moving Data means updating
 * this declaration too, or the result no longer compiles against its payload type.
 */
public class ReceiveRewardTaskResult extends DataLinker.HttpModelResult<ReceiveRewardTaskResult.Data> {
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
    /**
     * Declared public static, so it can be created without an enclosing ReceiveRewardTaskResult
     * instance, which a non-static inner class would require. Its private string fields and
     * accessors are separate copies from the outer class's, so changing one set does not touch the
     * other.
     */
    public static class Data extends DataLinker.HttpModelResultData
    {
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
}
