/*
 * Loads GroMore native ads and hands them on as goods. onLoadGM reads the download type and ad
 * count from the bundle and sizes the slot from the entity's ratio and container width. It
 * destroys any previous loader and starts a new one with this as the callback. onAdLoaded turns
 * each returned ad into goods through the subclass's createGoods, drops nulls and passes the list
 * to onReceiver, which by default posts every goods. A null or empty result, or one where every ad
 * was dropped, posts error 4001 instead.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.VideoOptionUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroMoreNativeAd extends BaseGroMoreAd implements GMNativeAdLoadCallback {

    public BaseGroMoreNativeAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoadGM(Bundle bundle) {
        // When the keys are absent the load defaults to download type 0 and one ad.
        boolean downloadType = bundle.getBoolean("download_type", false);
        int load_count = bundle.getInt("load_count", 1);
        // A ratio width of zero or less falls back to 1 and a ratio height of zero or less to 0;
        // for example ratioW -1 and ratioH 0 become 1 and 0.
        float ratioW = entity.ratioW <= 0 ? 1 : entity.ratioW;
        float ratioH = entity.ratioH <= 0 ? 0 : entity.ratioH;

        // sizes[0] and sizes[1] come from the container width and are converted from px to dp
        // before they go into the slot.
        float[] sizes = Util.calculateWHRatioOfWidth(ratioW, ratioH, entity.containerWidth);

        // Only one loader is kept, so the previous one is destroyed before it is replaced and does
        // not outlive a repeated load.
        if (ttUnifiedNativeAd != null) {
            ttUnifiedNativeAd.destroy();
        }

        ttUnifiedNativeAd = new GMUnifiedNativeAd(activity, entity.adId);
        //设置广告参数
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setImageAdSize(Util.pxToDip(activity, (int) sizes[0]), Util.pxToDip(activity, (int) sizes[1])) //期望广告view的宽、高,单位dp
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption()) //优量汇参数配置
                .setAdCount(load_count)
                .setVolume(0f)
                .setMuted(true)
                .setAdStyleType(getAdType())//设置期望模板样式
                .setDownloadType(downloadType ? 1 : 0)//设置下载类型
                .build();
        ttUnifiedNativeAd.loadAd(gmAdSlotNative, this);
    }

    private GMUnifiedNativeAd ttUnifiedNativeAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttUnifiedNativeAd != null) {
            ttUnifiedNativeAd.destroy();
        }
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        // The same error 4001 is used for an empty SDK result and for a result where createGoods
        // rejected every ad.
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("4001", "\u63a5\u53d7\u5230\u7684\u5e7f\u544a\u5217\u8868\u4e3a\u7a7a"));
        } else {

            //转换
            List<BaseAdGoods<GMNativeAd>> goods = new ArrayList<>();
            for (GMNativeAd ad : list) {
                BaseAdGoods<GMNativeAd> adGoods = createGoods(ad);
                // A null from createGoods means the subclass rejects that ad; the self-rendered
                // subclasses return null for express ads.
                if (adGoods == null) {
                    continue;
                }
                goods.add(adGoods);
            }

            if (goods.isEmpty()) {
                postError(new ThirdAdError("4001", "\u63a5\u53d7\u5230\u7684\u5e7f\u544a\u5217\u8868\u4e3a\u7a7a"));
            } else {
                onReceiver(goods);
            }
        }
    }

    /**
     * Returns goods for one ad, or null to skip it.
     */
    protected abstract BaseAdGoods<GMNativeAd> createGoods(GMNativeAd ad);

    /**
     * The default posts all goods in one call; a subclass can override this to render the goods
     * itself instead.
     */
    protected void onReceiver(List<BaseAdGoods<GMNativeAd>> goodsList) {
        //广告拉取成功
        postReceived(goodsList.toArray(new BaseAdGoods[0]));
    }

    /**
     * 模板类型，对应 setAdStyleType
     */
    protected abstract int getAdType();

    @Override
    public void onAdLoadedFail(AdError adError) {
        // Load failures map to error 2004 with the SDK message, or an empty string when the
        // message is null.
        postError(new ThirdAdError(
                "2004",
                adError.message == null ? "" : adError.message
        ));
    }
}
