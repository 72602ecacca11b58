/*
 * Carries the reply to redeeming a stage task's reward. The outer object holds one nested data
 * object of type CompleteTaskResultData, which holds the list of TaskReward entries. Callers read
 * data, then data.taskRewardList, and either may be null. Only the nested class overrides
 * toString, so printing the outer object gives the inherited form, while printing data shows the
 * list.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.videoaward.bean.TaskReward;

import java.util.List;

/**
 * 描述: http请求--[兑换关卡任务奖励]的返回类
 */
public class TaskRewardResult extends HttpBaseResult {
    /**
     * Null until assigned; its type is CompleteTaskResultData, the nested class below, despite the
     * outer class's different name.
     */
    public CompleteTaskResultData data;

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
     * Static nested, so it can be instantiated without an outer TaskRewardResult.
     */
    public static class CompleteTaskResultData {
        /**
         * Each element is a TaskReward; a null list and an empty list are different states, so
         * check for both.
         */
        public List<TaskReward> taskRewardList;

        @Override
        public String toString() {
            // A null list prints as CompleteTaskResultData{taskRewardList=null}; otherwise the
            // list's own toString is embedded.
            return "CompleteTaskResultData{" +
                    "taskRewardList=" + taskRewardList +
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
