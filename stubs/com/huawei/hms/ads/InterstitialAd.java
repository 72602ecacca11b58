// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import standin.ads.AdStandIn;

/** Interstitial: loaded; on show: opened and impression, closed when the user closes it. */
public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onAdFailed(AdStandIn.NO_FILL_CODE);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        AdListener l = listener;
        AdStandIn.showFullScreen(activity, adId, () -> {
            l.onAdOpened();
            l.onAdImpression();
        }, null, l::onAdClicked, l::onAdClosed);
    }
}
