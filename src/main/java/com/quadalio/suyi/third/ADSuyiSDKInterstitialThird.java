/*
 * Loads an ADSuyi interstitial ad and passes the received ad info to the framework as an
 * AdSuyiSDKInterstitialGoods. onLoad releases any earlier SDK object before building and loading a
 * new one. onDestroy destroys the goods before releasing the SDK object. Exposure, click, close
 * and failure callbacks are forwarded to the shared post methods.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.suyi.goods.AdSuyiSDKInterstitialGoods;

public class ADSuyiSDKInterstitialThird extends BaseADSuyiSDKThird implements ADSuyiInterstitialAdListener {
    private ADSuyiInterstitialAd interstitialAd;
    private AdSuyiSDKInterstitialGoods goods;

    public ADSuyiSDKInterstitialThird(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        adRelease();
        //创建插屏广告对象
        interstitialAd = new ADSuyiInterstitialAd(activity);
        //设置广告回调监听
        interstitialAd.setListener(this);
        //加载广告
        interstitialAd.loadAd(entity.adId);
    }

    @Override
    protected void onDestroy() {
        if (goods != null) {
            goods.destroy();
            goods = null;
        }
        adRelease();
    }

    @Override
    public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
        // The goods is built without a listener, so the framework learns of exposure, click and
        // close only from the callbacks in this class.
        this.goods = new AdSuyiSDKInterstitialGoods(entity, adInfo);
        postReceived(goods);
    }

    @Override
    public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {

    }

    @Override
    public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
        // Unlike the banner, feed and full-screen loaders, closing an interstitial posts only
        // finish, with no close click.
        postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        handleError(error);
    }

    private void adRelease() {
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }
}
