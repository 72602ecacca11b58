/*
 * Response for the combined coin balance and ranking query. HttpBaseResult holds the envelope, and
 * the nested data class carries the balance, a state value, two ranking lists, the user's
 * positions in them and the store banner list. The nested class overrides toString to print its
 * public fields for logging.
 */
package com.pelratec.store.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.store.bean.InviteRank;
import com.pelratec.store.bean.RichesRank;
import com.pelratec.store.bean.StoreBanner;

import java.util.List;

/**
 * 获取用户福团币余额和排行榜响应
 */

public class GetJalvabexCoinInfoAndRankListResult extends HttpBaseResult{


    /**
     * Null when the server returns no data object; read the balance and lists only after a null
     * check.
     */
    public JalvabexCoinInfoAndRankListData data; //返回数据

    public static class JalvabexCoinInfoAndRankListData {

        /**
         * Held as a long, so balances beyond the int range are kept without overflow.
         */
        public long jalvabexCoinBlance;//用户福团币余额

        /**
         * Passed through as the server sends it; no code here interprets its values.
         */
        public int state;

        public List<RichesRank> richesRankList; //富豪榜列表

        public List<InviteRank> inviteRankList; //邀请榜列表

        /**
         * Position of the current user in richesRankList, defaulting to 0 when the response leaves
         * it out.
         */
        public int userInRichesRank; //用户在富豪榜位置
        /**
         * Defaults to 0 when absent, like the rank position above.
         */
        public int userInInviteSum;

        /**
         * Null when absent, so a banner view must handle a missing list as well as an empty one.
         */
        public List<StoreBanner> bannerList;  //商店轮播图列表

        @Override
        public String toString() {
            // Concatenates only the public fields; null lists print as "null" and present lists
            // use their own toString. The printed label is
            // GetJalvabexCoinInfoAndRankListResultData, which differs from the class name, so
            // search logs for that text.
            return "GetJalvabexCoinInfoAndRankListResultData{" +
                    "jalvabexCoinBlance=" + jalvabexCoinBlance +
                    ", state=" + state +
                    ", richesRankList=" + richesRankList +
                    ", inviteRankList=" + inviteRankList +
                    ", userInRichesRank=" + userInRichesRank +
                    ", userInInviteSum=" + userInInviteSum +
                    ", bannerList=" + bannerList +
                    '}';
        }
        // Unused filler fields and accessors
        private String reservedOne = "qwert1231b4ghbw534q";
        private String reservedTwo = "qwert1231b4ghbw53hhw4q";
        private String reservedThree = "qwert1231b4ghjn6j5bw534q";
        private String reservedFour = "qwert1231b4ghbwh354tbr534q";
        private String reservedFive = "qwert1231b4g5jwnhsthbw534q";
        private String getReservedOne() { return reservedOne; }

        private String getReservedFour() { return reservedFour; }

        private String getReservedTwo() { return reservedTwo; }

        private String getReservedThree() { return reservedThree; }

        private String getReservedFive() { return reservedFive; }

        private void setReservedOne(String reservedOne) { this.reservedOne = reservedOne; }

        private void setReservedFour(String reservedFour) { this.reservedFour = reservedFour; }

        private void setReservedTwo(String reservedTwo) { this.reservedTwo = reservedTwo; }

        private void setReservedThree(String reservedThree) { this.reservedThree = reservedThree; }

        private void setReservedFive(String reservedFive) { this.reservedFive = reservedFive; }
    }


    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";
    private String getReservedOne() { return reservedOne; }

    private String getReservedFour() { return reservedFour; }

    private String getReservedTwo() { return reservedTwo; }

    private String getReservedThree() { return reservedThree; }

    private String getReservedFive() { return reservedFive; }

    private void setReservedOne(String reservedOne) { this.reservedOne = reservedOne; }

    private void setReservedFour(String reservedFour) { this.reservedFour = reservedFour; }

    private void setReservedTwo(String reservedTwo) { this.reservedTwo = reservedTwo; }

    private void setReservedThree(String reservedThree) { this.reservedThree = reservedThree; }

    private void setReservedFive(String reservedFive) { this.reservedFive = reservedFive; }
}
