/*
 * Self-rendered native loader that posts every accepted non-express ad as
 * GroMoreNativeSinceLeftImgRightTextGoods. GroMoreNativeSinceBannerAd builds the same goods but
 * installs one itself, whereas this class leaves rendering to whoever receives the posted list.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.goods.GroMoreNativeSinceLeftImgRightTextGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * 类描述：gromore自渲染左边图片右边文本广告
 */
public class GroMoreNativeSinceLeftImgRightTextAd extends BaseGroMoreNativeSinceAd {
    public GroMoreNativeSinceLeftImgRightTextAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected BaseAdGoods<GMNativeAd> createSinceGoods(GMNativeAd ad) {
        // Each goods gets the shared entity and listener, so every ad in one batch reports through
        // the same listener.
        return new GroMoreNativeSinceLeftImgRightTextGoods(
                entity,
                adListener,
                ad
        );
    }
}
