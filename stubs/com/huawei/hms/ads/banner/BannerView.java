// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

import standin.ads.AdStandIn;

/** Banner view: a load fills it with the placeholder, then loaded and impression. */
public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The size is ignored here, while the real banner loads an ad of this size.
     */
    public void setBannerAdSize(BannerAdSize size) {
    }

    /**
     * Ignored here, so the banner never reloads on its own as the real one does at this interval.
     */
    public void setBannerRefresh(long seconds) {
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
            removeAllViews();
            View ad = AdStandIn.placeholder(getContext(), adId);
            ad.setOnClickListener(v -> listener.onAdClicked());
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
