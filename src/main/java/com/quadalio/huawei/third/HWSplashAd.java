/*
 * Shows a splash ad in the caller's container. The constructor builds the splash view and attaches
 * the display listener. onLoad adds the view to the container and starts loading with the load
 * listener, which reports receipt, failure and dismissal.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

public class HWSplashAd extends BaseHWAd {

    private static final String TAG = "HWSplashAd";
    /**
     * Passed as the orientation argument on every load.
     */
    private static final int orientation = 1;
    private final AdParam adParam = new AdParam.Builder().build();
    private final SplashView splashView;

    /**
     * Load events are logged and then forwarded. Dismissal reports finish only, without the
     * click-close that the other formats send.
     */
    SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.i(TAG, "onAdLoaded");
            postReceived();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            LogUtils.e(TAG, "onAdFailedToLoad errorCode=" + i);
            postError(new ThirdAdError(String.valueOf(i), ""));
        }

        @Override
        public void onAdDismissed() {
            LogUtils.i(TAG, "onAdDismissed");
            postFinish();
        }
    };

    /**
     * Display and click are reported through the view's display listener, separately from loading.
     */
    SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdShowed() {
            postExposure();
        }

        @Override
        public void onAdClick() {
            postClickEnter();
        }
    };

    public HWSplashAd(Activity activity, ViewGroup container, final AdEntity mAdEntity, IThirdAdListener adListener) {
        super(activity, container, mAdEntity, adListener);
        splashView = new SplashView(activity);
        splashView.setAudioFocusType(1);
        splashView.setAdDisplayListener(adDisplayListener);
    }

    @Override
    protected void onDestroy() {
        if (splashView != null) {
            splashView.destroyView();
        }
    }

    @Override
    protected void onLoad(Bundle option) {
        // The view is added before loading begins, and a missing container stops the load with an
        // error.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器不可用"));
            return;
        }
        container.addView(splashView);
        splashView.load(entity.adId, orientation, adParam, splashAdLoadListener);
    }
}
