/*
 * Splash variant of the aggregate waterfall; sources render into the given container and report
 * through an ISplashAdListener.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.ISplashAdListener;

/**
 * 开屏广告
 */
public class AggregateSplashAd extends BaseAggregateAd {

    public AggregateSplashAd(Activity activity, int spaceId, ViewGroup adContainer, ISplashAdListener adListener) {
        super(activity, spaceId, adContainer, adListener);
    }
}
