/*
 * Wraps a group count response: GroupNumResult sets the payload type of the imported
 * BaseHttpResult to its nested GroupNumResultData. The nested class holds four public primitive
 * fields, which default to zero or false when nothing assigns them. The outer and nested classes
 * each declare the same five private key fields with identical literals and private accessors,
 * kept per instance.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

public class GroupNumResult extends BaseHttpResult<GroupNumResult.GroupNumResultData> {

    /**
     * Static, so it needs no enclosing GroupNumResult instance to be created.
     */
    public static class GroupNumResultData {

        /**
         * Every field here is primitive, so none can hold null; an unset value reads as 0 or false
         * and looks the same as an explicit zero or false.
         */
        public int createNum;
        public boolean create;
        public int state;
        public int groupid;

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

    /**
     * Separate from the nested class's fields of the same names, although the literals are
     * identical.
     */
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
