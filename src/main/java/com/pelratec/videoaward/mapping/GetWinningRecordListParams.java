/*
 * Holds the request parameters for one page of winning records: the campaign id plus a page number
 * and a page size. No constructor is declared, so Java supplies a no-argument one, and all three
 * numbers start at 0 until the caller sets them.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * 描述: http请求--[获取中奖记录表]的请求参数类
 */
public class GetWinningRecordListParams extends HttpBaseParam {

    /**
     * Long id of the campaign whose records are requested; it is not checked here.
     */
    public long campaignid;
    /**
     * Page index; this class does not fix whether counting starts at 0 or 1.
     */
    public int pagenum;
    /**
     * Records per page; it stays 0 if never set.
     */
    public int pagesize;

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
