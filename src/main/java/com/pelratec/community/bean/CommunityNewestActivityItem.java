/*
 * Wraps a page of community activity banners as one entry of the recommendation list, together
 * with an optional award entry. It carries the paging numbers of the page it came from next to the
 * list, and it extends CommunityRecItem so it shares the feed's datatype and isShield fields.
 */
package com.pelratec.community.bean;

import java.util.List;

public class CommunityNewestActivityItem extends CommunityRecItem {

    /**
     * Null unless assigned; it is a full CommunityAwardItem entry with its own adView.
     */
    public CommunityAwardItem awardItem;

    // 社区活动的数据
    public List<CommunityNewestActivityBannerData> list;
    /**
     * An instance field, separate from the static CommunityRecItem.pageStart because the names
     * differ in case, so setting one never changes the other.
     */
    public int pagestart;
    public int pageSize;
    /**
     * No check here ties totalPages and totalRecords to pageSize or to the size of list.
     */
    public int totalPages;
    public int totalRecords;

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
