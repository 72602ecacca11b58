/*
 * Holds an int status code and a list of user IDs in public fields and turns them into text
 * through toString. The field stores a reference to the list, so later changes to that list appear
 * in the text.
 */
package com.pelratec.mimc.mapping;

import androidx.annotation.NonNull;

import java.util.List;

// 消息扩展字段
public class MessageExtra {

    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";

    //消息显示状态
    public int chatMessageStatus;

    //举报用户ID列表
    public List<String> reportedUserIds;

    /**
     * The androidx annotation declares a non-null result, which holds because string concatenation
     * never yields null.
     */
    @NonNull
    @Override
    public String toString() {
        // A null list prints as null. For example, status 3 with no list gives text ending in
        // chatMessageStatus=3, reportedUserIds=null}. A non-null list adds its own toString output
        // instead.
        return "MessageExtra{" +
                ", chatMessageStatus=" + chatMessageStatus +
                ", reportedUserIds=" + reportedUserIds +
                '}';
    }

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
     * Changes this instance's field only.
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
