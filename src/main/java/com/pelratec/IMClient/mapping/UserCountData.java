/*
 * Groups a user count with a list of UserInfo entries and serves as the payload that
 * ResultUsersStruct carries in its data field. Both fields are public and start unset, with
 * userCount at 0 and list null. The class has no toString of its own, so ResultUsersStruct's
 * output shows it as class name and hash code.
 */
package com.pelratec.IMClient.mapping;

import java.util.List;

public class UserCountData {
    /**
     * Kept apart from list; nothing here ties it to list.size(), so for example userCount 50 can
     * sit beside a list of 20 entries.
     */
    public int userCount;
    /**
     * Declared as the List interface, so any implementation fits; it is null until assigned, so
     * check it before iterating.
     */
    public List<UserInfo> list;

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
