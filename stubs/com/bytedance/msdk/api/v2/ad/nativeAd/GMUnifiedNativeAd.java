// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/** Native loader: answers one ad of the requested style (1 template, 2 self-rendered), or "no fill". */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String adId;
    private boolean destroyed;

    public GMUnifiedNativeAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.isNoFill(adId)) {
                callback.onAdLoadedFail(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<GMNativeAd> list = new ArrayList<>();
            // Always exactly one ad, whatever ad count the slot asked for; the SDK may answer with
            // up to that count.
            list.add(new GMNativeAd(context, adId, slot.getAdStyleType() == 1));
            callback.onAdLoaded(list);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
