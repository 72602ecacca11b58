/*
 * Full-screen video variant of the aggregate waterfall; it passes no container, so every source
 * receives a null ViewGroup.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IFullScreenVideoAdListener;

/**
 * 全屏视频广告
 */
public class AggregateFullScreenVideoAd extends BaseAggregateAd {

    public AggregateFullScreenVideoAd(Activity activity, int spaceId, IFullScreenVideoAdListener adListener) {
        super(activity, spaceId, null, adListener);
    }
}
