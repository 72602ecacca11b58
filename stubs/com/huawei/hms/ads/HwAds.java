// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private static RequestOptions requestOptions = new RequestOptions.Builder().build();

    public static void init(Context context) {
    }

    public static RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static void setRequestOptions(RequestOptions options) {
        requestOptions = options;
    }

    /**
     * A fixed text here, not the SDK's version number.
     */
    public static String getSDKVersion() {
        return "standin";
    }
}
