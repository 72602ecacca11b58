/*
 * Supplies the express variant of a GroMore native ad to BaseGroMoreNativeAd by reporting ad type
 * 1 and wrapping each loaded GMNativeAd in GroMoreNativeTemplateGoods tied to this ad's entity and
 * listener.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.goods.GroMoreNativeTemplateGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * GroMore 模板渲染类型的信息流广告
 */
public class GroMoreNativeTemplateAd extends BaseGroMoreNativeAd {

    public GroMoreNativeTemplateAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    protected BaseAdGoods<GMNativeAd> createGoods(GMNativeAd gmNativeAd) {
        // Any ad that is not an express ad gets null instead of goods, so only express ads are
        // wrapped by this class.
        if (!gmNativeAd.isExpressAd()) {
            return null;
        }
        return new GroMoreNativeTemplateGoods(entity, adListener, gmNativeAd);
    }
}
