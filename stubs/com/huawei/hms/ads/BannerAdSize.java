// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);

    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
