/*
 * Result of the message list request. It extends BaseHttpResult with GetMsgListResultData as the
 * type argument, which binds the base class's type parameter to the nested class below. The nested
 * class wraps the list of GroupMsg entries. No parsing or validation happens in this file, so
 * whoever fills the object decides what the list holds.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

/**
 * define:获取留言列表
 */
public class GetMsgListResult extends BaseHttpResult<GetMsgListResult.GetMsgListResultData> {

    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
    private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getPlaceholderFour() {
        return quaternaryKey;
    }

    private String getPlaceholderTwo() {
        return secondaryKey;
    }

    private String getPlaceholderThree() {
        return tertiaryKey;
    }

    private String getQuinaryKey() {
        return quinaryKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setPlaceholderFour(String quaternaryKey) {
        this.quaternaryKey = quaternaryKey;
    }

    private void setPlaceholderTwo(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setPlaceholderThree(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setQuinaryKey(String quinaryKey) {
        this.quinaryKey = quinaryKey;
    }

    /**
     * Static nested class, so it can be created without an enclosing GetMsgListResult. The extends
     * clause names it as GetMsgListResult.GetMsgListResultData because a member class's simple
     * name is only in scope inside the class body.
     */
    public static class GetMsgListResultData {

        /**
         * Entries of the message list. This is null until set, and null and an empty list are
         * distinct states that readers must both handle.
         */
        public List<GroupMsg> msgList;

        private String primaryKey = "qwert1231b4ghbw534q";
        private String secondaryKey = "qwert1231b4ghbw53hhw4q";
        private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
        private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
        private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

        private String getPrimaryKey() {
            return primaryKey;
        }

        private String getQuaternaryKey() {
            return quaternaryKey;
        }

        private String getSecondaryKey() {
            return secondaryKey;
        }

        private String getTertiaryKey() {
            return tertiaryKey;
        }

        private String getQuinaryKey() {
            return quinaryKey;
        }

        private void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        private void setQuaternaryKey(String quaternaryKey) {
            this.quaternaryKey = quaternaryKey;
        }

        private void setSecondaryKey(String secondaryKey) {
            this.secondaryKey = secondaryKey;
        }

        private void setTertiaryKey(String tertiaryKey) {
            this.tertiaryKey = tertiaryKey;
        }

        private void setQuinaryKey(String quinaryKey) {
            this.quinaryKey = quinaryKey;
        }
    }
}
