// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

import standin.ads.AdStandIn;

/** Splash view: a load fills it with the placeholder, then loaded and showed; dismissed after 5 s. */
public class SplashView extends FrameLayout {

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    private static final long SHOW_MILLIS = 5000;
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();
    private boolean destroyed;

    public SplashView(Context context) {
        super(context);
    }

    /**
     * Ignored here, since the placeholder plays no sound and takes no audio focus.
     */
    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.isNoFill(adId)) {
                listener.onAdFailedToLoad(AdStandIn.NO_FILL_CODE);
                return;
            }
            View ad = AdStandIn.placeholder(getContext(), adId);
            ad.setOnClickListener(v -> displayListener.onAdClick());
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            displayListener.onAdShowed();
            AdStandIn.postDelayed(() -> {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }, SHOW_MILLIS);
        });
    }

    public void destroyView() {
        destroyed = true;
        removeAllViews();
    }
}
