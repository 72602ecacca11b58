/*
 * Wraps the ADSuyi splash SDK. onLoad requires a container, releases any earlier splash ad, then
 * creates one inside that container with immersive mode off and this object as listener, and loads
 * the entity's ad id. SDK callbacks are relayed to the base class's post methods, and onDestroy
 * releases the ad.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * <p>
 * 开屏
 * </p>
 *
 */
public class ADSuyiSDKSplashThird extends BaseADSuyiSDKThird implements ADSuyiSplashAdListener {
    private ADSuyiSplashAd adSuyiSplashAd;

    public ADSuyiSDKSplashThird(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    protected void onLoad(Bundle bundle) {
        // With no container the load stops here and posts error code 2000 instead of creating an
        // SDK ad.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器不能为空"));
            return;
        }
        adRelease();

        adSuyiSplashAd = new ADSuyiSplashAd(activity, container);
        adSuyiSplashAd.setImmersive(false);
        adSuyiSplashAd.setListener(this);
        adSuyiSplashAd.loadAd(entity.adId);

    }


    @Override
    protected void onDestroy() {
        adRelease();
    }

    /**
     * Countdown ticks are ignored, so nothing is forwarded per tick.
     */
    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
        // A skip is reported only as a close click; the finish notice comes from onAdClose.
        postClickClose();
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
        // Unlike the reward video adapter, no goods object is passed along on receipt.
        postReceived();
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
        postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {
        handleError(adSuyiError);
    }

    /**
     * The null check and the reset let onLoad and onDestroy both call this without releasing the
     * same ad twice.
     */
    private void adRelease() {
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.release();
            adSuyiSplashAd = null;
        }
    }
}
