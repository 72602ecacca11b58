/*
 * Maps integer ad-type codes to Huawei ad classes through @ThirdRegister annotations;
 * HuaweiInitializer returns this class from getManifest. Several codes share one class, for
 * example HWSplashAd is registered for 3, 4001 and 104, and HWFeedsSmallAd for 11 and 109. Every
 * value here is distinct. Constants without an annotation (9, 12, 103, 106 and 107) register no
 * class in this file.
 */
package com.quadalio.huawei;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.huawei.third.HWBannerAd;
import com.quadalio.huawei.third.HWFeedsAd;
import com.quadalio.huawei.third.HWFeedsSmallAd;
import com.quadalio.huawei.third.HWInterstitialAd;
import com.quadalio.huawei.third.HWRewardVideoAd;
import com.quadalio.huawei.third.HWSplashAd;

public class HWManifest {
    // 开屏广告
    @ThirdRegister(HWSplashAd.class)
    public static final int SPLASH = 3;
    // 横幅广告
    @ThirdRegister(HWBannerAd.class)
    public static final int BANNER = 1;
    // 信息流广告
    @ThirdRegister(HWFeedsAd.class)
    public static final int FEEDS = 2;

    public static final int FULL_SCREEN_VIDEO = 9;
    // 插屏广告
    @ThirdRegister(HWInterstitialAd.class)
    public static final int INTERSTITIAL = 4;
    // 激励广告
    @ThirdRegister(HWRewardVideoAd.class)
    public static final int REWARD_VIDEO = 5;
    /**
     * Declared without an annotation, like FULL_SCREEN_VIDEO, so no class is registered for it.
     */
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 12;
    // 开屏广告
    @ThirdRegister(HWSplashAd.class)
    public static final int HW_SPLASH = 4001;
    // 横幅广告
    @ThirdRegister(HWBannerAd.class)
    public static final int HW_BANNER = 4002;
    // 信息流广告
    @ThirdRegister(HWFeedsAd.class)
    public static final int HW_FEEDS = 4003;
    // 激励广告
    @ThirdRegister(HWRewardVideoAd.class)
    public static final int HW_REWARD_VIDEO = 4004;
    // 插屏广告
    @ThirdRegister(HWInterstitialAd.class)
    public static final int HW_INTERSTITIAL = 4005;

    /**
     * Unlike FEEDS_SINCE and RENDER_BANNER_SINCE below, this code carries no annotation and so has
     * no class registered.
     */
    public static final int RENDER_FEEDS_SINCE = 103;
    // 横幅广告（由客户端渲染）
    @ThirdRegister(HWBannerAd.class)
    public static final int RENDER_BANNER_TEMPLATE = 101;
    // 信息流广告（由客户端渲染）
    @ThirdRegister(HWFeedsAd.class)
    public static final int RENDER_FEEDS_TEMPLATE = 102;


    // 开屏广告（由客户端渲染）
    @ThirdRegister(HWSplashAd.class)
    public static final int RENDER_SPLASH = 104;
    // 激励广告（由客户端渲染）
    @ThirdRegister(HWRewardVideoAd.class)
    public static final int RENDER_REWARD_VIDEO = 105;
    /**
     * Both full-video render codes lack annotations, so neither is registered here.
     */
    public static final int RENDER_FULL_VIDEO = 106;
    public static final int RENDER_FULL_VIDEO_INTERSTITIAL = 107;

    // 插屏广告（由客户端渲染）
    @ThirdRegister(HWInterstitialAd.class)
    public static final int RENDER_INTERSTITIAL = 108;


    // 信息流小图广告
    @ThirdRegister(HWFeedsSmallAd.class)
    public static final int FEEDS_SINCE = 11;
    // 信息流小图广告
    @ThirdRegister(HWFeedsSmallAd.class)
    public static final int RENDER_BANNER_SINCE = 109;


}
