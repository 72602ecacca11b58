/*
 * Requests ADSuyi native feed ads and turns each returned ad info into an AdSuyiSDKFeedsGoods
 * item, passing them to the framework in one postReceived call. The constructor prepares a single
 * native ad object, sized to the screen width and set to play muted, and registers this class as
 * its listener. onLoad only issues requests on that object, and onDestroy releases it. Expose,
 * click, close and failure callbacks are forwarded to the shared post methods.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.suyi.goods.AdSuyiSDKFeedsGoods;

import java.util.ArrayList;
import java.util.List;

public class ADSuyiSDKFeedsThird extends BaseADSuyiSDKThird implements ADSuyiNativeAdListener {
    private ADSuyiNativeAd adSuyiNativeAd;

    public ADSuyiSDKFeedsThird(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);

        adRelease();

        //创建原生广告对象
        adSuyiNativeAd = new ADSuyiNativeAd(activity);

        // The width is in pixels, taken from the application's display metrics. The template size
        // passes it with 0 as the second value, and the media view size is given the width alone.
        int widthPixels = activity.getApplication().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(widthPixels, 0))//设置模板类广告尺寸
                .nativeAdMediaViewSize(new ADSuyiAdSize(widthPixels))//设置视频容器尺寸
                .nativeAdPlayWithMute(true)//静音播放
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);

        adSuyiNativeAd.setListener(this);
    }

    private void adRelease() {
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
        }
    }

    @Override
    protected void onLoad(Bundle extra) {
        //加载数量，默认1个
        int loadCount = extra.getInt("load_count", 1);
        // load_count is 1 when the extras lack it. onLoad relies on the object built in the
        // constructor, so it must run before onDestroy, which sets that object to null.
        adSuyiNativeAd.loadAd(entity.adId, loadCount);
    }

    @Override
    protected void onDestroy() {
        adRelease();
    }

    @Override
    public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
        // A render failure of a single item is reported through handleError, just like a load
        // failure.
        handleError(error);
    }

    @Override
    public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
        postExposure();
    }

    @Override
    public void onAdClick(ADSuyiNativeAdInfo adInfo) {
        postClickEnter();
    }

    @Override
    public void onAdClose(ADSuyiNativeAdInfo adInfo) {
        this.postClickClose();
        this.postFinish();
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        handleError(error);
    }

    @Override
    public void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList) {
        // Null entries are skipped. If no entries remain, the same 5001 error as for an empty list
        // is posted, so the framework never receives an empty array.
        if (adInfoList == null || adInfoList.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
        } else {
            List<IAdGoods> materials = new ArrayList<>();
            int len = adInfoList.size();
            for (int i = 0; i < len; i++) {
                ADSuyiNativeAdInfo item = adInfoList.get(i);
                if (item == null) {
                    continue;
                }
                materials.add(new AdSuyiSDKFeedsGoods(adListener, entity, item));
            }
            if (materials.isEmpty()) {
                postError(new ThirdAdError("5001", "广告列表为空"));
            } else {
                postReceived(materials.toArray(new BaseAdGoods[0]));
            }
        }
    }
}
