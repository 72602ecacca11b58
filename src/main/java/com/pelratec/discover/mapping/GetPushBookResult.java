/*
 * Response wrapper for a push-book request. It inherits the common result fields from
 * HttpBaseResult and adds a public list of PushBookMap entries in data. Five private string
 * fields, each with a fixed initial value and private accessors, sit beside it and are left out of
 * toString.
 */
package com.pelratec.discover.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class GetPushBookResult extends HttpBaseResult {

    /**
     * Stays null if the response has no data, and toString then prints data=null.
     */
    public List<PushBookMap> data;

    /**
     * Prints only data; the inherited errCode and msg are not included, unlike the tag result
     * classes.
     */
    @Override
    public String toString() {
        return "GetPushBookResult{" +
                "data=" + data +
                '}';
    }
    /**
     * Keeps this literal unless setSpareA runs; being private with private accessors, it can be
     * reached only inside this class.
     */
    private String spareA = "qwert1231b4ghbw534q";

    private String getSpareA() {
        return spareA;
    }

    private void setSpareA(String spareA) {
        this.spareA = spareA;
    }

    private String spareD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareD() {
        return spareD;
    }

    private void setSpareD(String spareD) {
        this.spareD = spareD;
    }

    private String spareB = "qwert1231b4ghbw53hhw4q";

    private String getSpareB() {
        return spareB;
    }

    private void setSpareB(String spareB) {
        this.spareB = spareB;
    }

    private String spareC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareC() {
        return spareC;
    }

    private void setSpareC(String spareC) {
        this.spareC = spareC;
    }

    private String spareE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareE() {
        return spareE;
    }

    private void setSpareE(String spareE) {
        this.spareE = spareE;
    }
}
