/*
 * Limits native loading to self-rendered ads. createGoods is final and returns null for express
 * ads, so BaseGroMoreNativeAd drops them. Every other ad goes to createSinceGoods.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public abstract class BaseGroMoreNativeSinceAd extends BaseGroMoreNativeAd {


    public BaseGroMoreNativeSinceAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected final BaseAdGoods<GMNativeAd> createGoods(GMNativeAd ad) {
        if (ad.isExpressAd()) {
            return null;
        }
        return createSinceGoods(ad);
    }

    protected abstract BaseAdGoods<GMNativeAd> createSinceGoods(GMNativeAd ad);

    @Override
    protected int getAdType() {
        // Style type 2 is requested through setAdStyleType for every subclass unless it overrides
        // this.
        return 2;
    }
}
