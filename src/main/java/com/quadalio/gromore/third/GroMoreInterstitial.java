/*
 * Loads a GroMore interstitial sized to a 400:600 ratio across the screen width minus 64 dp.
 * onLoadGM computes that size in pixels, converts it to dp for the slot, sets muted, zero-volume
 * playback and the bundle's download type, and then loads with this as the callback. A successful
 * load posts goods holding the ad, and a failure posts error 2004 with the SDK message, or an
 * empty string when the message is null.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreInterstitialGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GroMoreInterstitial extends BaseGroMoreAd implements GMInterstitialAdLoadCallback {

    public GroMoreInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    private GMInterstitialAd mInterstitialAd;
    private boolean downloadType;

    @Override
    protected void onLoadGM(Bundle bundle) {
        downloadType = bundle.getBoolean("download_type", false);
        // The fixed 400:600 proportion is scaled to the target width below, so the slot ignores
        // the entity's ratio and container.
        float dw = 400;
        float dh = 600;
        // The target width is the screen width in px less 64 dp converted to px; for example, a
        // 1080 px screen where 64 dp is 192 px leaves 888 px.
        float[] sizes = Util.calculateWHRatioOfWidth(dw, dh, activity.getResources().getDisplayMetrics().widthPixels - Util.dipToPixel(activity, 64));

        GMAdSlotInterstitial gmAdSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                //增加音量设置
                .setMuted(true)
                .setVolume(0.0f)
                .setImageAdSize(Util.pxToDip(activity, sizes[0]), Util.pxToDip(activity, sizes[1])) //期望广告view的宽、高,单位dp
                .setDownloadType(downloadType ? 1 : 0)//设置下载类型
                .build();

        // Created only after the slot is built. Each load replaces this field, and the goods
        // posted on success take the ad held at that moment.
        mInterstitialAd = new GMInterstitialAd(activity, entity.adId);
        mInterstitialAd.loadAd(gmAdSlotInterstitial, this);
    }

    @Override
    protected void onDestroy() {
        // Only the base-class cleanup runs; the interstitial ad is not destroyed here.
        super.onDestroy();
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        postError(new ThirdAdError(
                "2004",
                adError.message == null ? "" : adError.message
        ));
    }

    @Override
    public void onInterstitialLoad() {
        //广告拉取成功
        postReceived(new GroMoreInterstitialGoods(
                entity,
                adListener,
                mInterstitialAd
        ));
    }
}
