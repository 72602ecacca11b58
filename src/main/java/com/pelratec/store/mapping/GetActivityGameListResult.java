/*
 * Response for the same campaign list as AwardGameResult, built on the library's HttpBaseResult
 * instead of DataLinker. The payload is held in a public data field whose nested class is a plain
 * static class with the same poster URL and AwardGame list. Code that switches between the two
 * result types must read the same two fields from different holder classes.
 */
package com.pelratec.store.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.store.bean.AwardGame;

import java.util.List;

/**
 * @describe 福团大赠送返回类
 */

public class GetActivityGameListResult extends HttpBaseResult {

    /**
     * Null when the response carries no data object, so check it before reading posterImgurl or
     * campaignList.
     */
    public ActivityGameListData data;

    /**
     * Extends nothing, so no base payload fields exist here; only the two public fields below are
     * mapped.
     */
    public static class ActivityGameListData {
        public String posterImgurl;//返回主图
        /**
         * Holds the same element type as AwardGameResult.Data, so entries from either response can
         * feed the same list code; it stays null when absent.
         */
        public List<AwardGame> campaignList;//返回列表

        // Unused filler fields and accessors
        private String reservedOne = "qwert1231b4ghbw534q";
        private String reservedTwo = "qwert1231b4ghbw53hhw4q";
        private String reservedThree = "qwert1231b4ghjn6j5bw534q";
        private String reservedFour = "qwert1231b4ghbwh354tbr534q";
        private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

        private String getReservedOne() {
            return reservedOne;
        }

        private String getReservedFour() {
            return reservedFour;
        }

        private String getReservedTwo() {
            return reservedTwo;
        }

        private String getReservedThree() {
            return reservedThree;
        }

        private String getReservedFive() {
            return reservedFive;
        }

        private void setReservedOne(String reservedOne) {
            this.reservedOne = reservedOne;
        }

        private void setReservedFour(String reservedFour) {
            this.reservedFour = reservedFour;
        }

        private void setReservedTwo(String reservedTwo) {
            this.reservedTwo = reservedTwo;
        }

        private void setReservedThree(String reservedThree) {
            this.reservedThree = reservedThree;
        }

        private void setReservedFive(String reservedFive) {
            this.reservedFive = reservedFive;
        }
    }


    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedOne() {
        return reservedOne;
    }

    private String getReservedFour() {
        return reservedFour;
    }

    private String getReservedTwo() {
        return reservedTwo;
    }

    private String getReservedThree() {
        return reservedThree;
    }

    private String getReservedFive() {
        return reservedFive;
    }

    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    private void setReservedFour(String reservedFour) {
        this.reservedFour = reservedFour;
    }

    private void setReservedTwo(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }

    private void setReservedThree(String reservedThree) {
        this.reservedThree = reservedThree;
    }

    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }


}
