/*
 * Wraps a loaded interstitial ad so that a caller can show it on an activity later. show checks
 * the ad, then its loaded state, then the activity, and stops at the first failure with a coded
 * error.
 */
package com.quadalio.huawei.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.huawei.hms.ads.InterstitialAd;

public class HWInterstitialGoods extends BaseAdGoods<InterstitialAd> {
    public HWInterstitialGoods(AdEntity entity, IThirdAdListener listener, InterstitialAd material) {
        super(material, entity, listener);
    }

    @Override
    public void show(Activity activity) {
        if (material == null) {
            postError(new ThirdAdError("5002", "获取到的广告为空"));
            return;
        }

        // An ad object that exists but has not finished loading gets the same code as a missing
        // one, with a different message.
        if (!material.isLoaded()) {
            postError(new ThirdAdError("5002", "广告未加载"));
            return;
        }

        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }

        // Exceptions thrown by the ad's show call become an error callback instead of reaching the
        // caller.
        try {
            material.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            postError(new ThirdAdError("3000", "发生异常：" + e.getMessage()));
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
