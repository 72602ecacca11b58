/*
 * Request parameter object that adds two integers, num and operat, to whatever HttpBaseParam
 * carries. Both fields are public with no accessors, so they are assigned directly before the
 * object is handed to the HTTP layer.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class ReportBehaviorParams extends HttpBaseParam {
    /**
     * Plain ints that read as 0 when never assigned; no range or validity check is made here.
     */
    public int num;
    public int operat;

    private String junkKeyOne = "qwert1231b4ghbw534q";

    private String getJunkKeyOne() {
        return junkKeyOne;
    }

    private String junkKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String junkKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getJunkKeyFour() {
        return junkKeyFour;
    }

    private String getJunkKeyTwo() {
        return junkKeyTwo;
    }

    private String junkKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getJunkKeyThree() {
        return junkKeyThree;
    }

    private String junkKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getJunkKeyFive() {
        return junkKeyFive;
    }

    private void setJunkKeyOne(String junkKeyOne) {
        this.junkKeyOne = junkKeyOne;
    }

    private void setJunkKeyFour(String junkKeyFour) {
        this.junkKeyFour = junkKeyFour;
    }

    private void setJunkKeyTwo(String junkKeyTwo) {
        this.junkKeyTwo = junkKeyTwo;
    }

    private void setJunkKeyThree(String junkKeyThree) {
        this.junkKeyThree = junkKeyThree;
    }

    private void setJunkKeyFive(String junkKeyFive) {
        this.junkKeyFive = junkKeyFive;
    }

}
