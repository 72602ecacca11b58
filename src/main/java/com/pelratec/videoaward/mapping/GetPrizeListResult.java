/*
 * Carries the reply to a request for a stage's prize list, per the class doc. The outer object
 * holds one nested data object, and that object holds the list of AwardPrize entries. Nothing here
 * computes anything: callers read data, then data.rewardList, and either may be null if never
 * assigned, so both levels need a null check. The outer toString embeds the nested class's
 * toString, which in turn embeds the list's own string form.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.videoaward.bean.AwardPrize;

import java.util.List;

/**
 * 描述: http请求--[获取关卡的奖品列表]的返回类
 */
public class GetPrizeListResult extends HttpBaseResult {

    /**
     * Public, so it can be read and written directly; it stays null until something assigns it.
     */
    public GetPrizeListResultData data;

    private String secretKeyA;
    private String secretKeyB;
    private String secretKeyC;
    private String secretKeyD;
    private String secretKeyE;

    @Override
    public String toString() {
        // String concatenation turns a null data into the text "null", so an empty result prints
        // as GetPrizeListResult{data=null} instead of throwing.
        return "GetPrizeListResult{" +
                "data=" + data +
                '}';
    }

    private String getSecretKeyA() {
        return secretKeyA;
    }

    private String getSecretKeyD() {
        return secretKeyD;
    }

    private String getSecretKeyB() {
        return secretKeyB;
    }

    private String getSecretKeyC() {
        return secretKeyC;
    }

    private String getSecretKeyE() {
        return secretKeyE;
    }

    private void setSecretKeyA(String secretKeyA) {
        this.secretKeyA = secretKeyA;
    }

    private void setSecretKeyD(String secretKeyD) {
        this.secretKeyD = secretKeyD;
    }

    private void setSecretKeyB(String secretKeyB) {
        this.secretKeyB = secretKeyB;
    }

    private void setSecretKeyC(String secretKeyC) {
        this.secretKeyC = secretKeyC;
    }

    private void setSecretKeyE(String secretKeyE) {
        this.secretKeyE = secretKeyE;
    }

    /**
     * Static nested, so an instance can be created without an outer GetPrizeListResult.
     */
    public static class GetPrizeListResultData {
        /**
         * Order and element contents are whatever the filler put in; no sorting or copying happens
         * here.
         */
        public List<AwardPrize> rewardList;

        @Override
        public String toString() {
            // Delegates to the list's own toString; a null list prints as rewardList=null.
            return "GetPrizeListResultData{" +
                    "rewardList=" + rewardList +
                    '}';
        }

        private String secretKeyA;
        private String secretKeyB;
        private String secretKeyC;
        private String secretKeyD;
        private String secretKeyE;

        private String getSecretKeyA() {
            return secretKeyA;
        }

        private String getSecretKeyD() {
            return secretKeyD;
        }

        private String getSecretKeyB() {
            return secretKeyB;
        }

        private String getSecretKeyC() {
            return secretKeyC;
        }

        private String getSecretKeyE() {
            return secretKeyE;
        }

        private void setSecretKeyA(String secretKeyA) {
            this.secretKeyA = secretKeyA;
        }

        private void setSecretKeyD(String secretKeyD) {
            this.secretKeyD = secretKeyD;
        }

        private void setSecretKeyB(String secretKeyB) {
            this.secretKeyB = secretKeyB;
        }

        private void setSecretKeyC(String secretKeyC) {
            this.secretKeyC = secretKeyC;
        }

        private void setSecretKeyE(String secretKeyE) {
            this.secretKeyE = secretKeyE;
        }
    }

}
