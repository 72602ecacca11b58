/*
 * Reuses the parent's whole self-rendered native build and changes only the layout: getLayoutId
 * always returns the horizontal picture-left, text-right layout, so the entity's ratio no longer
 * picks the layout.
 */
package com.quadalio.gromore.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.R;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * <p>
 * 标题、描述
 * 图片居左
 */
public class GroMoreNativeSinceLeftImgRightTextGoods extends GroMoreNativeSinceGoods {

    public GroMoreNativeSinceLeftImgRightTextGoods(AdEntity entity, IThirdAdListener listener, GMNativeAd model) {
        super(entity, listener, model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gromore_feed_since_h_pic_l_txt;
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        super.onRenderSuccess(width, height);
    }

}
