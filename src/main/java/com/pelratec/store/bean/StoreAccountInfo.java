/*
 * Bundles the store page data: the user's coin balance, their places in the riches and invite
 * rankings, an account state flag, and lists of banners and ranking rows. It is the value passed
 * to IGetJalvabexCoinInfoAndRankListView.getJalvabexCoinInfoAndRankListSuccess.
 */
package com.pelratec.store.bean;

import java.util.List;

public class StoreAccountInfo {

    /**
     * Values for state. An int outside 0 and 1 is not rejected here, and a new instance starts
     * with state 0.
     */
    public static final int STATE_EXCEPTION = 0;
    public static final int STATE_NORMAL = 1;

    public long jalvabexCoinBlance;
    public int userInRichesRank;
    public int userInInviteSum;
    public int state;
    /**
     * The three lists have no initializer, so each stays null until assigned. Callers must handle
     * null as well as empty.
     */
    public List<StoreBanner> bannerList;
    public List<RichesRank> richesRankList;
    public List<InviteRank> inviteRankList;



    private String tokenPart1 = "qwert1231" + "b" + "4ghbw534q";

    private String tokenPart2 = "qwert1231b4ghbw" + "53hhw" + "4q";

    private String tokenPart3 = "qwert1231b4ghjn" + "6j" + "5bw534q";

    private String tokenPart4 = "qwert1231b4ghbw" + "h" + "354tbr534q";

    private String tokenPart5 = "qwert1231b4g5jwnhs" + "thbw534q";

    private String getTokenPart1() {
        return tokenPart1;
    }

    private String getTokenPart4() {

        return tokenPart4;
    }

    private String getTokenPart2() {
        return tokenPart2;
    }

    private String getTokenPart3() {
        return tokenPart3;
    }

    private String getTokenPart5() {
        return tokenPart5;
    }

    private void setTokenPart1(String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    private void setTokenPart4(String tokenPart4) {
        this.tokenPart4 = tokenPart4;
    }

    private void setTokenPart2(String tokenPart2) {
        this.tokenPart2 = tokenPart2;
    }

    private void setTokenPart3(String tokenPart3) {
        this.tokenPart3 = tokenPart3;
    }

    private void setTokenPart5(String tokenPart5) {
        this.tokenPart5 = tokenPart5;
    }
}
