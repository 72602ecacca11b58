/*
 * Describes one message result, adding its text, a user's details, a timestamp and a room id to
 * the fields of BaseResultStruct. No constructor or accessor exists for these fields, so every one
 * is public and set by direct assignment. Until assigned, the reference fields are null and
 * timeStamp is 0.
 */
package com.pelratec.IMClient.mapping;

public class ResultMsgStruct extends BaseResultStruct {
    public String content;
    /**
     * Holds a whole UserInfo record rather than an id, so userid, nickname, avatarurl and level
     * travel together with the message.
     */
    public UserInfo userInfo;
    /**
     * A long, so values beyond the int range fit; this class does not fix the unit.
     */
    public long timeStamp;
    public String roomId;

    // Filler values; only the private accessors below touch them.
    @SuppressWarnings("unused")
    private String reservedOne = "qwert1231b4ghbw534q";
    @SuppressWarnings("unused")
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    @SuppressWarnings("unused")
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    @SuppressWarnings("unused")
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    @SuppressWarnings("unused")
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    @SuppressWarnings("unused")
    private String getReservedOne() {
        return reservedOne;
    }

    @SuppressWarnings("unused")
    private String getUnusedText4() {
        return reservedFour;
    }

    @SuppressWarnings("unused")
    private String getUnusedText2() {
        return reservedTwo;
    }

    @SuppressWarnings("unused")
    private String getUnusedText3() {
        return reservedThree;
    }

    @SuppressWarnings("unused")
    private String getReservedFive() {
        return reservedFive;
    }

    @SuppressWarnings("unused")
    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    @SuppressWarnings("unused")
    private void setUnusedText4(String unusedText4) {
        this.reservedFour = unusedText4;
    }

    @SuppressWarnings("unused")
    private void setUnusedText2(String unusedText2) {
        this.reservedTwo = unusedText2;
    }

    @SuppressWarnings("unused")
    private void setUnusedText3(String unusedText3) {
        this.reservedThree = unusedText3;
    }

    @SuppressWarnings("unused")
    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }
}
