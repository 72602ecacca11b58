/*
 * Response model for the hot topic query. HttpBaseResult is the outer wrapper, and the nested data
 * object carries the topic list.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.community.bean.HotTopic;

import java.util.List;

public class GetAllUserHotTopicResult extends HttpBaseResult {

    /**
     * Nothing here creates the data object, so it stays null unless the response fills it. Callers
     * should check it before reading topicList.
     */
    public GetAllUserHotTopicResultData data;

    /**
     * Declared static, so it can be created without an outer result instance.
     */
    public static class GetAllUserHotTopicResultData {
        /**
         * Also null unless set from outside, since this class gives it no default.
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
