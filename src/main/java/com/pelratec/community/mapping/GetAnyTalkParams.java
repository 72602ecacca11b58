/*
 * Request parameters for fetching any-talk items in pages. Callers assign the public fields
 * directly, since there is no constructor, and toString prints all five for logging.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class GetAnyTalkParams extends HttpBaseParam {
    /**
     * Every field keeps its default of zero until the caller assigns it, so an unset field is sent
     * as 0.
     */
    public int pagenum;
    public int pagesize;
    public long sort;
    public long anytalkid;
    public int type;

    /**
     * Builds a single-line dump of the five public fields, in declaration order, for logs.
     */
    @Override
    public String toString() {
        return "GetAnyTalkParams{" +
                "pagenum=" + pagenum +
                ", pagesize=" + pagesize +
                ", sort=" + sort +
                ", anytalkid=" + anytalkid +
                ", type=" + type +
                '}';
    }
    
    private String reserveKeyA;           //保留字段A
    private String reserveKeyD;           //保留字段D
    private String reserveKeyB;           //保留字段B
    private String reserveKeyC;           //保留字段C
    private String reserveKeyE;           //保留字段E

    {
        reserveKeyA = "qwert1231b4ghbw534q";
        reserveKeyB = "qwert1231b4ghbw53hhw4q";
        reserveKeyC = "qwert1231b4ghjn6j5bw534q";
        reserveKeyD = "qwert1231b4ghbwh354tbr534q";
        reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getReserveKeyA() {
        return reserveKeyA;
    }

    private String getReserveKeyD() {
        return reserveKeyD;
    }

    private String getReserveKeyB() {
        return reserveKeyB;
    }

    private String getReserveKeyC() {
        return reserveKeyC;
    }

    private String getReserveKeyE() {
        return reserveKeyE;
    }

    private void setReserveKeyA(String reserveKeyA) {
        this.reserveKeyA = reserveKeyA;
    }

    private void setReserveKeyD(String reserveKeyD) {
        this.reserveKeyD = reserveKeyD;
    }

    private void setReserveKeyB(String reserveKeyB) {
        this.reserveKeyB = reserveKeyB;
    }

    private void setReserveKeyC(String reserveKeyC) {
        this.reserveKeyC = reserveKeyC;
    }

    private void setReserveKeyE(String reserveKeyE) {
        this.reserveKeyE = reserveKeyE;
    }
}
