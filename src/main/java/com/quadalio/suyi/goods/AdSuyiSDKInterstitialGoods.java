/*
 * Wraps a loaded ADSuyi interstitial ad for the shared framework and keeps its own reference to
 * the ad info beside the base class's material. show checks the activity and then asks the SDK to
 * display the interstitial. Any Throwable raised along the way is reported as error 6001.
 */
package com.quadalio.suyi.goods;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.utils.ActivityUtils;

public class AdSuyiSDKInterstitialGoods extends BaseAdGoods<ADSuyiInterstitialAdInfo> {
    protected ADSuyiInterstitialAdInfo interstitialAdInfo;

    public AdSuyiSDKInterstitialGoods(AdEntity entity, ADSuyiInterstitialAdInfo adInfo) {
        // No listener is passed to the base class; exposure, click and close reach the framework
        // through the interstitial loader's callbacks instead.
        super(adInfo, entity, null);
        interstitialAdInfo = adInfo;
    }

    @Override
    public void show(Activity activity) {
        try {
            if (ActivityUtils.assertActivityDestroyed(activity)) {
                postError(new ThirdAdError("2000", "activity不可用"));
                return;
            }
            if (interstitialAdInfo != null) {
                interstitialAdInfo.showInterstitial(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            postError(new ThirdAdError("6001", "发生异常：" + e.getMessage()));
        }
    }

    @Override
    protected void onDestroy() {
        // Only this class's own reference is cleared, so a later show returns without displaying
        // anything.
        interstitialAdInfo = null;
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
