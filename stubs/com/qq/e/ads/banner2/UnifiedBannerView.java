// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

/** Banner view: a load fills it with the placeholder, then received and exposure. */
public class UnifiedBannerView extends FrameLayout {
    private final String adId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String adId, UnifiedBannerADListener listener) {
        super(activity);
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * The interval is ignored, so the banner never reloads by itself, unlike the SDK, which
     * refreshes it on this period.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            removeAllViews();
            View ad = AdStandIn.placeholder(getContext(), adId);
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
