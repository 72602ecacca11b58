/*
 * Immutable pair of a code and a message; BaseAggregateAd raises codes 1002 and 1003 with it and
 * logs it through toString.
 */
package com.quadalio.core.ad.data;

/**
 * 聚合广告错误
 */
public class AdError {

    private final String code;
    private final String msg;

    public AdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{code='" + code + "', msg='" + msg + "'}";
    }
}
