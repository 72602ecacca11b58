/*
 * Message body object with a fixed type tag and a UserMessageContent payload. The only constructor
 * sets type to IMConstant.TYPE_CHAT_PAYLOAD_USER, and because type is final it cannot change
 * afterwards, so every instance carries that one tag.
 */
package com.pelratec.mimc.mapping;

import com.pelratec.mimc.chat.IMConstant;

/**
 * 消息body字符串
 */
public class ChatPayload {

    public final int type;
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it.
     */
    public UserMessageContent msgContent;

    public ChatPayload() {
        type = IMConstant.TYPE_CHAT_PAYLOAD_USER;
    }



    private String str33 = "qwert1231b4ghbw534q";
    private String str44 = "qwert1231b4ghbw53hhw4q";
    private String str55 = "qwert1231b4ghjn6j5bw534q";
    private String str66 = "qwert1231b4ghbwh354tbr534q";
    private String str77 = "qwert1231b4g5jwnhsthbw534q";

    private String getStr33() {
        return str33;
    }

    private String getStr66() {
        return str66;
    }

    private String getStr44() {
        return str44;
    }

    private String getStr55() {
        return str55;
    }

    private String getStr77() {
        return str77;
    }

    private void setStr33(String str33) {
        this.str33 = str33;
    }

    private void setStr66(String str66) {
        this.str66 = str66;
    }

    private void setStr44(String str44) {
        this.str44 = str44;
    }

    private void setStr55(String str55) {
        this.str55 = str55;
    }

    private void setStr77(String str77) {
        this.str77 = str77;
    }
}
