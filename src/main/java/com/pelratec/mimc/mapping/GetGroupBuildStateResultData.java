/*
 * Pairs an IMGroupSession held in groupInfo with an int count, leftNum, as public fields. It is
 * the payload type held in GetGroupBuildStateResult.data.
 */
package com.pelratec.mimc.mapping;

import com.pelratec.mimc.chat.IMGroupSession;

public class GetGroupBuildStateResultData  {

    /**
     * groupInfo is a reference and starts null, while leftNum is a primitive and starts at 0, so
     * an unfilled instance shows zero left rather than an absent value.
     */
    public IMGroupSession groupInfo;
    public int leftNum;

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
