// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.AdStandIn;

/** Splash: loaded; showAd puts the placeholder in the container and reports shown, dismissed after 5 s. */
public class GMSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String adId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * onAdLoadTimeout is never called in this stub, while the SDK calls it when a load runs past
     * its timeout.
     */
    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callback.onSplashAdLoadFail(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = AdStandIn.placeholder(activity, adId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        AdStandIn.postDelayed(() -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }, SHOW_MILLIS);
    }

    /**
     * A fixed price string, unlike the SDK, which reports the eCPM of the loaded ad.
     */
    public String getPreEcpm() {
        return "100";
    }

    public void destroy() {
        listener = null;
    }
}
