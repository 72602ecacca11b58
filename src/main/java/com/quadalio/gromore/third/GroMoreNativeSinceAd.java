/*
 * Self-rendered native loader whose goods are GroMoreNativeSinceGoods, each built from the entity,
 * the listener and one non-express ad. Loading, the express filter and delivery of the goods list
 * all come from the base classes.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.goods.GroMoreNativeSinceGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class GroMoreNativeSinceAd extends BaseGroMoreNativeSinceAd {
    public GroMoreNativeSinceAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected BaseAdGoods<GMNativeAd> createSinceGoods(GMNativeAd ad) {
        // Every goods in a batch shares the same entity and listener.
        return new GroMoreNativeSinceGoods(
                entity,
                adListener,
                ad
        );
    }
}
