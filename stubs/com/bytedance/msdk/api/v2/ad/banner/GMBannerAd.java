// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import standin.ads.AdStandIn;

/** Banner: loaded with a placeholder view, which reports shown when it is attached and clicked on tap. */
public class GMBannerAd {
    private final Activity activity;
    private final String adId;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callback.onAdFailedToLoad(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            view = AdStandIn.placeholder(activity, adId);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            callback.onAdLoaded();
        });
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return view;
    }

    /**
     * A fixed value, not the bid price that GroMore reports for the loaded ad.
     */
    public String getPreEcpm() {
        return "100";
    }

    public void destroy() {
        listener = null;
    }
}
