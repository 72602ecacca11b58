/*
 * Carries the reply listing winning records: the outer object holds one nested data object, which
 * holds the list of WinningRecord entries. Callers walk data, then data.rewardList, and either may
 * be null. Unlike the prize-list and setback results, neither class here overrides toString, so
 * printing gives whatever the inherited toString produces instead of the field contents.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.videoaward.bean.WinningRecord;

import java.util.List;

/**
 * 描述: http请求--[获取中奖记录表]的返回类
 */
public class GetWinningRecordListResult extends HttpBaseResult {

    /**
     * Null until assigned; check it before reading rewardList.
     */
    public GetWinningRecordListResultData data;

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


    /**
     * Static nested, so it can be created alone; without a toString override it prints as its
     * class name and hash code.
     */
    public static class GetWinningRecordListResultData {
        /**
         * Holds WinningRecord items, not AwardPrize, even though it shares the rewardList name
         * with the prize-list result's field.
         */
        public List<WinningRecord> rewardList;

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
