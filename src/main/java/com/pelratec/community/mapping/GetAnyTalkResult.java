/*
 * Response model for the any-talk query. The outer result holds a data object that returns an
 * any-talk list and a topic list together in one response. The data object also inherits from
 * DataLinker.HttpModelResultData.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.common.DataLinker;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.HotTopic;

import java.util.List;

public class GetAnyTalkResult extends HttpBaseResult {
    /**
     * Null unless the response fills it, because nothing here creates it.
     */
    public GetAnyTalkResultData data;

    /**
     * Extends DataLinker.HttpModelResultData, so the data object gets that type's members
     * alongside its two lists.
     */
    public static class GetAnyTalkResultData extends DataLinker.HttpModelResultData {
        /**
         * Null unless set from outside. Nothing here gives it an empty default.
         */
        public List<CommunityAnyTalk> anytalkList;
        /**
         * Arrives with the same response as anytalkList, and is likewise null unless set.
         */
        public List<HotTopic> topicList;
        
        private String reserveKeyA;           //保留字段A
        private String reserveKeyD;           //保留字段D
        private String reserveKeyB;           //保留字段B
        private String reserveKeyC;           //保留字段C
        private String reserveKeyE;           //保留字段E

        {
            reserveKeyA = "qwert1231b4ghbw534q";
            reserveKeyB = "qwert1231b4ghbw53hhw4q";
            reserveKeyC = "qwert1231b4ghjn6j5bw534q";
            reserveKeyD = "qwert1231b4ghbwh354tbr534q";
            reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
        }

        private String getReserveKeyA() {
            return reserveKeyA;
        }

        private String getKeyDelta() {
            return reserveKeyD;
        }

        private String getKeyBeta() {
            return reserveKeyB;
        }

        private String getKeyGamma() {
            return reserveKeyC;
        }

        private String getReserveKeyE() {
            return reserveKeyE;
        }

        private void setReserveKeyA(String reserveKeyA) {
            this.reserveKeyA = reserveKeyA;
        }

        private void setKeyDelta(String reserveKeyD) {
            this.reserveKeyD = reserveKeyD;
        }

        private void setKeyBeta(String reserveKeyB) {
            this.reserveKeyB = reserveKeyB;
        }

        private void setKeyGamma(String reserveKeyC) {
            this.reserveKeyC = reserveKeyC;
        }

        private void setReserveKeyE(String reserveKeyE) {
            this.reserveKeyE = reserveKeyE;
        }
    }

    private String reserveKeyA;           //保留字段A
    private String reserveKeyD;           //保留字段D
    private String reserveKeyB;           //保留字段B
    private String reserveKeyC;           //保留字段C
    private String reserveKeyE;           //保留字段E

    {
        reserveKeyA = "qwert1231b4ghbw534q";
        reserveKeyB = "qwert1231b4ghbw53hhw4q";
        reserveKeyC = "qwert1231b4ghjn6j5bw534q";
        reserveKeyD = "qwert1231b4ghbwh354tbr534q";
        reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getReserveKeyA() {
        return reserveKeyA;
    }

    private String getReserveKeyD() {
        return reserveKeyD;
    }

    private String getReserveKeyB() {
        return reserveKeyB;
    }

    private String getReserveKeyC() {
        return reserveKeyC;
    }

    private String getReserveKeyE() {
        return reserveKeyE;
    }

    private void setReserveKeyA(String reserveKeyA) {
        this.reserveKeyA = reserveKeyA;
    }

    private void setReserveKeyD(String reserveKeyD) {
        this.reserveKeyD = reserveKeyD;
    }

    private void setReserveKeyB(String reserveKeyB) {
        this.reserveKeyB = reserveKeyB;
    }

    private void setReserveKeyC(String reserveKeyC) {
        this.reserveKeyC = reserveKeyC;
    }

    private void setReserveKeyE(String reserveKeyE) {
        this.reserveKeyE = reserveKeyE;
    }
}
