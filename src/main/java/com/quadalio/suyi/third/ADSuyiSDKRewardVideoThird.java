/*
 * Adapts the ADSuyi rewarded-video SDK to the common third-party ad contract. onLoad releases any
 * earlier SDK ad, then builds a new one with this object as its listener and loads the entity's ad
 * id. The SDK callbacks are relayed to the base class's post methods. On receipt, a goods wrapper
 * is built and passed on. onDestroy tears down the wrapper first and then the SDK ad.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.suyi.goods.AdSuyiSDKRewardVideoGoods;

/**
 * <p>
 * 激励视频广告
 * </p>
 *
 */
public class ADSuyiSDKRewardVideoThird extends BaseADSuyiSDKThird implements ADSuyiRewardVodAdListener {

    private ADSuyiRewardVodAd rewardVodAd;
    private AdSuyiSDKRewardVideoGoods goods;

    public ADSuyiSDKRewardVideoThird(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    protected void onLoad(Bundle bundle) {
        // Releasing first means a repeated load does not leave an earlier SDK ad object alive with
        // this listener still attached.
        adRelease();
        rewardVodAd = new ADSuyiRewardVodAd(activity);
        // The listener is attached before loadAd so the callbacks for this request reach this
        // object.
        rewardVodAd.setListener(this);
        rewardVodAd.loadAd(entity.adId);
    }

    @Override
    protected void onDestroy() {
        // The goods wrapper is destroyed before the SDK ad is released. Both fields are nulled, so
        // a second onDestroy call does nothing.
        if (goods != null) {
            goods.destroy();
            goods = null;
        }
        adRelease();
    }

    @Override
    public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        postVideoCached();
    }

    @Override
    public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        postVideoComplete();
    }

    @Override
    public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
        // Playback errors and load failures (onAdFailed below) both go through the same base-class
        // error conversion.
        handleError(adSuyiError);
    }

    @Override
    public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        postReward();
    }

    @Override
    public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        // The wrapper is kept in goods so onDestroy can destroy it later, and it is handed to
        // listeners as the received result.
        goods = new AdSuyiSDKRewardVideoGoods(entity, adSuyiRewardVodAdInfo, adListener);
        postReceived(goods);
    }

    @Override
    public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
        // A close is reported as a close click followed by finish, in that order.
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {
        handleError(adSuyiError);
    }


    private void adRelease() {
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

}
