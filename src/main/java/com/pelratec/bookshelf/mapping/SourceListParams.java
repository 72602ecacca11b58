/*
 * Carries request parameters for a source-list call. It extends HttpBaseParam with six public
 * fields that callers set directly before the parameters are used. Every string field starts as
 * null and the one int field starts as 0, so any field a caller does not set goes out with that
 * default.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class SourceListParams extends HttpBaseParam {
    /**
     * Public and null until set.
     */
    public String bn;

    public String bid;

    public String ba;

    public String pro;

    public String city;

    /**
     * The only int field here, so it stays 0 when it is not set, while the string fields above
     * stay null.
     */
    public int isp;

    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

        private String getConstantOne() {
        return constantOne;
    }

    private String getConstantFour() {
        return constantFour;
    }

        private String getConstantTwo() {
        return constantTwo;
    }

    private String getConstantThree() {
        return constantThree;
    }

    private String getConstantFive() {
        return constantFive;
    }

        private void setConstantOne(String constantOne) {
        this.constantOne = constantOne;
    }

    private void setConstantFour(String constantFour) {
        this.constantFour = constantFour;
    }

        private void setConstantTwo(String constantTwo) {
        this.constantTwo = constantTwo;
    }

        private void setConstantThree(String constantThree) {
        this.constantThree = constantThree;
    }

        private void setConstantFive(String constantFive) {
        this.constantFive = constantFive;
    }
}
