/*
 * Self-rendered native loader that posts every accepted non-express ad as
 * GroMoreNativeSinceTopImgBottomTextGoods. Loading, the express filter and style type 2 come from
 * its base classes, and rendering is left to whoever receives the posted list.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.goods.GroMoreNativeSinceTopImgBottomTextGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * 类描述：gromore自渲染上边图片底部文本广告
 */
public class GroMoreNativeSinceTopImgBottomTextAd extends BaseGroMoreNativeSinceAd {
    public GroMoreNativeSinceTopImgBottomTextAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected BaseAdGoods<GMNativeAd> createSinceGoods(GMNativeAd ad) {
        // Each goods gets the shared entity and listener, so every ad in one batch reports through
        // the same listener.
        return new GroMoreNativeSinceTopImgBottomTextGoods(
                entity,
                adListener,
                ad
        );
    }
}
