/*
 * Holds the three public inputs of a paged member query, which group, which page and how many
 * entries per page, and callers set them directly.
 */
package com.pelratec.mimc.mapping;

public class GetGroupMemberParams  {

    public long groupId;
    /**
     * pageNo and pageSize are plain ints that this class does not bound, so it accepts 0 or
     * negative values. A fresh instance has groupId 0, pageNo 0 and pageSize 0 until they are
     * assigned.
     */
    public int pageNo;
    public int pageSize;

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
