/*
 * Abstract base for chat sessions. Its public fields hold the topic id used to send and receive
 * messages, the active state, the time of the last exchange and a new-message flag. It declares no
 * abstract methods, so being abstract only stops direct instantiation. IMSingleSession and
 * IMGroupSession extend it and add their own fields.
 */
package com.pelratec.mimc.chat;

/**
 * 对话信息，用于记录单对单和单对群对话
 */

public abstract class IMSession {

    public String miTopicId;    //流地址，用于收发消息
    public int activeState; //会话状态：正常、删除、隐藏
    public long recentlyActiveTime; //最近一次有消息往来的时间
    public boolean hasNewestMessage;    //对话框是否有最新消息

    /**
     * These fields are private, so subclasses cannot read them. Subclasses declare same-named
     * private fields of their own, and Java keeps each class's copy separate within every
     * instance.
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
