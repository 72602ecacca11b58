/*
 * Holds the request parameters for fetching a stage's setback count, which is just the campaign id
 * on top of whatever HttpBaseParam contributes. It can be built empty and filled through the
 * public field, or built in one step with the id.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * 描述: http请求--[获取关卡的挫折套数]的请求参数类
 */
public class GetRewardSetbacksParams extends HttpBaseParam {

    /**
     * Public and mutable; as a long it defaults to 0 when the no-argument constructor is used.
     */
    public long campaignid;

    private String secretKeyA;
    private String secretKeyB;
    private String secretKeyC;
    private String secretKeyD;
    private String secretKeyE;

    /**
     * Leaves campaignid at 0, so it must be set before the object is used for a request.
     */
    public GetRewardSetbacksParams() {
    }

    /**
     * Stores the id as given; no range or zero check is made.
     */
    public GetRewardSetbacksParams(long campaignid) {
        this.campaignid = campaignid;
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
