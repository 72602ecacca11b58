/*
 * Describes one group as plain public fields: a numeric id, a string bid, status and group-type
 * codes, a name, an image link, a member count and a topic id string.
 */
package com.pelratec.mimc.mapping;

public class GetGroupInfoResultData  {
    public long groupId;
    public String bid;
    /**
     * status and groupType are bare int codes with no constants or checks in this class, so any
     * value is accepted, and an unset field reads 0.
     */
    public int status;
    public String groupName;
    public String imgFullUrl;
    /**
     * memberNum is an int, so an unfilled instance reports 0 members.
     */
    public int memberNum;
    public String miTopicId;
    public int groupType;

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
