/*
 * HTTP result type that extends HttpBaseResult and nests one InviteInfoResultData holding the
 * banner list, the invite code, a guide entry and the score info. Callers reach everything through
 * public fields, result.data and then its members, so each level can be null if it was never
 * assigned. The outer and the nested class each have five private string fields with private
 * accessors, which only their own class can reach.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.me.bean.InviteBanner;

import java.util.List;

public class InviteInfoResult extends HttpBaseResult{
    /**
     * Null until assigned; check it before reading any nested field.
     */
    public InviteInfoResultData data;

    /**
     * Static nested class, so it can be created without an enclosing InviteInfoResult instance.
     */
    public static class InviteInfoResultData {
        /**
         * Typed as InviteBanner from the bean package, not the BannerData that InviteBannerMap
         * uses, so the two banner lists cannot be assigned to each other.
         */
        public List<InviteBanner> bannerList;
        /**
         * This field, myfindpath and myscore stay null, like bannerList, when never set.
         */
        public InviteShortCodeMap inviteInfo;
        public InviteGuideMap myfindpath;
        public InviteInfoMap myscore;

        private String key1 = "qwert1231b4ghbw534q";
        private String key2 = "qwert1231b4ghbw53hhw4q";
        private String key3 = "qwert1231b4ghjn6j5bw534q";
        private String key4 = "qwert1231b4ghbwh354tbr534q";
        private String key5 = "qwert1231b4g5jwnhsthbw534q";

        private String getKey1() {
            return key1;
        }

        private String getKey4() {
            return key4;
        }

        private String getKey2() {
            return key2;
        }

        private String getKey3() {
            return key3;
        }

        private String getKey5() {
            return key5;
        }

        private void setKey1(String key1) {
            this.key1 = key1;
        }

        private void setKey4(String key4) {
            this.key4 = key4;
        }

        private void setKey2(String key2) {
            this.key2 = key2;
        }

        private void setKey3(String key3) {
            this.key3 = key3;
        }

        private void setKey5(String key5) {
            this.key5 = key5;
        }
    }


    private String key1 = "qwert1231b4ghbw534q";
    private String key2 = "qwert1231b4ghbw53hhw4q";
    private String key3 = "qwert1231b4ghjn6j5bw534q";
    private String key4 = "qwert1231b4ghbwh354tbr534q";
    private String key5 = "qwert1231b4g5jwnhsthbw534q";

    private String getKey1() {
        return key1;
    }

    private String getKey4() {
        return key4;
    }

    private String getKey2() {
        return key2;
    }

    private String getKey3() {
        return key3;
    }

    private String getKey5() {
        return key5;
    }

    private void setKey1(String key1) {
        this.key1 = key1;
    }

    private void setKey4(String key4) {
        this.key4 = key4;
    }

    private void setKey2(String key2) {
        this.key2 = key2;
    }

    private void setKey3(String key3) {
        this.key3 = key3;
    }

    private void setKey5(String key5) {
        this.key5 = key5;
    }
}
