/*
 * Holds a fixed record of one ad's source: SDK, ad type, ad space, platform app id, ad id and
 * eCPM, each with a display name where one exists. The constructor sets every field, and the
 * getters and toString only read them, mainly for callbacks and logging.
 */
package com.quadalio.core.ad.data;

import androidx.annotation.NonNull;

public class AdInfo {

    /** 广告 SDK 商类型 */
    private final String sdkType;
    /** 广告类型 */
    private final int adType;
    /** 广告 SDK 商类型名称 */
    private final String sdkTypeName;
    /** 广告类型名称 */
    private final String adTypeName;
    /** 广告位 ID */
    private final int adSpaceId;
    /** 广告位名称 */
    private final String adSpaceName;
    /** 平台 id */
    private final String appId;
    /** 广告 id */
    private final String adId;
    /** 广告 eCPM */
    private final double ecpm;

    /**
     * Parameter order differs from field order: the SDK type name comes second and the int ad type
     * third, so positional callers must follow this signature, e.g. (sdkType, sdkTypeName, adType,
     * adTypeName, ...).
     */
    public AdInfo(String sdkType, String sdkTypeName, int adType, String adTypeName, int adSpaceId, String adSpaceName, String appId, String adId, double ecpm) {
        this.sdkType = sdkType;
        this.adType = adType;
        this.sdkTypeName = sdkTypeName;
        this.adTypeName = adTypeName;
        this.adSpaceId = adSpaceId;
        this.adSpaceName = adSpaceName;
        this.appId = appId;
        this.adId = adId;
        this.ecpm = ecpm;
    }

    public String getSdkType() {
        return sdkType;
    }

    public int getAdType() {
        return adType;
    }

    public String getSdkTypeName() {
        return sdkTypeName;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public int getAdSpaceId() {
        return adSpaceId;
    }

    public String getAdSpaceName() {
        return adSpaceName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdId() {
        return adId;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, with string fields quoted and numbers bare; a null string field
        // shows as 'null' inside the quotes.
        return "AdInfo{" +
                "sdkType='" + sdkType + '\'' +
                ", sdkTypeName='" + sdkTypeName + '\'' +
                ", adType=" + adType +
                ", adTypeName='" + adTypeName + '\'' +
                ", adSpaceId=" + adSpaceId +
                ", adSpaceName='" + adSpaceName + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", ecpm=" + ecpm +
                '}';
    }
}
