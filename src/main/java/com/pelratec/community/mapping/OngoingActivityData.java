/*
 * Mutable holder for an ongoing activity: a total and a today amount kept as strings, a jump URL,
 * and an int nextTime, each with a plain getter and setter. toString wraps the three strings in
 * single quotes and prints nextTime bare. The five private string fields are reachable only
 * through private accessors inside the class.
 */
package com.pelratec.community.mapping;

public class OngoingActivityData {
    /**
     * Amounts are stored as strings, so they are kept and printed exactly as given with no numeric
     * parsing or validation; any arithmetic needs the caller to convert them, and a null stays
     * null.
     */
    private  String total ;
    private  String todayAmount ;
    private  String jumpUrl;
    /**
     * Defaults to 0 when the setter is never called.
     */
    private  int nextTime ;

    /**
     * Per-instance private strings, reachable only through the private accessors below and left
     * out of toString.
     */
    private String  seedPrimary="qwert1231b4ghbw534q";
    private String  seedQuaternary="qwert1231b4ghbwh354tbr534q";
    private String  seedSecondary="qwert1231b4ghbw53hhw4q";
    private String  seedTertiary="qwert1231b4ghjn6j5bw534q";
    private String  keyEpsilon="qwert1231b4g5jwnhsthbw534q";


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    /**
     * A null string prints as 'null' inside quotes, so it looks the same as the text null; for
     * example total "10", todayAmount "2", jumpUrl null and nextTime 30 give
     * OngoingActivityData{total='10', todayAmount='2', jumpUrl='null', nextTime=30}.
     */
    @Override
    public String toString() {
        return "OngoingActivityData{" +
                "total='" + total + '\'' +
                ", todayAmount='" + todayAmount + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", nextTime=" + nextTime +
                '}';
    }

    private String getSeedPrimary() {
        return seedPrimary;
    }

    private String getSeedQuaternary() {
        return seedQuaternary;
    }

    private String getSeedSecondary() {
        return seedSecondary;
    }

    private String getSeedTertiary() {
        return seedTertiary;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setSeedPrimary(String seedPrimary) {
        this.seedPrimary = seedPrimary;
    }

    private void setSeedQuaternary(String seedQuaternary) {
        this.seedQuaternary = seedQuaternary;
    }

    private void setSeedSecondary(String seedSecondary) {
        this.seedSecondary = seedSecondary;
    }

    private void setSeedTertiary(String seedTertiary) {
        this.seedTertiary = seedTertiary;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
