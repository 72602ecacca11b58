/*
 * Loads an interstitial ad and, once it reports loaded, wraps that same ad object in a goods item
 * for the caller to show later. The listener set here keeps relaying click, impression and close
 * events while the goods are shown.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.huawei.goods.HWInterstitialGoods;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

public class HWInterstitialAd extends BaseHWAd {

    /**
     * One request parameter object is built once and reused for every load.
     */
    private final AdParam adParam = new AdParam.Builder().build();
    private final InterstitialAd interstitialAd;
    private HWInterstitialGoods interstitialGoods;

    public HWInterstitialAd(Activity activity, ViewGroup container, final AdEntity entity, final IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(entity.adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Each successful load makes a new goods item over the same ad object. The field
                // keeps the latest one so that onDestroy can release it.
                interstitialGoods = new HWInterstitialGoods(entity, adListener, interstitialAd);
                postReceived(interstitialGoods);
            }

            @Override
            public void onAdFailed(int i) {
                postError(new ThirdAdError(String.valueOf(i), ""));
            }

            @Override
            public void onAdClicked() {
                postClickEnter();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdImpression() {
                postExposure();
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
                postClickClose();
                postFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If no load has succeeded yet, there is nothing to destroy.
        if (interstitialGoods != null) {
            interstitialGoods.destroy();
        }
    }

    @Override
    protected void onLoad(Bundle optionBundle) {
        interstitialAd.loadAd(adParam);
    }
}
