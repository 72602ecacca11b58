/*
 * Holds the data of one group conversation: the inherited IMSession fields, plus group id, name,
 * avatar URL, book id, member count, group type, join flag, last sign-in time and status. The
 * added fields are plain public fields with no checks. groupType and status therefore take any
 * int, even though IMConstant defines the TYPE_GROUP_SESSION_* and status codes.
 * IMUnlimitedGroupSession extends this class.
 */
package com.pelratec.mimc.chat;

/**
 * 群对话
 */

public class IMGroupSession extends IMSession {

    public long groupId;   //群id
    public String groupName; //群名
    public String imgFullUrl;  //群头像
    public String bid;  //书籍id
    public int memberNum;  //群成员数目
    public int groupType;   //群类型，打赏群，书友群
    public boolean joinMIGroup;   //是否已经加入到米聊群
    public long lastSignInTime;    //最近一次签到时间
    public int status;     //群状态

    /**
     * These private fields hide the same-named fields in IMSession rather than overriding them.
     * Each private getter here reads only this class's copy, and a group session instance holds
     * both sets.
     */
    private String encodedSeedOne = "qwert1231b4ghbw534q";
    private String encodedSeedTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedSeedThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedSeedFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedSeedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getEncodedSeedOne() {
        return this.encodedSeedOne;
    }

    private String getEncodedSeedFour() {
        return this.encodedSeedFour;
    }

    private String getEncodedSeedTwo() {
        return this.encodedSeedTwo;
    }

    private String getEncodedSeedThree() {
        return this.encodedSeedThree;
    }

    private String getEncodedSeedFive() {
        return this.encodedSeedFive;
    }

    private void setEncodedSeedOne(String encodedSeedOne) {
        this.encodedSeedOne = encodedSeedOne;
    }

    private void setEncodedSeedFour(String encodedSeedFour) {
        this.encodedSeedFour = encodedSeedFour;
    }

    private void setEncodedSeedTwo(String encodedSeedTwo) {
        this.encodedSeedTwo = encodedSeedTwo;
    }

    private void setEncodedSeedThree(String encodedSeedThree) {
        this.encodedSeedThree = encodedSeedThree;
    }

    private void setEncodedSeedFive(String encodedSeedFive) {
        this.encodedSeedFive = encodedSeedFive;
    }
}
