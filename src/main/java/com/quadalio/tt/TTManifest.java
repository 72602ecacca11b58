/*
 * Maps the ad-type codes to the TT handler classes through @ThirdRegister. It has no FEEDS_SINCE
 * 11 and no RENDER_FEEDS_SINCE 103. RENDER_SPLASH_SINCE 111 is the only code that registers
 * TTSDKSinceSplash. Both full-screen video pairs, 9 with 12 and 106 with 107, register
 * TTTemplateFullScreenVideo, so the interstitial variant is served by the same class as the plain
 * video.
 */
package com.quadalio.tt;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.tt.third.TTSDKSinceSplash;
import com.quadalio.tt.third.TTTemplateBanner;
import com.quadalio.tt.third.TTTemplateFeeds;
import com.quadalio.tt.third.TTTemplateFullScreenVideo;
import com.quadalio.tt.third.TTTemplateInterstitial;
import com.quadalio.tt.third.TTTemplateRewardVideo;
import com.quadalio.tt.third.TTTemplateSplash;

/**
 * Every RENDER_ code except 111 registers the same class as its small-code twin; for example,
 * RENDER_BANNER_TEMPLATE 101 and BANNER 1 both use TTTemplateBanner. Code 103 has no constant
 * here.
 */
public class TTManifest {
    // 开屏广告
    @ThirdRegister(TTTemplateSplash.class)
    public static final int SPLASH = 3;
    // 横幅广告
    @ThirdRegister(TTTemplateBanner.class)
    public static final int BANNER = 1;
    // 信息流广告
    @ThirdRegister(TTTemplateFeeds.class)
    public static final int FEEDS = 2;
    // 全屏视频广告
    @ThirdRegister(TTTemplateFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO = 9;
    // 插屏广告
    @ThirdRegister(TTTemplateInterstitial.class)
    public static final int INTERSTITIAL = 4;
    // 激励广告
    @ThirdRegister(TTTemplateRewardVideo.class)
    public static final int REWARD_VIDEO = 5;
    // 全屏视频插屏广告
    @ThirdRegister(TTTemplateFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 12;

    // 横幅广告（模板渲染）
    @ThirdRegister(TTTemplateBanner.class)
    public static final int RENDER_BANNER_TEMPLATE = 101;
    // 信息流广告（模板渲染）
    @ThirdRegister(TTTemplateFeeds.class)
    public static final int RENDER_FEEDS_TEMPLATE = 102;
    // 开屏广告（模板渲染）
    @ThirdRegister(TTTemplateSplash.class)
    public static final int RENDER_SPLASH = 104;
    // 激励广告
    @ThirdRegister(TTTemplateRewardVideo.class)
    public static final int RENDER_REWARD_VIDEO = 105;
    // 全屏视频广告
    @ThirdRegister(TTTemplateFullScreenVideo.class)
    public static final int RENDER_FULL_VIDEO = 106;
    // 全屏视频插屏广告
    @ThirdRegister(TTTemplateFullScreenVideo.class)
    public static final int RENDER_FULL_VIDEO_INTERSTITIAL = 107;
    // 插屏广告
    @ThirdRegister(TTTemplateInterstitial.class)
    public static final int RENDER_INTERSTITIAL = 108;
    // 开屏广告（自渲染）
    @ThirdRegister(TTSDKSinceSplash.class)
    public static final int RENDER_SPLASH_SINCE = 111;
}
