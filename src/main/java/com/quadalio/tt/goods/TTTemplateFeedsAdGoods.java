/*
 * Feed template express ad with dislike handling that reports its size the same way as the banner,
 * and on destroy empties the container after the parent destroys the material.
 */
package com.quadalio.tt.goods;

import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTTemplateFeedsAdGoods extends BaseTTAdDislikeGoods implements TTNativeExpressAd.AdInteractionListener {

    public TTTemplateFeedsAdGoods(IThirdAdListener adListener, AdEntity ad, TTNativeExpressAd material) {
        super(adListener, ad, material);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The ratio is height over width with width taken as 1; for example, 300×200 gives about
        // 0.667.
        if (width > 0 && height > 0) {
            renderSuccess(view, 1F, height / width);
        } else {
            renderSuccess(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearContainer();
    }
}
