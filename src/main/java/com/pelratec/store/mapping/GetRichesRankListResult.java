/*
 * Response for the paged riches ranking list. HttpBaseResult holds the envelope, and a nested
 * holder carries the list of RichTopListItemData entries. Its element type differs from the
 * RichesRank entries in the combined coin and ranking result, so the two lists cannot be merged
 * without conversion.
 */
package com.pelratec.store.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.me.bean.RichTopListItemData;

import java.util.List;

/**
 * @describe 领福团币首页富豪榜返回数据
 */

public class GetRichesRankListResult extends HttpBaseResult {
    /**
     * Null when the response has no data object; check it before reading the list.
     */
    public GetRichesRankListResultData data;

    /**
     * Holds only the ranking list and extends nothing, so no other payload fields are mapped.
     */
    public static class GetRichesRankListResultData {
        /**
         * Null when the response omits it; an empty page may arrive as null or as an empty list,
         * so handle both when ending pagination.
         */
        public List<RichTopListItemData> richesRankList;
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
