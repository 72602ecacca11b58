/*
 * Loads one full-screen video ad, wraps it in a goods object and sends it to the listener. The
 * SDK's later notice that the video is cached is forwarded as a separate event. onLoad sets the
 * download flag before getAdSlot reads it. The goods is kept so onDestroy can destroy it.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.tt.goods.TTFullScreenVideoAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频广告
 */
public class TTTemplateFullScreenVideo extends BaseTTThirdAd implements TTAdNative.FullScreenVideoAdListener {
    private boolean downloadType;
    private TTFullScreenVideoAdGoods goods;
    
    public TTTemplateFullScreenVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        this.downloadType = extra.getBoolean("download_type", false);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // The slot is built only after downloadType is assigned, because getAdSlot reads that
        // field.
        AdSlot adSlot = getAdSlot();
        // A null native instance posts error 2002, and no request is made.
        if (mTTAdNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
        } else {
            mTTAdNative.loadFullScreenVideoAd(adSlot, this);
        }
    }

    protected AdSlot getAdSlot() {
        // Uses a fixed 500 by 500 dp size and vertical orientation; the only value taken from the
        // entity is the ad id.
        return new AdSlot.Builder()
                .setCodeId(entity.adId)//广告代码位ID
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)//期望模板广告的大小,单位dp
                .setOrientation(TTAdConstant.VERTICAL)//设置期望整体视频的视频方向, TTAdConstant.HORIZONTAL(横) TTAdConstant.VERTICAL(竖)
                .setDownloadType(downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
    }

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
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad posts error 5001; otherwise the goods is stored for onDestroy and sent with
        // the received event.
        if (ad == null) {
            postError(new ThirdAdError("5001", "接受到的广告列表为空"));
        } else {
            goods = new TTFullScreenVideoAdGoods(adListener, entity, ad);
            postReceived(goods);
        }

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Forwarded as the video-cached event, which is separate from the received event posted on
        // load.
        postVideoCached();
    }

    /**
     * @deprecated 已回调 onFullScreenVideoCached(TTFullScreenVideoAd)
     */
    @Deprecated
    @Override
    public void onFullScreenVideoCached() {

    }
}
