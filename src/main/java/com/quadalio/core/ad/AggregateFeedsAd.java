/*
 * Builds a feeds ad request on BaseAggregateAd, with or without a container, and lets the caller
 * set how many ads to fetch.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.IAdListener;

/**
 * 信息流广告
 */
public class AggregateFeedsAd extends BaseAggregateAd {

    public AggregateFeedsAd(Activity activity, int spaceId, IAdListener adListener) {
        // The two-argument-shorter form passes a null container to the base class.
        super(activity, spaceId, null, adListener);
    }

    public AggregateFeedsAd(Activity activity, int spaceId, ViewGroup adContainer, IAdListener adListener) {
        super(activity, spaceId, adContainer, adListener);
    }

    /**
     * 设置拉取广告的条数
     *
     * @param loadCount 拉取广告的条数
     */
    public void setLoadCount(int loadCount) {
        // Written into the inherited bundle under load_count; a later call replaces the earlier
        // value.
        bundle.putInt("load_count", loadCount);
    }

}
