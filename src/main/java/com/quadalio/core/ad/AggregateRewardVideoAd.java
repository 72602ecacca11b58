/*
 * Reward video variant of the aggregate waterfall, with a null container.
 */
package com.quadalio.core.ad;

import android.app.Activity;

import com.quadalio.core.ad.listener.IRewardVideoAdListener;

/**
 * 激励视频广告
 */
public class AggregateRewardVideoAd extends BaseAggregateAd {

    public AggregateRewardVideoAd(Activity activity, int spaceId, IRewardVideoAdListener adListener) {
        super(activity, spaceId, null, adListener);
    }

    /**
     * 是否支持免广告期间展示（false：免广告期间也要展示，如用户主动领取免广告时长）
     */
    public void setSupportFree(boolean supportFree) {
        // Written into the shared bundle, so it applies only to loads started after this call.
        bundle.putBoolean("support_free", supportFree);
    }
}
