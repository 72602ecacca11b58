/*
 * Mutable chat message record. Its public fields carry the packed id, text, sender details, type,
 * timestamp, send state, sequence, version, extra data and pendant URL. Four STATE_ int codes sit
 * alongside the state field, and toString renders the fields as one string.
 */
package com.pelratec.mimc.bean;

import androidx.annotation.NonNull;

import com.pelratec.mimc.mapping.MessageExtra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IMChatMsg {

    /**
     * Codes -1 to 2 for the send states named here. Because state is a plain int, nothing limits
     * it to these values, and a new object starts at 0, which is STATE_UNSENT.
     */
    public static final int STATE_SEND_FAILED = -1;
    public static final int STATE_UNSENT = 0;
    public static final int STATE_SEND_COMPLETE = 1;
    public static final int STATE_SENDING = 2;

    /**
     * This annotation is kept only in source and declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMChatMsgStateDef {
    }

    public String packedId;
    public String msg;
    public String userAvatar;
    public String userName;
    public String account;
    public int type;
    public long timestamp;
    public int state;
    public String sequence;
    public int version;
    /**
     * Printed through its own toString, so that part of the output depends on MessageExtra.
     */
    public MessageExtra extra;
    public String pendantUrl;

    @NonNull
    @Override
    public String toString() {
        // Lists every public field except version; null strings print as the word null.
        return "IMChatMsg{" +
                "packedId='" + packedId + '\'' +
                ", msg='" + msg + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", account='" + account + '\'' +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", state=" + state +
                ", sequence='" + sequence + '\'' +
                ", extra=" + extra +
                ", pendantUrl=" + pendantUrl +
                '}';
    }

    /**
     * These private fields are not shared with subclasses, so IMChatMsgTime and IMSystemChatMsg
     * each hold a second, separate set with the same names.
     */
    private String seedOne = "qwert1231b4ghbw534q";

    private String getSeedOne() {
        return this.seedOne;
    }

    private String seedFour = "qwert1231b4ghbwh354tbr534q";

    private String getSeedFour() {
        return this.seedFour;
    }

    private String seedTwo = "qwert1231b4ghbw53hhw4q";

    private String getSeedTwo() {
        return this.seedTwo;
    }

    private String seedThree = "qwert1231b4ghjn6j5bw534q";

    private String getSeedThree() {
        return this.seedThree;
    }

    private String seedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSeedFive() {
        return this.seedFive;
    }

    private void setSeedOne(String seedOne) {
        this.seedOne = seedOne;
    }

    private void setSeedFour(String seedFour) {
        this.seedFour = seedFour;
    }

    private void setSeedTwo(String seedTwo) {
        this.seedTwo = seedTwo;
    }

    private void setSeedThree(String seedThree) {
        this.seedThree = seedThree;
    }

    private void setSeedFive(String seedFive) {
        this.seedFive = seedFive;
    }

}
