/*
 * Describes a one-to-one conversation by adding the peer's display name and avatar address to the
 * fields inherited from IMSession. Both are public fields that stay null until assigned, and
 * nothing here checks them.
 */
package com.pelratec.mimc.chat;

/**
 * 单对单聊天对话
 */

public class IMSingleSession extends IMSession {
    
    public String name;  //单聊用户名
    public String userAvatar;  //单聊用户头像地址

    /**
     * These are separate from the same-named private fields in IMSession. Each class's private
     * getters read only their own copy, and every instance holds both sets.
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
