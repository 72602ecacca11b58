// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad;

/** Data of one self-rendered ad: an image ad with a title and description. */
public class FSSRAdData {
    private final String adId;

    public FSSRAdData(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "ad " + adId;
    }

    public String getDspIcon() {
        return null;
    }

    public String getMaterial() {
        return null;
    }

    public boolean isImage() {
        return true;
    }

    public boolean isVideo() {
        return false;
    }
}
