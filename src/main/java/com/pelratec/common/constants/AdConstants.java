/*
 * Collects ad-related numeric limits as public static final fields that need no instance. Hour
 * counts are ints, while the durations are longs built with int arithmetic: 3 * 24 * 60 * 60 *
 * 1000 = 259,200,000 and 10 * 1000 = 10,000. Both stay below the int maximum of 2,147,483,647, so
 * widening to long loses nothing. MAX_FREE_AD_HOUR_COUNT of 72 hours spans the same three days.
 */
package com.pelratec.common.constants;

public class AdConstants {

    private String sampleValueOne = "qwert1231b4ghbw534q";
    private  String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
    private  String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
    private  String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
    private  String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The literal exceeds the int range, so the L suffix is required; without it the code does not
     * compile.
     */
    public static final long FREE_INTERSTITIAL_AD_REGISTER_TIME = 1579449600000L;
    /**
     * 最大免广告时长（单位：小时）
     */
    public static final int MAX_FREE_AD_HOUR_COUNT = 72;
    /**
     * 观看激励视频的免广告时长（单位： 小时）
     */
    public static final int WATCH_VIDEO_REWARD_FREE_AD_HOURS = 1;
    /**
     * 观看激励视频最小时长限制
     */
    public static final long MIN_INCENTIVE_VIDEO_LIMIT_DURATION = 10 * 1000;
    /**
     * 新用户免广告3天
     */
    public static final long NEW_USER_FREE_AD_DAYS = 3 * 24 * 60 * 60 * 1000;

    private  String getSampleValueOne() {
        return sampleValueOne;
    }

    private  String getSampleValueFour() {
        return sampleValueFour;
    }

    private  String getSampleValueTwo() {
        return sampleValueTwo;
    }

    private  String getSampleValueThree() {
        return sampleValueThree;
    }

    private String getSampleValueFive() {
        return sampleValueFive;
    }

    private void setSampleValueOne(String sampleValueOne) {
        this.sampleValueOne = sampleValueOne;
    }

    private void setSampleValueFour(String sampleValueFour) {
        this.sampleValueFour = sampleValueFour;
    }

    private void  setSampleValueTwo(String sampleValueTwo) {
        this.sampleValueTwo = sampleValueTwo;
    }

    private void setSampleValueThree(String sampleValueThree) {
        this.sampleValueThree = sampleValueThree;
    }

    private void setSampleValueFive(String sampleValueFive) {
        this.sampleValueFive = sampleValueFive;
    }
}
