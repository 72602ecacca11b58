/*
 * Requests a single interstitial express ad whose size follows the entity's width-to-height ratio,
 * with a default of 1:1.5. The first ad returned is wrapped in an interstitial goods object and
 * passed to the listener. Errors come through the inherited onError, and a null native instance
 * yields error 2002.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTInterstitialAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTTemplateInterstitial extends BaseTTNativeExpressAd implements TTAdNative.NativeExpressAdListener {
    public TTTemplateInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }



    @Override
    protected void onLoad(Bundle extra) {
        this.downloadType = extra.getBoolean("download_type", false);

        // A missing or non-positive width ratio becomes 1 and height ratio 1.5, so an entity with
        // no ratio asks for a 1:1.5 shape.
        float ratioW = entity.ratioW > 0 ? entity.ratioW : 1f;
        //need be more than   ratioW:ratioH=1:1.5
        float ratioH = entity.ratioH > 0 ? entity.ratioH : 1.5f;
        int width = entity.containerWidth;
        // Unlike the feed loader, no side margin is taken off the width here.
        float[] whs = Util.calculateWHRatioOfWidth(ratioW, ratioH, Util.pxToDip(activity, width));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(whs[0], whs[1]) //期望模板广告view的size,单位dp
                .setDownloadType(downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        if (mTTAdNative == null) {
            postError(new ThirdAdError("2002", "广告创建失败"));
        } else {
            mTTAdNative.loadInteractionExpressAd(adSlot, this);
        }
    }

    /**
     * Written at the start of onLoad and read when the slot is built in that same call.
     */
    private boolean downloadType;

    /**
     * No goods reference is kept in this class, so there is nothing for onDestroy to release.
     */
    @Override
    protected void onDestroy() {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        // Only the first entry is used; a null first entry posts the same 5002 error as an empty
        // list.
        TTNativeExpressAd expressAd = list.get(0);
        if (expressAd != null) {
            //封装物料
            TTInterstitialAdGoods adGoods = new TTInterstitialAdGoods(adListener, entity, expressAd);
            //回调接受广告
            postReceived(adGoods);
        } else {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
        }
    }
}
