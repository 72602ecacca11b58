/*
 * Loads an ADSuyi full-screen video ad and wraps the delivered ad info in an
 * AdSuyiSDKFullScreenVideoGoods, which the framework later shows. Each onLoad releases the
 * previous SDK object before creating a new one, so only one request is alive at a time. Video
 * cache, completion, exposure, click and close callbacks map to the shared post methods. Close
 * posts both a close click and finish.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.suyi.goods.AdSuyiSDKFullScreenVideoGoods;

public class ADSuyiSDKFullScreenVideoThird extends BaseADSuyiSDKThird implements ADSuyiFullScreenVodAdListener {
    private ADSuyiFullScreenVodAd fullScreenVodAd;
    private AdSuyiSDKFullScreenVideoGoods goods;

    public ADSuyiSDKFullScreenVideoThird(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        adRelease();
        //创建视频广告对象
        fullScreenVodAd = new ADSuyiFullScreenVodAd(activity);
        //设置广告回调监听
        fullScreenVodAd.setListener(this);
        //加载广告
        fullScreenVodAd.loadAd(entity.adId);
    }

    @Override
    protected void onDestroy() {
        // The goods is destroyed before the SDK object is released, and both fields are cleared so
        // that a second onDestroy does nothing.
        if (goods != null) {
            goods.destroy();
            goods = null;
        }
        adRelease();
    }

    @Override
    public void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo) {
        postVideoCached();
    }

    @Override
    public void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo) {
        postVideoComplete();
    }

    @Override
    public void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error) {
        // Playback errors and load failures both go through handleError, so the framework sees
        // them the same way.
        handleError(error);
    }

    @Override
    public void onAdReceive(ADSuyiFullScreenVodAdInfo adInfo) {
        // The goods is kept in a field so that onDestroy can destroy it along with the SDK object.
        this.goods = new AdSuyiSDKFullScreenVideoGoods(entity, this.adListener, adInfo);
        postReceived(goods);
    }

    @Override
    public void onAdExpose(ADSuyiFullScreenVodAdInfo adInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiFullScreenVodAdInfo adInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiFullScreenVodAdInfo adInfo) {
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        handleError(error);
    }

    private void adRelease() {
        if (fullScreenVodAd != null) {
            fullScreenVodAd.release();
            fullScreenVodAd = null;
        }
    }
}
