/*
 * Wraps a mediation interstitial ad through the TTInterstitialAdListener callbacks. show rejects a
 * null ad with 5002 and a destroyed activity with 2000; otherwise it sets this object as listener,
 * shows the ad and records the ecpm. Show callbacks become exposure, error, click, and close
 * followed by finish posts, while open and leave-application callbacks do nothing.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;

public class GroMoreInterstitialGoods extends BaseAdGoods<GMInterstitialAd> implements TTInterstitialAdListener {

    public GroMoreInterstitialGoods(AdEntity entity, IThirdAdListener thirdAdListener, GMInterstitialAd material) {
        super(material, entity, thirdAdListener);
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void show(Activity activity) {
        super.show(activity);
        if (material == null) {
            postError(new ThirdAdError("5002", "广告为空"));
        } else if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity无效"));
        } else {
            // There is no try block here, so anything thrown by these calls propagates to the
            // caller instead of becoming an error post.
            material.setAdInterstitialListener(this);
            material.showAd(activity);
            entity.setEcpm(CommonUtils.parseEcpm(material.getPreEcpm()));
        }
    }

    @Override
    public void onInterstitialShow() {
        postExposure();
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        // A null message is replaced by an empty string, and the failure is always reported under
        // code 2004.
        postError(new ThirdAdError("2004", adError.message == null ? "" : adError.message));
    }

    @Override
    public void onInterstitialAdClick() {
        postClickEnter();
    }

    @Override
    public void onInterstitialClosed() {
        // Close is posted before finish, as in the other wrappers.
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

}
