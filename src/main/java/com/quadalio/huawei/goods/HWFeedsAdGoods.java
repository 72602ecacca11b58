/*
 * Wraps one inflated native ad view as a goods item. Rendering runs the base render first and then
 * reports an exposure only when the base confirms the view rendered.
 */
package com.quadalio.huawei.goods;

import android.content.Context;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.huawei.hms.ads.nativead.NativeView;

public class HWFeedsAdGoods extends BaseAdGoods<NativeView> {
    public HWFeedsAdGoods(AdEntity entity, IThirdAdListener listener, NativeView material) {
        // The base constructor takes the material first, ahead of the entity and listener.
        super(material, entity, listener);
    }

    @Override
    public void render(Context context) {
        super.render(context);

        if (renderSuccess(material)) {
            postExposure();
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
