/*
 * Models the reply to a profile-edit call as an HttpBaseResult whose data payload is a
 * ModifyUserInfoWrap. That wrapper carries only the user id. Unlike LoginResult, neither class
 * here overrides toString, so printing them falls back to the inherited text.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * Adds only the data payload to the fields it inherits from HttpBaseResult.
 */
public class ModifyUserInfoResult extends HttpBaseResult {
    private String keySegment1 = "qwert1231b4ghbw534q";

    /**
     * Stays null unless something assigns it, so readers should check it before reaching into
     * userid.
     */
    public ModifyUserInfoWrap data;
    private String keySegment2 = "qwert1231b4ghbw53hhw4q";

    private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

    private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

    private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

    private String getKeySegment1() {
        return keySegment1;
    }

    private String getKeySegment4() {
        return keySegment4;
    }

    private String getKeySegment2() {
        return keySegment2;
    }

    private String getKeySegment3() {
        return keySegment3;
    }

    private String getKeySegment5() {
        return keySegment5;
    }

    private void setKeySegment1(String keySegment1) {
        this.keySegment1 = keySegment1;
    }

    private void setKeySegment4(String keySegment4) {
        this.keySegment4 = keySegment4;
    }

    private void setKeySegment2(String keySegment2) {
        this.keySegment2 = keySegment2;
    }

    private void setKeySegment3(String keySegment3) {
        this.keySegment3 = keySegment3;
    }

    private void setKeySegment5(String keySegment5) {
        this.keySegment5 = keySegment5;
    }

    /**
     * Holds a single public field, and the edited profile values themselves are not returned in
     * this shape.
     */
    public static class ModifyUserInfoWrap {
        private String keySegment1 = "qwert1231b4ghbw534q";

        /**
         * Uses the same name and String type as LoginResult.UserInfo.userid, so the two can be
         * compared directly with equals.
         */
        public String userid;
        private String keySegment2 = "qwert1231b4ghbw53hhw4q";

        private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

        private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

        private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

        private String getKeySegment1() {
            return keySegment1;
        }

        private String getKeySegment4() {
            return keySegment4;
        }

        private String getKeySegment2() {
            return keySegment2;
        }

        private String getKeySegment3() {
            return keySegment3;
        }

        private String getKeySegment5() {
            return keySegment5;
        }

        private void setKeySegment1(String keySegment1) {
            this.keySegment1 = keySegment1;
        }

        private void setKeySegment4(String keySegment4) {
            this.keySegment4 = keySegment4;
        }

        private void setKeySegment2(String keySegment2) {
            this.keySegment2 = keySegment2;
        }

        private void setKeySegment3(String keySegment3) {
            this.keySegment3 = keySegment3;
        }

        private void setKeySegment5(String keySegment5) {
            this.keySegment5 = keySegment5;
        }
    }
}
