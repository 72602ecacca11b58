// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

/** Interstitial (half or full screen): received, then on show opened and exposed in a dialog; closing it reports closed. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String adId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String adId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * The option is dropped, so mute and autoplay settings change nothing here, unlike the SDK,
     * where they govern video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        open(activity);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity);
    }

    private void open(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.showFullScreen(activity, adId, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, null, listener::onADClicked, listener::onADClosed);
    }

    public void destroy() {
        loaded = false;
    }
}
