/*
 * Holds one message record in public String fields that callers read and assign directly. There is
 * no constructor, validation or derived value, so a new instance has every public field null. Five
 * private text fields keep fixed starting literals and are reachable only through the private
 * accessors below.
 */
package com.pelratec.mimc.mapping;

public class LastMessage {
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //消息内容
    public String payload;
    //消息ID
    public String sequence;
    // 消息会话发送方的ID
    public String fromAccount;

    //消息业务类型
    public String bizType;

    //消息会话发送方的uuid
    public String fromUuid;
    // 可以用做客户端的扩展信息
    public String msgExtra;

    /**
     * Private accessors like this one can be called only from inside the class. Each getter
     * returns one field, and each setter replaces that field for this instance alone.
     */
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
