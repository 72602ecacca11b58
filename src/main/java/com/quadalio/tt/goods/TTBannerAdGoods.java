/*
 * Banner express ad with dislike handling that reports its rendered size as a width-normalized
 * ratio.
 */
package com.quadalio.tt.goods;

import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTBannerAdGoods extends BaseTTAdDislikeGoods {
    public TTBannerAdGoods(IThirdAdListener adListener, AdEntity ad, TTNativeExpressAd material) {
        super(adListener, ad, material);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A 600×150 render passes 1 and 0.25; if either size is zero or negative, the overload
        // without a size is used.
        if (width > 0 && height > 0) {
            renderSuccess(view, 1F, height / width);
        } else {
            renderSuccess(view);
        }
    }
}
