/*
 * Describes the reward task list response. It extends DataLinker.HttpModelResult, with its nested
 * Data type as the type argument. Data extends DataLinker.HttpModelResultData and adds a public
 * taskList of RewardTask entries, so callers read the tasks from a Data instance's taskList.
 */
package com.pelratec.store.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.store.bean.RewardTask;

import java.util.List;

/**
 * The type argument refers to the nested Data class below. Changing Data's name or location means
 * updating this declaration so the base class keeps the right payload type.
 */
public class RewardTaskResult extends DataLinker.HttpModelResult<RewardTaskResult.Data> {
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
     * Declared static, so it can be instantiated on its own without an outer RewardTaskResult. Its
     * private string fields and accessors are independent copies of the outer class's fields of
     * the same names.
     */
    public static class Data extends DataLinker.HttpModelResultData {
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
         * This field is public and has no initialiser, so it is null until assigned. Code that
         * iterates it must handle both null and an empty list.
         */
        public List<RewardTask> taskList;
    }
}
