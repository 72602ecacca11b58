// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(java.util.List<GMNativeAd> list);

    void onAdLoadedFail(AdError adError);
}
