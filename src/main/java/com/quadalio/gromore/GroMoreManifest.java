/*
 * Maps each integer ad-type code to the handler class named in its @ThirdRegister annotation.
 * There are two code ranges: the small codes (1 to 12) and the RENDER_ codes from 101 up. Several
 * codes in both ranges name the same class; for example, SPLASH 3 and RENDER_SPLASH 104 both
 * register GroMoreSplash, and FEEDS_SINCE 11 and RENDER_FEEDS_SINCE 103 both register
 * GroMoreNativeSinceAd. The two self-rendered variants, the banner at 109 and the top-image feed
 * at 110, exist only as RENDER_ codes.
 */
package com.quadalio.gromore;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.gromore.third.GroMoreBannerAd;
import com.quadalio.gromore.third.GroMoreFullScreenVideo;
import com.quadalio.gromore.third.GroMoreInterstitial;
import com.quadalio.gromore.third.GroMoreInterstitialFullAd;
import com.quadalio.gromore.third.GroMoreNativeSinceAd;
import com.quadalio.gromore.third.GroMoreNativeSinceBannerAd;
import com.quadalio.gromore.third.GroMoreNativeSinceTopImgBottomTextAd;
import com.quadalio.gromore.third.GroMoreNativeTemplateAd;
import com.quadalio.gromore.third.GroMoreRewardVideoAd;
import com.quadalio.gromore.third.GroMoreSplash;

public class GroMoreManifest {
    // 开屏广告
    @ThirdRegister(GroMoreSplash.class)
    public static final int SPLASH = 3;
    // 横幅广告
    @ThirdRegister(GroMoreBannerAd.class)
    public static final int BANNER = 1;
    // 信息流广告
    @ThirdRegister(GroMoreNativeTemplateAd.class)
    public static final int FEEDS = 2;
    // 全屏视频广告
    @ThirdRegister(GroMoreFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO = 9;
    // 插屏广告
    @ThirdRegister(GroMoreInterstitial.class)
    public static final int INTERSTITIAL = 4;
    // 激励广告
    @ThirdRegister(GroMoreRewardVideoAd.class)
    public static final int REWARD_VIDEO = 5;
    // 全屏视频插屏广告
    @ThirdRegister(GroMoreInterstitialFullAd.class)
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 12;
    // 信息流自渲染广告
    @ThirdRegister(GroMoreNativeSinceAd.class)
    public static final int FEEDS_SINCE = 11;

    // 横幅广告（模板渲染）
    @ThirdRegister(GroMoreBannerAd.class)
    public static final int RENDER_BANNER_TEMPLATE = 101;
    // 信息流广告（模板渲染）
    @ThirdRegister(GroMoreNativeTemplateAd.class)
    public static final int RENDER_FEEDS_TEMPLATE = 102;
    // 信息流广告（自渲染）
    @ThirdRegister(GroMoreNativeSinceAd.class)
    public static final int RENDER_FEEDS_SINCE = 103;
    // 开屏广告
    @ThirdRegister(GroMoreSplash.class)
    public static final int RENDER_SPLASH = 104;
    // 激励广告
    @ThirdRegister(GroMoreRewardVideoAd.class)
    public static final int RENDER_REWARD_VIDEO = 105;
    // 全屏视频广告
    @ThirdRegister(GroMoreFullScreenVideo.class)
    public static final int RENDER_FULL_VIDEO = 106;
    // 全屏视频插屏广告
    @ThirdRegister(GroMoreInterstitialFullAd.class)
    public static final int RENDER_FULL_VIDEO_INTERSTITIAL = 107;
    // 插屏广告
    @ThirdRegister(GroMoreInterstitial.class)
    public static final int RENDER_INTERSTITIAL = 108;
    // 横幅广告（自渲染，左图右文）
    @ThirdRegister(GroMoreNativeSinceBannerAd.class)
    public static final int RENDER_BANNER_SINCE = 109;
    // 信息流广告（自渲染，上图下文）
    @ThirdRegister(GroMoreNativeSinceTopImgBottomTextAd.class)
    public static final int RENDER_FEEDS_SINCE_TOP_PIC = 110;
}
