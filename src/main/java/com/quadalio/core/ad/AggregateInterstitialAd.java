/*
 * Interstitial variant of the aggregate waterfall; like the video variants, it passes a null
 * container to every source.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IInterstitialAdListener;

/**
 * 插屏广告
 */
public class AggregateInterstitialAd extends BaseAggregateAd {

    public AggregateInterstitialAd(Activity activity, int spaceId, IInterstitialAdListener adListener) {
        super(activity, spaceId, null, adListener);
    }
}
