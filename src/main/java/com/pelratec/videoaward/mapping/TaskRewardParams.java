/*
 * Holds the request parameters for redeeming a stage task's reward: the campaign id and the task
 * id. It can be created empty and filled through the public fields, or built with both values at
 * once.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * 描述: http请求--[兑换关卡任务奖励]的请求参数类
 */
public class TaskRewardParams extends HttpBaseParam {
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public long campaignid;
    /**
     * The task id is an int while the campaign id is a long; keep these types when assigning.
     */
    public int taskid;

    private String secretKeyA;
    private String secretKeyB;
    private String secretKeyC;
    private String secretKeyD;
    private String secretKeyE;

    /**
     * Leaves both ids at 0, so assign them before sending.
     */
    public TaskRewardParams() {
    }

    /**
     * @param taskid     任务id
     */
    public TaskRewardParams(long campaignid, int taskid) {
        // Both values are stored as passed, with no validation.
        this.campaignid = campaignid;
        this.taskid = taskid;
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
}
