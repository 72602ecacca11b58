/*
 * Holds a loaded UnifiedInterstitialAD and shows it as a regular interstitial through
 * show(activity). A failed precondition or a throw during display is reported through postError
 * and is not propagated to the caller.
 */
package com.quadalio.gdt.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GDTTemplateInterstitialAdGoods extends BaseAdGoods<UnifiedInterstitialAD> {

    public GDTTemplateInterstitialAdGoods(AdEntity entity, IThirdAdListener listener, UnifiedInterstitialAD material) {
        super(material, entity, listener);
    }

    @Override
    public void show(Activity activity) {
        if (material == null) {
            postError(new ThirdAdError("5002", "广告视图为空"));
            return;
        }

        // A destroyed activity is rejected before the SDK is touched, with the same code 5002 that
        // is used for a missing ad.
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("5002", "activity已经被销毁了"));
            return;
        }

        // Catching Throwable here keeps a display failure from reaching the caller; the listener
        // gets it as 6001 instead.
        try {
            material.show(activity);
        } catch (Throwable t) {
            t.printStackTrace();
            postError(new ThirdAdError("6001", "渲染发生异常: " + t.getMessage()));
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
