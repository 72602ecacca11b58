/*
 * Loads one reward video ad with a fixed vertical slot, wraps it in a reward goods object for the
 * listener, and forwards the SDK's cache notice as the video-cached event. The goods is kept so
 * onDestroy can destroy it.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.tt.goods.TTRewardVideoAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTTemplateRewardVideo extends BaseTTThirdAd implements TTAdNative.RewardVideoAdListener {
    public TTTemplateRewardVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        // Set before the slot below is built, because the builder reads this flag.
        this.downloadType = extra.getBoolean("download_type", false);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The slot built next uses a fixed 1080 by 1920 size and vertical orientation whatever the
        // container, and an empty user id.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        //step2:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920) //期望模板广告view的size,单位dp
                .setUserID("") //用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL) //设置横竖屏
                .setDownloadType(downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        // A null native instance posts error 2002, and no request is made.
        if (mTTAdNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
        } else {
            mTTAdNative.loadRewardVideoAd(adSlot, this);
        }
    }

    private boolean downloadType;
    /**
     * Set when an ad arrives and still null after a failed load, in which case onDestroy does
     * nothing.
     */
    private TTRewardVideoAdGoods goods;

    @Override
    protected void onDestroy() {
        if (goods != null) {
            goods.destroy();
        }
    }

    @Override
    public void onError(int i, String s) {
        postError(new ThirdAdError(String.valueOf(i), s));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad posts error 5001 and leaves any earlier goods in the field.
        if (ad == null) {
            postError(new ThirdAdError("5001", "广告为空"));
            return;
        }
        goods = new TTRewardVideoAdGoods(adListener, entity, ad);
        postReceived(goods);
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // Forwarded as the video-cached event, which is separate from the received event posted on
        // load.
        postVideoCached();
    }

    /**
     * @deprecated 已回调 onRewardVideoCached(TTRewardVideoAd) 方法
     */
    @Deprecated
    @Override
    public void onRewardVideoCached() {

    }
}
