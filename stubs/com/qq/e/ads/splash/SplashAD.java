// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

/** Splash: loaded, presented, exposed, ticks each second for 5 s, then dismissed. */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String adId;
    private final SplashADListener listener;

    /**
     * skipContainer and fetchDelay are ignored, so no custom skip view is wired and the fetch
     * never times out, unlike the SDK.
     */
    public SplashAD(Activity activity, View skipContainer, String adId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            View ad = AdStandIn.placeholder(activity, adId);
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                long l = left;
                AdStandIn.postDelayed(() -> listener.onADTick(l), SHOW_MILLIS - left);
            }
            AdStandIn.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}
