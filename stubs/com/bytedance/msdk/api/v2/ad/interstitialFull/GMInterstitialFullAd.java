// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;


import standin.ads.AdStandIn;

/** Loaded (and cached); on show: shown, then the video completes, closed when the user closes it. */
public class GMInterstitialFullAd {
    private final String adId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adId) {
        this.adId = adId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callback.onInterstitialFullLoadFail(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        ready = false;
        // Skip, video error, reward check, opened and left-application events are never reported
        // here.
        AdStandIn.showFullScreen(activity, adId, l::onInterstitialFullShow, () -> {
            l.onVideoComplete();

        }, l::onInterstitialFullClick, l::onInterstitialFullClosed);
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
