/*
 * Holds five public String fields describing one topic, all null until assigned and never checked
 * here; even the member count is kept as text. Private text fields and their accessors sit beside
 * them.
 */
package com.pelratec.mimc.mapping;

/**
 * Because the count field is a String, it must be parsed before any arithmetic. For example,
 * Integer.parseInt gives 12 for the text 12, but throws NumberFormatException on empty or
 * non-numeric text.
 */
public class TopicInfo {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //话题ID
    public String topicId;
    //话题名称
    public String topicName;
    //话题成员数量
    public String memberNum;
    //群主账号
    public String ownerAccount;
    //群主uuid
    public String ownerUuid;

    private String getDefaultTextA() {
        return defaultTextA;
    }

    private String getDefaultTextD() {
        return defaultTextD;
    }

    private String getDefaultTextB() {
        return defaultTextB;
    }

    private String getDefaultTextC() {
        return defaultTextC;
    }

    private String getDefaultTextE() {
        return defaultTextE;
    }

    /**
     * Replaces this instance's field only.
     */
    private void setDefaultTextA(String defaultTextA) {
        this.defaultTextA = defaultTextA;
    }

    private void setDefaultTextD(String defaultTextD) {
        this.defaultTextD = defaultTextD;
    }

    private void setDefaultTextB(String defaultTextB) {
        this.defaultTextB = defaultTextB;
    }

    private void setDefaultTextC(String defaultTextC) {
        this.defaultTextC = defaultTextC;
    }

    private void setDefaultTextE(String defaultTextE) {
        this.defaultTextE = defaultTextE;
    }
}
