/*
 * Loads ADSuyi banner ads into the given container and maps the SDK's banner callbacks to the
 * shared framework's post calls. Each load builds a new banner object while the previous banner
 * can stay on screen. onAdReceive then releases the old one, so a refresh replaces the old banner
 * only after the new one has arrived. onDestroy releases both the current banner and the kept one.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;

public class ADSuyiSDKBannerThird extends BaseADSuyiSDKThird implements ADSuyiBannerAdListener {
    private ADSuyiBannerAd suyiBannerAd;
    private ADSuyiBannerAd oldSuyiBannerAd;

    public ADSuyiSDKBannerThird(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        if (container == null) {
            postError(new ThirdAdError("2000", "容器不能为空"));
            return;
        }
        //保留旧广告，待新广告收到后再释放
        if (suyiBannerAd != null) {
            // Only one old banner is kept. If one is already waiting, the current request has not
            // delivered yet, so that request is released and replaced rather than kept.
            if (oldSuyiBannerAd == null) {
                oldSuyiBannerAd = suyiBannerAd;
            } else {
                //旧广告仍在展示，释放未收到广告的上一次请求
                suyiBannerAd.release();
            }
        }
        suyiBannerAd = new ADSuyiBannerAd(activity, container);
        //设置自动刷新时间间隔
        int interval = extra.getInt("banner_auto_refresh_interval", 0);
        // The interval is read from the load extras under banner_auto_refresh_interval and is 0
        // when the key is absent.
        suyiBannerAd.setAutoRefreshInterval(interval);
        //设置广告回调监听
        suyiBannerAd.setListener(this);
        //加载广告
        suyiBannerAd.loadAd(entity.adId);
    }

    @Override
    protected void onDestroy() {
        adRelease();
        oldAdRelease();
    }

    private void adRelease() {
        if (suyiBannerAd != null) {
            suyiBannerAd.release();
            suyiBannerAd = null;
        }
    }

    private void oldAdRelease() {
        if (oldSuyiBannerAd != null) {
            oldSuyiBannerAd.release();
            oldSuyiBannerAd = null;
        }
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        // Releasing the kept banner here completes the swap that onLoad started.
        oldAdRelease();
        postReceived();
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        handleError(error);
    }
}
