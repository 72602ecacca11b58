/*
 * Describes one banner of a community activity: title, image and link addresses, status and type
 * codes, a time window, a click count and colour strings. It does not extend CommunityRecItem, so
 * it cannot sit in the recommendation list directly; CommunityNewestActivityItem holds a list of
 * these.
 */
package com.pelratec.community.bean;

public class CommunityNewestActivityBannerData {

    public long id;
    public String title;
    public String imgurl;
    public String linkUrl;
    /**
     * An int code with no constants defined here, and the same holds for type below.
     */
    public int status;
    public long createTime;
    public long updateTime;
    /**
     * startTime and endTime are longs; no check here keeps startTime at or before endTime.
     */
    public long startTime;
    public long endTime;
    public int type;
    /**
     * A long, so very large click totals still fit.
     */
    public long clickNum;
    /**
     * Colours are kept as text and are not parsed here, so a malformed value is only caught where
     * it is used.
     */
    public String color;
    public String bgColor;
    public String secondTitle;
    public String imgHead;

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
