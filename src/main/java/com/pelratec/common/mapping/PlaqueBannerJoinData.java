/*
 * Records whether the user joined a given banner activity and when it was recorded, next to that
 * activity's showType. It is a plain value holder with getters and setters. Nothing here compares
 * dates or reads the TYPE_ constants, so any once-a-day or until-next-day logic must read joinTime
 * and showType from outside.
 */
package com.pelratec.common.mapping;

/**
 * 轮播公告 已参加/未参加 记录
 */
public class PlaqueBannerJoinData {
    private String activityName; //活动名称
    private int showType; //显示类型
    private long joinTime; //参加时间
    /**
     * The boolean field is named isJoin, but its accessors are isJoin() and setJoin(), so tools
     * that map JSON by property name see the property as "join".
     */
    private boolean isJoin; //参加

    /**
     * The argument order (name, showType, isJoin, joinTime) differs from the order in which the
     * fields are declared. Swapping the two last arguments does not compile, because one is a
     * boolean and the other a long.
     */
    public PlaqueBannerJoinData(String activityName, int showType, boolean isJoin, long joinTime) {
        this.activityName = activityName;
        this.joinTime = joinTime;
        this.showType = showType;
        this.isJoin = isJoin;
    }

    /**
     * Leaves activityName null, showType 0, joinTime 0 and isJoin false until setters are called.
     */
    public PlaqueBannerJoinData() {
    }


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    /**
     * Shows all four fields; joinTime is printed as the raw long, without formatting.
     */
    @Override
    public String toString() {
        return "PlaqueBannerJoinData{" +
                "activityName='" + activityName + '\'' +
                ", showType=" + showType +
                ", joinTime=" + joinTime +
                ", isJoin=" + isJoin +
                '}';
    }


    private String unusedKeyA = "qwert1231b4ghbw534q";

    private String getUnusedKeyA() {
        return unusedKeyA;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyA(String unusedKeyA) {
        this.unusedKeyA = unusedKeyA;
    }

    private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

    private String getUnusedKeyD() {
        return unusedKeyD;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyD(String unusedKeyD) {
        this.unusedKeyD = unusedKeyD;
    }

    private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedKeyB() {
        return unusedKeyB;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyB(String unusedKeyB) {
        this.unusedKeyB = unusedKeyB;
    }

    private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedKeyC() {
        return unusedKeyC;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyC(String unusedKeyC) {
        this.unusedKeyC = unusedKeyC;
    }

    private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getUnusedKeyE() {
        return unusedKeyE;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyE(String unusedKeyE) {
        this.unusedKeyE = unusedKeyE;
    }
}
