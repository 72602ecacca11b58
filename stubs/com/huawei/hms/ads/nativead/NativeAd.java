// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;

public class NativeAd {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    final String adId;
    final AdListener listener;

    NativeAd(String adId, AdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * The title, source and call-to-action texts are fixed here, while the real SDK returns each
     * ad's own.
     */
    public String getTitle() {
        return "广告";
    }

    public String getAdSource() {
        return "standin";
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public MediaContent getMediaContent() {
        return new MediaContent(adId);
    }
}
