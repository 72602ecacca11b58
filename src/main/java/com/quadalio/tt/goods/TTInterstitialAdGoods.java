/*
 * Interstitial express ad that remembers the activity from show and, once the SDK reports a
 * successful render, displays the ad over that activity.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTInterstitialAdGoods extends BaseTTNativeExpressAdGoods implements TTNativeExpressAd.AdInteractionListener {
    private Activity curActivity;

    public TTInterstitialAdGoods(IThirdAdListener adListener, AdEntity ad, TTNativeExpressAd material) {
        super(adListener, ad, material);
    }

    @Override
    protected void show(Activity activity) {
        // Stored before the parent's show starts rendering, so onRenderSuccess can find the
        // activity.
        curActivity = activity;
        super.show(activity);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (material == null) {
            postError(new ThirdAdError("5002", "头条插屏，广告对象为空"));
            return;
        }
        // The activity may be destroyed between show and the end of rendering; in that case code
        // 2000 is posted instead of showing the ad.
        if (!ActivityUtils.assertActivityDestroyed(curActivity)) {
            try {
                material.showInteractionExpressAd(curActivity);
            } catch (Exception e) {
                e.printStackTrace();
                postError(new ThirdAdError("2000", "头条插屏，发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("2000", "头条插屏，activity已经被销毁"));
        }
    }
}
