/*
 * Describes one invite reward entry: when it was granted, which invited user it came from, its
 * review state and its amount. Lists of these are passed to
 * IDrawMoneyView.refreshDrawMoneyRecords.
 */
package com.pelratec.store.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserInviteRewardRecord {

    /**
     * Values for state start at 1. A newly built record has state 0, which matches none of them.
     */
    public static final int STATE_UNDER_REVIEW = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;

    public long rewardTime;
    public long inviteUserid;
    /**
     * Marks state as a draw-money state. The annotation declares no elements, so by itself it does
     * not limit which ints the field holds.
     */
    @DrawMoneyStateDef
    public int state;
    /**
     * This is a double, so sums of many amounts can pick up binary rounding error.
     */
    public double amount;

    /**
     * RUNTIME retention keeps this marker readable through reflection on the state field.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DrawMoneyStateDef {
    }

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
