/*
 * Loads one banner express ad sized to the container's width and hands it to a banner goods object
 * that installs it into the container. onLoad checks the container, derives the size from the
 * entity's ratio and width, and requests a single ad. The SDK answers through
 * onNativeExpressAdLoad or the inherited onError. The goods is kept in a field so onDestroy can
 * release it.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTBannerAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TTTemplateBanner extends BaseTTNativeExpressAd {
    public static final String TAG = "TTTemplateBanner";
    private TTBannerAdGoods goods;

    public TTTemplateBanner(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    /**
     * Refresh interval in seconds, read in onLoad and applied in onNativeExpressAdLoad, so a load
     * must come first; it is 0 when the extra is absent.
     */
    private int autoRefreshInterval;

    @Override
    protected void onLoad(Bundle extra) {
        //2.容器的状态（布局变化）
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        // A missing or non-positive width ratio becomes 1, and a height ratio that is not positive
        // becomes 0 and is passed as 0 to calculateWHRatioOfWidth.
        float ratioW = entity.ratioW > 0 ? entity.ratioW : 1f;
        float ratioH = entity.ratioH > 0 ? entity.ratioH : 0f;
        //模板广告自动刷新
        autoRefreshInterval = extra.getInt("banner_auto_refresh_interval", 0);
        boolean downloadType = extra.getBoolean("download_type", false);
        //3. 具体加载广告的实现
        Log.i(TAG, "downloadType=" + downloadType);
        // The container width is converted from pixels to dp because the express size is given in
        // dp; the width and height are read back as whs[0] and whs[1].
        float[] whs = Util.calculateWHRatioOfWidth(ratioW, ratioH, Util.pxToDip(activity, entity.containerWidth));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(whs[0], whs[1])//期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量为1到3条
                .setDownloadType(downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, this);
    }

    @Override
    protected void onDestroy() {
        // Any Throwable from destroy is caught and printed, so releasing the banner never throws
        // out of onDestroy.
        if (goods != null) {
            try {
                goods.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        // Only the first entry is used, matching the ad count of 1 requested; a null first entry
        // posts the same 5002 error as an empty list.
        TTNativeExpressAd expressAd = list.get(0);
        if (expressAd != null) {
            // The interval is converted from seconds to milliseconds, e.g. 30 becomes 30000.
            expressAd.setSlideIntervalTime(autoRefreshInterval * 1000);
            //封装物料
            goods = new TTBannerAdGoods(adListener, entity, expressAd);
            goods.installTo(container);
            //回调接受广告
            postReceived();

        } else {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
        }
    }
}
