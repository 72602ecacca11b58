/*
 * Request parameters for a paged hot topic query. The constructor sets both public paging fields,
 * and the HttpBaseParam parent supplies the rest of the request shape.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class GetAllUserHotTopicParams extends HttpBaseParam {

    public int pagenum;     // 请求页码
    public int pagesize;    // 每页个数

    /**
     * Both values are stored as passed, with no range check. Zero or negative paging values reach
     * the request unchanged.
     */
    public GetAllUserHotTopicParams(int pagenum, int pagesize) {
        this.pagenum = pagenum;
        this.pagesize = pagesize;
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
