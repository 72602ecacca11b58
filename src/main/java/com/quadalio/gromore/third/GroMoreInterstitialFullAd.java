/*
 * Loads a GroMore interstitial-full ad with the shared GDT options and zero volume, and hands it
 * over as goods once it is loaded. Unlike the other loaders here, the slot sets no size and no
 * download type. A failure posts the SDK's own code and message instead of a fixed code.
 * onInterstitialFullCached reports caching separately from the load.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreInterstitialFullGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GroMoreInterstitialFullAd extends BaseGroMoreAd implements GMInterstitialFullAdLoadCallback {
    public GroMoreInterstitialFullAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoadGM(Bundle bundle) {
        interstitialFullAd = new GMInterstitialFullAd(activity, entity.adId);
        // 插全屏广告请求参数
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                //增加音量设置
                .setVolume(0.0f)
                .build();
        //全屏加载广告
        interstitialFullAd.loadAd(adSlot, this);
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        String code = "";
        String message = "";

        // A null error yields an empty code and message. Otherwise String.valueOf turns a null
        // message into the text "null".
        if (adError != null) {
            code = String.valueOf(adError.code);
            message = String.valueOf(adError.message);
        }

        postError(new ThirdAdError(code, message));
    }

    @Override
    public void onInterstitialFullAdLoad() {
        //广告拉取成功
        postReceived(new GroMoreInterstitialFullGoods(
                entity,
                interstitialFullAd,
                adListener
        ));
    }

    @Override
    public void onInterstitialFullCached() {
        //广告缓存成功
        postVideoCached();
    }

    /**
     * Set on each onLoadGM and read when onInterstitialFullAdLoad builds the goods; the goods
     * constructor takes the ad before the listener.
     */
    private GMInterstitialFullAd interstitialFullAd;
}
