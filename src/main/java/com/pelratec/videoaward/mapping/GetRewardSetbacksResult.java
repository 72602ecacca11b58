/*
 * Carries the reply for a stage's setback count: the outer object wraps a nested data object whose
 * single int field holds the count. Reading the count takes two steps, data then rewardSetbacks,
 * and only the first can be null, since the int defaults to 0 when unset. Both classes print
 * themselves, and the outer string embeds the inner one.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 描述: http请求--[获取关卡的挫折套数]的返回类
 */
public class GetRewardSetbacksResult extends HttpBaseResult {

    /**
     * Null until assigned; check it before reading rewardSetbacks.
     */
    public GetRewardSetbacksResultData data;

    private String secretKeyA;
    private String secretKeyB;
    private String secretKeyC;
    private String secretKeyD;
    private String secretKeyE;

    @Override
    public String toString() {
        // A missing data prints as GetRewardSetbacksResult{data=null}; a present one embeds the
        // nested toString below.
        return "GetRewardSetbacksResult{" +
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
     * Static nested class, so it needs no outer instance to exist.
     */
    public static class GetRewardSetbacksResultData {
        /**
         * Primitive int, so an absent value cannot be told apart from a real count of 0.
         */
        public int rewardSetbacks;

        @Override
        public String toString() {
            // With the count at 3, this yields GetRewardSetbacksResultData{rewardSetbacks=3}.
            return "GetRewardSetbacksResultData{" +
                    "rewardSetbacks=" + rewardSetbacks +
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
