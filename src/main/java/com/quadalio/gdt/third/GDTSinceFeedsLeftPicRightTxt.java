/*
 * Native feed source that differs from GDTSinceFeeds only in the goods it builds. Loading and
 * error handling are inherited, and each loaded data item is wrapped in a
 * GDTSinceFeedsLeftPicRightTxtAdGoods.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTSinceFeedsLeftPicRightTxtAdGoods;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 优量汇的信息流广告
 */
public class GDTSinceFeedsLeftPicRightTxt extends GDTSinceFeeds {
    public GDTSinceFeedsLeftPicRightTxt(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected BaseAdGoods<NativeUnifiedADData> getAdGoods(AdEntity entity, IThirdAdListener adListener, NativeUnifiedADData adData) {
        return new GDTSinceFeedsLeftPicRightTxtAdGoods(entity, adListener, adData);
    }
}
