/*
 * Models a response for invite reward records as an HttpBaseResult with one extra public field,
 * data, which holds the UserInviteRewardRecordData whose recordList carries the records.
 */
package com.pelratec.store.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * Extends HttpBaseResult, so whatever status fields that base class declares travel with data in
 * the same object.
 */
public class UserInviteRewardRecordResult extends HttpBaseResult {
    /**
     * Null until assigned; a caller reading data.recordList must check both data and recordList,
     * since either level can be missing.
     */
    public UserInviteRewardRecordData data;
    private String keyAlpha = "qwert1231b4ghbw534q";

    private String keyBeta = "qwert1231b4ghbw53hhw4q";

    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";

    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Creates an instance with data left null, ready for its fields to be filled after
     * construction.
     */
    public UserInviteRewardRecordResult() {

    }

    /**
     * 获取
     * @return keyAlpha
     */
    private String getKeyAlpha() {return keyAlpha;}

    /**
     * 获取
     * @return keyDelta
     */
    private String getKeyDelta() {return keyDelta;}

    /**
     * 获取
     * @return keyBeta
     */
    private String getKeyBeta() {return keyBeta;}

    /**
     * 获取
     * @return keyGamma
     */
    private String getKeyGamma() {return keyGamma;}

    /**
     * 获取
     * @return keyEpsilon
     */
    private String getKeyEpsilon() {return keyEpsilon;}

    /**
     * 设置
     * @param keyAlpha
     */
    private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}

    /**
     * 设置
     * @param keyDelta
     */
    private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}

    /**
     * 设置
     * @param keyBeta
     */
    private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}

    /**
     * 设置
     * @param keyGamma
     */
    private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}

    /**
     * 设置
     * @param keyEpsilon
     */
    private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}

}
