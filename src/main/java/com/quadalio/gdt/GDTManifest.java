/*
 * Table of ad type constants for the GDT integration, each annotated with @ThirdRegister to name
 * the class registered for its value. The values fall into two groups, one in single and low
 * double digits and one from 101 to 110, and several values share a class:
 * GDTTemplateFullScreenScreenInterstitial is registered for 9, 12, 106 and 107, and
 * GDTTemplateBanner for 1 and 101.
 */
package com.quadalio.gdt;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.gdt.third.GDTSinceFeeds;
import com.quadalio.gdt.third.GDTSinceFeedsLeftPicRightTxt;
import com.quadalio.gdt.third.GDTSinceFeedsTopPicBottomTxt;
import com.quadalio.gdt.third.GDTTemplateBanner;
import com.quadalio.gdt.third.GDTTemplateFeeds;
import com.quadalio.gdt.third.GDTTemplateFullScreenScreenInterstitial;
import com.quadalio.gdt.third.GDTTemplateInterstitial;
import com.quadalio.gdt.third.GDTTemplateRewardVideo;
import com.quadalio.gdt.third.GDTTemplateSplash;

/**
 * The fields are compile-time int constants, so other classes embed their values and see a changed
 * value only after they are recompiled; fields that share a class, such as BANNER and
 * RENDER_BANNER_TEMPLATE, differ only in the value.
 */
public class GDTManifest {
    // 开屏广告
    @ThirdRegister(GDTTemplateSplash.class)
    public static final int SPLASH = 3;
    // 横幅广告
    @ThirdRegister(GDTTemplateBanner.class)
    public static final int BANNER = 1;
    // 信息流广告
    @ThirdRegister(GDTTemplateFeeds.class)
    public static final int FEEDS = 2;
    // 全屏视频广告
    @ThirdRegister(GDTTemplateFullScreenScreenInterstitial.class)
    public static final int FULL_SCREEN_VIDEO = 9;
    // 插屏广告
    @ThirdRegister(GDTTemplateInterstitial.class)
    public static final int INTERSTITIAL = 4;
    // 激励广告
    @ThirdRegister(GDTTemplateRewardVideo.class)
    public static final int REWARD_VIDEO = 5;
    // 全屏视频插屏广告
    @ThirdRegister(GDTTemplateFullScreenScreenInterstitial.class)
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 12;
    // 信息流自渲染广告
    @ThirdRegister(GDTSinceFeeds.class)
    public static final int FEEDS_SINCE = 11;

    // 横幅广告（模板渲染）
    @ThirdRegister(GDTTemplateBanner.class)
    public static final int RENDER_BANNER_TEMPLATE = 101;
    // 信息流广告（模板渲染）
    @ThirdRegister(GDTTemplateFeeds.class)
    public static final int RENDER_FEEDS_TEMPLATE = 102;
    // 信息流广告（自渲染）
    @ThirdRegister(GDTSinceFeeds.class)
    public static final int RENDER_FEEDS_SINCE = 103;
    // 开屏广告
    @ThirdRegister(GDTTemplateSplash.class)
    public static final int RENDER_SPLASH = 104;
    // 激励广告
    @ThirdRegister(GDTTemplateRewardVideo.class)
    public static final int RENDER_REWARD_VIDEO = 105;
    // 全屏视频广告
    @ThirdRegister(GDTTemplateFullScreenScreenInterstitial.class)
    public static final int RENDER_FULL_VIDEO = 106;
    // 全屏视频插屏广告
    @ThirdRegister(GDTTemplateFullScreenScreenInterstitial.class)
    public static final int RENDER_FULL_VIDEO_INTERSTITIAL = 107;
    // 插屏广告
    @ThirdRegister(GDTTemplateInterstitial.class)
    public static final int RENDER_INTERSTITIAL = 108;
    // 横幅广告（自渲染，左图右文）
    @ThirdRegister(GDTSinceFeedsLeftPicRightTxt.class)
    public static final int RENDER_BANNER_SINCE = 109;
    // 信息流广告（自渲染，上图下文）
    @ThirdRegister(GDTSinceFeedsTopPicBottomTxt.class)
    public static final int RENDER_FEEDS_SINCE_TOP_PIC = 110;
}
