/*
 * Request parameter model that adds two public strings, channelnum and version, to the fields
 * inherited from HttpBaseParam. The other members are private filler strings with private
 * accessors that no code outside the class can call.
 */
package com.pelratec.common.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class GetPlaqueListParam extends HttpBaseParam {
    /**
     * No constructor sets these, so both fields stay null until a caller assigns them.
     */
    public String channelnum;
    public String version;
    private String filler1 = "qwert1231b4ghbw534q";

    private String getFiller1() {
        return filler1;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";

    private String getFiller4() {
        return filler4;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    private String getFiller2() {
        return filler2;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";

    private String getFiller3() {
        return filler3;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    private String getFiller5() {
        return filler5;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }
}
