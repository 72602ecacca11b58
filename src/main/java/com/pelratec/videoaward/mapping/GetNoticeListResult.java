/*
 * Models the notice-list response. It extends HttpBaseResult and adds a public data field of the
 * nested GetNoticeListResultData type, which holds a List<Notice>. IAwardModel.asyncGetNoticeList
 * passes this whole object to its listener, while IAwardView.getNoticeListSuccess receives a
 * single installLink string instead of the list. Both classes keep five private strings with
 * private accessors.
 */
package com.pelratec.videoaward.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.videoaward.bean.Notice;

import java.util.List;

public class GetNoticeListResult extends HttpBaseResult {
    /**
     * Has no initialiser, so it is null until assigned.
     */
    public GetNoticeListResultData data;
    private String stringSlot1 = "qwert1231b4ghbw534q";
    private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
    private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
    private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
    private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Static, so instances exist independently of a GetNoticeListResult object.
     */
    public static class GetNoticeListResultData {
        /**
         * Null until assigned, since no initialiser is given.
         */
        public List<Notice> noticeList;
        private String stringSlot1 = "qwert1231b4ghbw534q";
        private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
        private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
        private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
        private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public String toString() {
            // Prints only noticeList through the list's own toString and leaves the private
            // strings out; a null list shows as "noticeList=null", because string concatenation
            // turns null into that text.
            return "GetNoticeListResultData{" +
                    "noticeList=" + noticeList +
                    '}';
        }

        private String getStringSlot1() {
            return stringSlot1;
        }

        private String getStringSlot4() {
            return stringSlot4;
        }

        private String getStringSlot2() {
            return stringSlot2;
        }

        private String getStringSlot3() {
            return stringSlot3;
        }

        private String getStringSlot5() {
            return stringSlot5;
        }

        private void setStringSlot1(String stringSlot1) {
            this.stringSlot1 = stringSlot1;
        }

        private void setStringSlot4(String stringSlot4) {
            this.stringSlot4 = stringSlot4;
        }

        private void setStringSlot2(String stringSlot2) {
            this.stringSlot2 = stringSlot2;
        }

        private void setStringSlot3(String stringSlot3) {
            this.stringSlot3 = stringSlot3;
        }

        private void setStringSlot5(String stringSlot5) {
            this.stringSlot5 = stringSlot5;
        }
    }


    /**
     * The outer private accessors touch only the outer strings, not the nested class's copies.
     */
    private String getStringSlot1() {
        return stringSlot1;
    }

    private String getStringSlot4() {
        return stringSlot4;
    }

    private String getStringSlot2() {
        return stringSlot2;
    }

    private String getStringSlot3() {
        return stringSlot3;
    }

    private String getStringSlot5() {
        return stringSlot5;
    }

    private void setStringSlot1(String stringSlot1) {
        this.stringSlot1 = stringSlot1;
    }

    private void setStringSlot4(String stringSlot4) {
        this.stringSlot4 = stringSlot4;
    }

    private void setStringSlot2(String stringSlot2) {
        this.stringSlot2 = stringSlot2;
    }

    private void setStringSlot3(String stringSlot3) {
        this.stringSlot3 = stringSlot3;
    }

    private void setStringSlot5(String stringSlot5) {
        this.stringSlot5 = stringSlot5;
    }
}
