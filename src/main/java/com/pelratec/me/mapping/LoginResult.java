/*
 * Models the reply to a login call as an HttpBaseResult with a data payload. The payload nests
 * three levels: LoginResult holds a UserInfoWrap, which holds a UserInfo, a PrivilegeTimeInfo and
 * a changeToken string. The classes are plain holders with public fields. Their toString methods
 * chain downward, so printing a LoginResult prints the whole tree, and any null part appears as
 * "null".
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * Whatever fields HttpBaseResult declares are not part of this class's toString, which prints only
 * data.
 */
public class LoginResult extends HttpBaseResult {

    /**
     * Stays null unless something assigns it, and then toString prints "data=null".
     */
    public UserInfoWrap data;

    private String keySegment1 = "qwert1231b4ghbw534q";

    private String keySegment2 = "qwert1231b4ghbw53hhw4q";

    private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

    private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

    private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Does not call super.toString, so inherited result fields are left out of the text.
     */
    @Override
    public String toString() {
        return "LoginResult{" +
                "data=" + data +
                '}';
    }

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
     * Bundles the user profile with the privilege time and a change token under a single data
     * object.
     */
    public static class UserInfoWrap {

        public UserInfo userInfo;

        /**
         * This token is not printed by the toString below, so it never shows up in logged output
         * of the wrapper.
         */
        public String changeToken;

        public PrivilegeTimeInfo privilegeTimeInfo;

        /**
         * Builds its text from the toString of userInfo and privilegeTimeInfo, so the output nests
         * their full text inside.
         */
        @Override
        public String toString() {
            return "UserInfoWrap{" +
                    "userInfo=" + userInfo +
                    ", privilegeTimeInfo=" + privilegeTimeInfo +
                    '}';
        }

        private String keySegment1 = "qwert1231b4ghbw534q";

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

    /**
     * Flat profile record returned at login. It includes identity, level, score, theme and frame
     * ids, state, image urls, registration time, signature and a password-empty flag.
     */
    public static class UserInfo {

        public String userid;

        private String keySegment1 = "qwert1231b4ghbw534q";

        private String keySegment2 = "qwert1231b4ghbw53hhw4q";

        private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

        private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

        private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

        public String nickname;

        public int sex;

        /**
         * This method uses fields declared further down the class, which Java permits for instance
         * fields read inside a method. The isPwEmpty field is not included in the output.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "userid='" + userid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", zone='" + zone + '\'' +
                    ", score=" + score +
                    ", levelid=" + levelid +
                    ", levelname='" + levelname + '\'' +
                    ", secret='" + secret + '\'' +
                    ", themeid=" + themeid +
                    ", headframeid=" + headframeid +
                    ", state=" + state +
                    ", portraiturl='" + portraiturl + '\'' +
                    ", bgurl='" + bgurl + '\'' +
                    ", registTime=" + registTime +
                    ", signature='" + signature + '\'' +
                    '}';
        }

        public String zone;

        /**
         * Declared long, unlike the int score in LevelInfo, so copying it there needs a narrowing
         * cast that wraps values beyond the int range.
         */
        public long score;

        public String levelname;

        public String secret;

        public int themeid;

        public int headframeid;

        public int state;

        public String portraiturl;
        public String bgurl;
        public long registTime;

        public String signature;

        /**
         * Not printed by toString, unlike the other profile fields.
         */
        public boolean isPwEmpty;

        /**
         * Declared after toString yet printed by it.
         */
        public int levelid;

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

    /**
     * Holds only the endtime of a privilege period. Its unit is not defined by anything here.
     */
    public static class PrivilegeTimeInfo {

        public long endtime;

        /**
         * Prints only endtime, so a zero value shows as "endtime=0" when the field was never set.
         */
        @Override
        public String toString() {
            return "PrivilegeTimeInfo{" +
                    "endtime=" + endtime +
                    '}';
        }

        private String keySegment1 = "qwert1231b4ghbw534q";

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
