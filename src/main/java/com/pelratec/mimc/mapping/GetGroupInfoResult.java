/*
 * Extends HttpBaseResult with a public list of IMGroupSession entries in data, so one result can
 * carry any number of group sessions, including none. The element type is IMGroupSession, not the
 * GetGroupInfoResultData class from this package.
 */
package com.pelratec.mimc.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.mimc.chat.IMGroupSession;

import java.util.List;

public class GetGroupInfoResult extends HttpBaseResult {

    /**
     * data starts null, which differs from an empty list, so a reader must treat null and zero
     * entries as two separate cases before iterating.
     */
    public List<IMGroupSession> data;

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

}
