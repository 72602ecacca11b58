/*
 * Banner variant of the aggregate waterfall; sources render into the given container and report
 * through an IBannerAdListener.
 */
package com.quadalio.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.core.ad.listener.IBannerAdListener;

/**
 * 横幅广告
 */
public class AggregateBannerAd extends BaseAggregateAd {

    public AggregateBannerAd(Activity activity, int spaceId, ViewGroup adContainer, IBannerAdListener adListener) {
        super(activity, spaceId, adContainer, adListener);
    }

    /**
     * 设置SDK自动轮播的间隔（秒），0为不轮播
     */
    public void setAutoRefreshInterval(int autoRefreshInterval) {
        // Stored in the bundle that is handed to each source's load, so it must be set before
        // load() to reach those requests.
        bundle.putInt("banner_auto_refresh_interval", autoRefreshInterval);
    }
}
