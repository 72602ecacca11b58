/*
 * Shows the GDT self-rendered feed ad through a fixed top-picture, bottom-text layout. It
 * overrides only the layout choice, so all rendering, binding and event handling come from
 * GDTSinceFeedsAdGoods.
 */
package com.quadalio.gdt.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GDTSinceFeedsTopPicBottomTxtAdGoods extends GDTSinceFeedsAdGoods{
    public GDTSinceFeedsTopPicBottomTxtAdGoods(AdEntity entity, IThirdAdListener listener, NativeUnifiedADData adData) {
        super(entity, listener, adData);
    }

    @Override
    protected int getLayoutResId() {
        // Always returns this layout, whatever ratio the entity carries.
        return R.layout.layout_gdt_feed_since_v_pic_d_txt;
    }
}
