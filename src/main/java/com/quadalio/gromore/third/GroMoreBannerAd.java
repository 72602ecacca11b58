/*
 * Loads a GroMore banner and places its view directly in the container. Each onLoadGM creates a
 * new banner ad and keeps the previous one as the old ad until the outcome is known. On success
 * the old ad is destroyed and the container's views are replaced by the new banner view. On
 * failure the new ad is destroyed and the old one becomes current again. onAdLoaded also attaches
 * a listener that forwards show, click and close events, records the eCPM and posts received;
 * onDestroy releases both ads.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GroMoreBannerAd extends BaseGroMoreAd implements GMBannerAdLoadCallback {

    public static final String TAG = "GroMoreBannerAd";

    public GroMoreBannerAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    private GMBannerAd mTTBannerViewAd;
    private GMBannerAd mOldTTBannerViewAd;
    private boolean downloadType;

    @Override
    protected void onLoadGM(Bundle bundle) {
        // Kept as a field and mapped to download type 1 or 0 in the slot.
        downloadType = bundle.getBoolean("download_type", false);
        bundle.getInt("banner_auto_refresh_interval", 0);

        float ratioW = entity.ratioW <= 0 ? 1 : entity.ratioW;
        float ratioH = entity.ratioH <= 0 ? 0 : entity.ratioH;

        // Unlike the native loader, this converts the container width to dp before sizing, so the
        // image size below is passed without further conversion.
        float[] size = Util.calculateWHRatioOfWidth(ratioW, ratioH, Util.pxToDip(activity, entity.containerWidth));

        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize((int) size[0], (int) size[1])
                //增加音量设置
                .setMuted(true)
                .setVolume(0.0f).setAllowShowCloseBtn(true).setDownloadType(downloadType ? 1 : 0)
                .build();


        GMBannerAd bannerAd = new GMBannerAd(activity, entity.adId);

        //保留旧的广告，待新广告展示后再销毁
        this.mOldTTBannerViewAd = mTTBannerViewAd;
        // The new ad becomes current before loading so the callbacks act on it. If a previous load
        // is still pending, its ad is the one kept as the old ad.
        mTTBannerViewAd = bannerAd;

        bannerAd.loadAd(gmAdSlotBanner, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广告
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        destroyOldTTBannerViewAd();
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        LogUtils.e(TAG, "onAdFailedToLoad adError=" + adError.toString());
        //加载失败时恢复仍在展示的旧广告
        if (mOldTTBannerViewAd != null) {
            // A restore only happens when an old ad exists. On a first load the failed ad stays
            // current and is released in onDestroy.
            if (mTTBannerViewAd != null) {
                mTTBannerViewAd.destroy();
            }
            mTTBannerViewAd = mOldTTBannerViewAd;
            mOldTTBannerViewAd = null;
        }
        // Error 2004 carries the SDK message, or an empty string when the message is null.
        postError(new ThirdAdError(
                "2004",
                adError.message == null ? "" : adError.message
        ));
    }

    @Override
    public void onAdLoaded() {
        LogUtils.i(TAG, "onAdLoaded");

        //设置广告的交互监听回调
        mTTBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                LogUtils.i(TAG, "onAdOpened");

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                LogUtils.i(TAG, "onAdClosed");

                // A close is reported as a close click and then finishes the ad.
                postClickClose();
                postFinish();
            }

            @Override
            public void onAdClicked() {
                LogUtils.i(TAG, "onAdClicked");

                postClickEnter();

            }

            @Override
            public void onAdShow() {
                LogUtils.i(TAG, "onAdShow");

                postExposure();

            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.e(TAG, "onAdShowFail adError=" + adError.toString());
                // Show failures use the same 2004 mapping as load failures.
                postError(new ThirdAdError(
                        "2004",
                        adError.message == null ? "" : adError.message
                ));
            }
        });

        // The listener is already attached when error 2000 is posted for a missing container. The
        // new ad stays current and the old one is not destroyed on this path.
        if (container == null) {
            postError(new ThirdAdError("2000", "\u5bb9\u5668\u4e3a\u7a7a"));
            return;
        }

        //获取广告的view
        final View bannerView = mTTBannerViewAd.getBannerView();


        // Error 5002 is posted when the SDK returns no view, and the old ad is likewise kept.
        if (bannerView == null) {
            postError(new ThirdAdError("5002", "\u5e7f\u544a\u89c6\u56fe\u4e3a\u7a7a"));
            return;
        }

        // The old ad is destroyed only here, once the new view is ready to take its place in the
        // container.
        destroyOldTTBannerViewAd();
        container.removeAllViews();
        container.addView(bannerView);


        //获取ecpm
        entity.setEcpm(CommonUtils.parseEcpm(mTTBannerViewAd.getPreEcpm()));

        //广告拉取成功
        postReceived();
    }

    /**
     * Called after a successful display and from onDestroy.
     */
    private void destroyOldTTBannerViewAd() {
        if (mOldTTBannerViewAd != null) {
            mOldTTBannerViewAd.destroy();
        }
    }
}
