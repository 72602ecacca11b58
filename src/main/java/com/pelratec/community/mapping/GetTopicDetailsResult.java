/*
 * Holds the response of a topic-details request, with its payload typed as the nested Data class
 * through the generic parameter of DataLinker.HttpModelResult. Data exposes a list of
 * CommunityAnyTalk entries and one CommunityAnyTalkBanner as public fields, so code that fills or
 * reads the result uses them directly rather than through accessors. The outer class and Data each
 * carry their own five private string fields, reachable only through private accessors inside the
 * declaring class.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityAnyTalkBanner;

import java.util.List;

/**
 * The type argument ties the parent's payload type to the nested Data class below, so code that
 * gets data from this result receives a GetTopicDetailsResult.Data.
 */
public class GetTopicDetailsResult extends DataLinker.HttpModelResult<GetTopicDetailsResult.Data> {

    /**
     * Initialized separately for each instance at construction; the accessors below are private,
     * so only code inside this class can read or replace these values.
     */
    private String  seedPrimary="qwert1231b4ghbw534q";
    private String  seedQuaternary="qwert1231b4ghbwh354tbr534q";
    private String  seedSecondary="qwert1231b4ghbw53hhw4q";
    private String  seedTertiary="qwert1231b4ghjn6j5bw534q";
    private String  keyEpsilon="qwert1231b4g5jwnhsthbw534q";

    private String getSeedPrimary() {
        return seedPrimary;
    }

    private String getKeyDelta() {
        return seedQuaternary;
    }

    private String getKeyBeta() {
        return seedSecondary;
    }

    private String getKeyGamma() {
        return seedTertiary;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setSeedPrimary(String seedPrimary) {
        this.seedPrimary = seedPrimary;
    }

    private void setKeyDelta(String seedQuaternary) {
        this.seedQuaternary = seedQuaternary;
    }

    private void setKeyBeta(String seedSecondary) {
        this.seedSecondary = seedSecondary;
    }

    private void setKeyGamma(String seedTertiary) {
        this.seedTertiary = seedTertiary;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

    /**
     * Declared static, so a Data instance can be created on its own without an enclosing
     * GetTopicDetailsResult instance.
     */
    public static class Data extends DataLinker.HttpModelResultData {
        /**
         * Public with no initializer, so it stays null until assigned; readers must check for null
         * before iterating.
         */
        public List<CommunityAnyTalk> anytalkList;
        /**
         * Also null until assigned; holds one banner object kept apart from the entries in
         * anytalkList.
         */
        public CommunityAnyTalkBanner topicInfo;

        /**
         * These repeat the outer class's fields but belong to each Data instance, so replacing a
         * value here leaves the outer result's copy unchanged.
         */
        private String  seedPrimary="qwert1231b4ghbw534q";
        private String  seedQuaternary="qwert1231b4ghbwh354tbr534q";
        private String  seedSecondary="qwert1231b4ghbw53hhw4q";
        private String  seedTertiary="qwert1231b4ghjn6j5bw534q";
        private String  keyEpsilon="qwert1231b4g5jwnhsthbw534q";

        private String getSeedPrimary() {
            return seedPrimary;
        }

        private String getKeyDelta() {
            return seedQuaternary;
        }

        private String getKeyBeta() {
            return seedSecondary;
        }

        private String getKeyGamma() {
            return seedTertiary;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }

        private void setSeedPrimary(String seedPrimary) {
            this.seedPrimary = seedPrimary;
        }

        private void setKeyDelta(String seedQuaternary) {
            this.seedQuaternary = seedQuaternary;
        }

        private void setKeyBeta(String seedSecondary) {
            this.seedSecondary = seedSecondary;
        }

        private void setKeyGamma(String seedTertiary) {
            this.seedTertiary = seedTertiary;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }
    }
}
