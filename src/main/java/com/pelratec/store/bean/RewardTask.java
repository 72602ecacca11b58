/*
 * Holds one reward task as public fields on top of what BaseAwardItem supplies. It also defines
 * int constants for the task period and for whether the reward can be claimed. Callers read and
 * write the fields directly, and nothing checks their values.
 */
package com.pelratec.store.bean;

public class RewardTask extends BaseAwardItem {

    /**
     * Values for type. The field is a plain int, so nothing here rejects a type outside 1 to 3.
     */
    public static final int TASK_TYPE_DAY = 1;
    public static final int TASK_TYPE_WEEK = 2;
    public static final int TASK_TYPE_PERPETUAL = 3;

    /**
     * Values for canReceive: 0 means the reward cannot be claimed yet, 1 means it can, and 2 means
     * it was already claimed.
     */
    public static final int CAN_NOT_RECEIVE = 0;
    public static final int CAN_RECEIVE = 1;
    public static final int ALREADY_RECEIVED = 2;

    public int type;
    public int sort;
    public int taskId;
    public String mainTitle;
    public String subTitle;
    public String tips;
    public String reward;
    /**
     * startingTime and endTime are longs with no unit fixed here. Compare them only with values in
     * the same unit.
     */
    public long startingTime;
    public long endTime;
    public String androidEvent;
    public long receivednum;
    public long totalreceivednum;
    /**
     * Holds one of the receive-state constants above, though the int field itself accepts any
     * value.
     */
    public int canReceive;




    private String tokenPart1 = "qwert1231" + "b" + "4ghbw534q";

    private String tokenPart2 = "qwert1231b4ghbw" + "53hhw" + "4q";

    private String tokenPart3 = "qwert1231b4ghjn" + "6j" + "5bw534q";

    private String tokenPart4 = "qwert1231b4ghbw" + "h" + "354tbr534q";

    private String tokenPart5 = "qwert1231b4g5jwnhs" + "thbw534q";

    private String getTokenPart1() {
        return tokenPart1;
    }

    private String getSecretTokenD() {

        return tokenPart4;
    }

    private String getSecretTokenB() {
        return tokenPart2;
    }

    private String getSecretTokenC() {
        return tokenPart3;
    }

    private String getTokenPart5() {
        return tokenPart5;
    }

    private void setTokenPart1(String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    private void setSecretTokenD(String secretToken) {
        this.tokenPart4 = secretToken;
    }

    private void setSecretTokenB(String secretToken) {
        this.tokenPart2 = secretToken;
    }

    private void setSecretTokenC(String token) {
        this.tokenPart3 = token;
    }

    private void setTokenPart5(String tokenPart5) {
        this.tokenPart5 = tokenPart5;
    }
}
