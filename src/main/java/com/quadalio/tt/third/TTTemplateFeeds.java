/*
 * Requests one to three feed express ads sized from the entity's ratio and container width. Each
 * returned ad is wrapped in its own feed goods object, and all of them are sent in a single
 * received event. Unlike the banner, this loader adds no views to the container. Errors arrive
 * through the inherited onError.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.tt.goods.TTTemplateFeedsAdGoods;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class TTTemplateFeeds extends BaseTTNativeExpressAd {
    public static final String TAG = "TTTemplateFeeds";
    public TTTemplateFeeds(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    private boolean downloadType;

    @Override
    protected void onLoad(Bundle extra) {
        int loadCount = extra.getInt("load_count", 1);
        this.downloadType = extra.getBoolean("download_type", false);
        Log.i(TAG, "downloadType=" + downloadType);
        // Clamps the requested count to the range 1 to 3: 0 becomes 1, 5 becomes 3, and 2 stays 2.
        loadCount = Math.min(3, Math.max(1, loadCount));//3条内广告
        float ratioW = entity.ratioW > 0 ? entity.ratioW : 1f;
        float ratioH = entity.ratioH > 0 ? entity.ratioH : 0f;
        int width = entity.containerWidth;
        // For a portrait ratio (width ratio less than height ratio), 60 dp in pixels is taken off
        // the width before sizing, e.g. 1080 px at density 3 becomes 900 px.
        if (ratioW > 0 && ratioH > 0 && ratioW < ratioH) {//需要留出边空
            width = width - Util.dipToPixel(activity, 60);
        }
        float[] whs = Util.calculateWHRatioOfWidth(ratioW, ratioH, Util.pxToDip(activity, width));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(whs[0], whs[1])//期望模板广告view的size,单位dp
                .setAdCount(loadCount) //请求广告数量为1到3条
                .setDownloadType(downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, this);
    }


    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5002", "接收到的广告列表为空"));
            return;
        }
        // Null entries are skipped, so the posted array can be shorter than the list, and empty if
        // every entry is null.
        List<BaseAdGoods> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TTNativeExpressAd expressAd = list.get(i);
            if (expressAd != null) {
                //封装物料
                TTTemplateFeedsAdGoods adGoods = new TTTemplateFeedsAdGoods(adListener, entity, expressAd);
                result.add(adGoods);
            }
        }

        //回调接受广告
        postReceived(result.toArray(new BaseAdGoods[0]));
    }

    @Override
    protected void onDestroy() {

    }
}
