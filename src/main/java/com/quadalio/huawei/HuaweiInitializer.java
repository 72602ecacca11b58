/*
 * Initializes the Huawei Ads SDK and describes it to the base initializer. init does nothing,
 * leaving the inited flag unset, when context or sdkConfig is missing or blank; otherwise it
 * starts HwAds, applies the notPersonalizedAd option from getBundle and marks itself inited.
 */
package com.quadalio.huawei;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quadalio.common.base.BaseADInitializer;
import com.huawei.hms.ads.HwAds;

/**
 * 华为广告初始化
 */
public class HuaweiInitializer extends BaseADInitializer {

    @Override
    public void init(Context context, String sdkConfig, boolean isDebug) {
        // sdkConfig is only checked for content here; its value is not passed to the SDK.
        if (context == null || sdkConfig == null || "".equals(sdkConfig.trim())) {
            return;
        }
        HwAds.init(context);
        // A missing key defaults to false, which becomes 0 in the request options.
        boolean notPersonalizedAd = getBundle().getBoolean("notPersonalizedAd", false);
        // Starts from the current request options via toBuilder and changes only the
        // non-personalized flag: true maps to 1, false to 0.
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(notPersonalizedAd ? 1 : 0).build());
        setInited(true);
    }

    @Nullable
    @Override
    public String getVersion() {
        return HwAds.getSDKVersion();
    }

    @Override
    public Class<?> getManifest() {
        return HWManifest.class;
    }

    @Nullable
    @Override
    public String getDesc() {
        return "华为广告";
    }

    @Nullable
    @Override
    public String getName() {
        return "华为广告";
    }
}
