// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;

import standin.ads.AdStandIn;

/** Loaded (and cached); on show: shown, closed when the user closes it. */
public class GMInterstitialAd {
    private final String adId;
    private TTInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adId) {
        this.adId = adId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callback.onInterstitialLoadFail(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            ready = true;
            callback.onInterstitialLoad();

        });
    }

    public void setAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        TTInterstitialAdListener l = listener;
        ready = false;
        // onAdOpened and onAdLeftApplication are never called in this stub.
        AdStandIn.showFullScreen(activity, adId, l::onInterstitialShow, null, l::onInterstitialAdClick, l::onInterstitialClosed);
    }

    /**
     * A fixed value, not the loaded ad's bid price.
     */
    public String getPreEcpm() {
        return "100";
    }

    public void destroy() {
        listener = null;
    }
}
