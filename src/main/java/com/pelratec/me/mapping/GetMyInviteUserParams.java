/*
 * Request parameters for a paged query, built on HttpBaseParam with two public integers that
 * callers set directly after construction.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * Has no constructor of its own, so the implicit no-argument one is used and both fields start at
 * 0.
 */
public class GetMyInviteUserParams extends HttpBaseParam {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
    private String getKeyAlpha() {
        return this.keyAlpha;
    }
    private String getKeyDelta() {
        return this.keyDelta;
    }
    private String getKeyBeta() {
        return this.keyBeta;
    }
    private String getKeyGamma() {
        return this.keyGamma;
    }
    private String getKeyEpsilon() {
        return this.keyEpsilon;
    }

    private void setKeyAlpha(String value) {
        this.keyAlpha = value;
    }

    private void setKeyDelta(String value) {
        this.keyDelta = value;
    }

    private void setKeyBeta(String value) {
        this.keyBeta = value;
    }

    private void setKeyGamma(String value) {
        this.keyGamma = value;
    }

    private void setKeyEpsilon(String value) {
        this.keyEpsilon = value;
    }

	/**
	 * pagestart and pageSize are independent, and nothing here checks that either is positive. A
	 * caller that sets neither leaves both at 0.
	 */
	public int pagestart;
    public int pageSize;
}
