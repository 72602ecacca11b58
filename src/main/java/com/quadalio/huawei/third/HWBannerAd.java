/*
 * Loads a banner into the caller's container. onLoad configures the banner view built in the
 * constructor, swaps it into the container and starts loading. A single listener relays load,
 * failure, click, impression and close events to the base callbacks.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public class HWBannerAd extends BaseHWAd {

    /**
     * Open and leave events are ignored, and a close reports a click-close followed by finish.
     */
    protected final AdListener huAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            postReceived();
        }

        @Override
        public void onAdFailed(int i) {
            postError(new ThirdAdError(String.valueOf(i), ""));
        }

        @Override
        public void onAdClicked() {
            postClickEnter();
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdImpression() {
            postExposure();
        }

        @Override
        public void onAdLeave() {

        }

        @Override
        public void onAdClosed() {
            postClickClose();
            postFinish();
        }
    };
    private final BannerView bannerView;

    public HWBannerAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        bannerView = new BannerView(activity);
    }


    @Override
    protected void onLoad(Bundle optionBundle) {
        // Without a container there is nowhere to attach the banner, so loading stops with an
        // error before the view is touched.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }

        bannerView.setAdId(entity.adId);
        // The banner size is fixed. The refresh interval below uses integer division, so 30000 ms
        // gives 30 s, 1500 gives 1, and a missing key gives 0.
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // the interval arrives in milliseconds, the banner takes seconds
        bannerView.setBannerRefresh(optionBundle.getLong("banner_auto_refresh_interval", 0) / 1000);
        bannerView.setAdListener(huAdListener);

        AdParam adParam = new AdParam.Builder().build();

        // Clearing the container first means a repeated load leaves only this banner view inside
        // it.
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAd(adParam);
    }

    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
