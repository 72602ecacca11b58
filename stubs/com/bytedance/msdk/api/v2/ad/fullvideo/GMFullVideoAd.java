// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;

import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;


import standin.ads.AdStandIn;

/** Loaded (and cached); on show: shown, then the video completes, closed when the user closes it. */
public class GMFullVideoAd {
    private final String adId;
    private GMFullVideoAdListener listener;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String adId) {
        this.adId = adId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callback.onFullVideoLoadFail(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only show, completion, click and close reach the listener; skip, video error and reward
     * check are never reported here.
     */
    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        ready = false;
        AdStandIn.showFullScreen(activity, adId, l::onFullVideoAdShow, () -> {
            l.onVideoComplete();

        }, l::onFullVideoAdClick, l::onFullVideoAdClosed);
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
