/*
 * Response holding a list of TagDatesWithGender entries in data, plus errCode and msg from
 * HttpBaseResult, and toString prints all three. The list is a public field that is assigned
 * directly. Five private spare strings keep their fixed literals unless their private setters are
 * called.
 */
package com.pelratec.discover.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class GetTagDataResult extends HttpBaseResult {
    /**
     * Null if the payload leaves out data; an empty list prints as data=[].
     */
    public List<TagDatesWithGender> data;

    /**
     * The inherited msg is printed under the label message.
     */
    @Override
    public String toString() {
        return "GetTagDataResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", message='" + msg + '\'' +
                '}';
    }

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
