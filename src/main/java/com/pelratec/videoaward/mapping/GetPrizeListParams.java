/*
 * Holds request parameters for the prize list. It extends HttpBaseParam and adds one public long
 * campaignid. IAwardPresenter.getPrizeList and IAwardModel.asyncGetPrizeList take this type, and
 * that model call's listener receives a plain List<AwardPrize> rather than a result wrapper. The
 * five private strings and their private accessors sit beside that value.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

public class GetPrizeListParams extends HttpBaseParam {
    private String stringSlot1 = "qwert1231b4ghbw534q";
    private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
    private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
    private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
    private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * A primitive long, so the no-argument constructor leaves it at 0 until assigned.
     */
    public long campaignid;
    public GetPrizeListParams() {
    }

    /**
     * Implicitly calls HttpBaseParam's no-argument constructor, then stores the given id as
     * campaignid.
     */
    public GetPrizeListParams(long id) {
        this.campaignid = id;
    }
    private String getStringSlot1() {
        return stringSlot1;
    }

    private String getStringSlot4() {
        return stringSlot4;
    }

    private String getStringSlot2() {
        return stringSlot2;
    }

    private String getStringSlot3() {
        return stringSlot3;
    }

    private String getStringSlot5() {
        return stringSlot5;
    }

    private void setStringSlot1(String stringSlot1) {
        this.stringSlot1 = stringSlot1;
    }

    private void setStringSlot4(String stringSlot4) {
        this.stringSlot4 = stringSlot4;
    }

    private void setStringSlot2(String stringSlot2) {
        this.stringSlot2 = stringSlot2;
    }

    private void setStringSlot3(String stringSlot3) {
        this.stringSlot3 = stringSlot3;
    }

    private void setStringSlot5(String stringSlot5) {
        this.stringSlot5 = stringSlot5;
    }
}
