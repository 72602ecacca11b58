/*
 * Holds one user's profile: a numeric id, a nickname, an avatar address and a level. It appears
 * both nested in ResultMsgStruct and as list elements in UserCountData. The four fields are public
 * with no constructor or validation. Until set, the ints are 0 and the strings are null.
 */
package com.pelratec.IMClient.mapping;

public class UserInfo {
    /**
     * An unassigned instance also holds 0 here, so a value of 0 alone cannot show that an id was
     * set.
     */
    public int userid;
    public String nickname;
    /**
     * Stored as plain text; nothing here checks that it is a well-formed address.
     */
    public String avatarurl;
    /**
     * No range is enforced; any int, including a negative one, is accepted.
     */
    public int level;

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
    private String getReservedFour() {
        return reservedFour;
    }

    @SuppressWarnings("unused")
    private String getReservedTwo() {
        return reservedTwo;
    }

    @SuppressWarnings("unused")
    private String getReservedThree() {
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
    private void setReservedFour(String reservedFour) {
        this.reservedFour = reservedFour;
    }

    @SuppressWarnings("unused")
    private void setReservedTwo(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    @SuppressWarnings("unused")
    private void setReservedThree(String reservedThree) {
        this.reservedThree = reservedThree;
    }

    @SuppressWarnings("unused")
    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }
}
