/*
 * Groups four invite-related mapping objects into one holder: guide, short code, info and banner.
 * The fields are public with no accessors, and the no-argument constructor leaves all four null
 * until they are assigned, so readers must handle a null for any part.
 */
package com.pelratec.me.mapping;

public class ScoreAndGuideMap {
    public InviteGuideMap friendMap;

    public InviteShortCodeMap shortCodeMap;

    public InviteInfoMap infoMap;

    public InviteBannerMap bannerMap;

    /**
     * Declaring this constructor keeps a public no-argument constructor available even if other
     * constructors are added later.
     */
    public ScoreAndGuideMap() {
    }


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
