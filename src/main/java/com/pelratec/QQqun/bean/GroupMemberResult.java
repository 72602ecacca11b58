/*
 * Models the result of a group member request: GroupMemberResult sets the generic payload of the
 * imported BaseHttpResult to its nested GroupMemberResultData, which holds the member list. The
 * outer class and the nested class each declare the same five key fields with the same string
 * literals. Each field has a private getter and setter, and every instance gets its own copies
 * when it is constructed.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

public class GroupMemberResult extends BaseHttpResult<GroupMemberResult.GroupMemberResultData> {

    public static class GroupMemberResultData {
        /**
         * Has no initializer, so it stays null until something assigns it; code that reads it has
         * to handle null as well as an empty list.
         */
        public List<GroupMember> memberList;

        /**
         * These literals match the outer class's key fields character for character, but the two
         * sets are separate instance fields, so changing one leaves the other unchanged.
         */
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";

        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        /**
         * These accessors are private, so Java allows direct calls to them only from inside the
         * body of GroupMemberResult, and that body includes this nested class.
         */
        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }
    }

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";

    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
