/*
 * Parameter type for the invite page URL request that extends DataLinker.BaseHttpParams without
 * adding any public field or method, so anything a caller can set or read on it comes from that
 * base class.
 */
package com.pelratec.me.mapping;

import com.pelratec.common.DataLinker;

/**
 * The base is a nested type of DataLinker, so it is named through its outer class, and an instance
 * of this class can go wherever a DataLinker.BaseHttpParams is expected.
 */
public class GetUserInvitePageUrlParams extends DataLinker.BaseHttpParams {
    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    private String getReserved1() {
        return reserved1;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private String getKeyDelta() {
        return reserved4;
    }

    private void setKeyDelta(String reserved4) {
        this.reserved4 = reserved4;
    }

    private String getKeyBeta() {
        return reserved2;
    }

    private void setKeyBeta(String reserved2) {
        this.reserved2 = reserved2;
    }

    private String getKeyGamma() {
        return reserved3;
    }

    private void setKeyGamma(String reserved3) {
        this.reserved3 = reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
