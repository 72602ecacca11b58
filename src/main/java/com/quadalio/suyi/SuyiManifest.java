/*
 * Maps the integer ad-type codes to handler classes through @ThirdRegister, using only the small
 * codes and no RENDER_ codes. Several codes share one class. FULL_SCREEN_VIDEO 9 and
 * FULL_SCREEN_VIDEO_INTERSTITIAL 12 both register ADSuyiSDKFullScreenVideoThird. FEEDS 2 and
 * FEEDS_SINCE 11 both register ADSuyiSDKFeedsThird, so that one class serves both variants of each
 * pair.
 */
package com.quadalio.suyi;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.suyi.third.ADSuyiSDKBannerThird;
import com.quadalio.suyi.third.ADSuyiSDKFeedsThird;
import com.quadalio.suyi.third.ADSuyiSDKFullScreenVideoThird;
import com.quadalio.suyi.third.ADSuyiSDKInterstitialThird;
import com.quadalio.suyi.third.ADSuyiSDKRewardVideoThird;
import com.quadalio.suyi.third.ADSuyiSDKSplashThird;

public class SuyiManifest {
    // 开屏广告
    @ThirdRegister(ADSuyiSDKSplashThird.class)
    public static final int SPLASH = 3;
    // 横幅广告
    @ThirdRegister(ADSuyiSDKBannerThird.class)
    public static final int BANNER = 1;
    // 信息流广告
    @ThirdRegister(ADSuyiSDKFeedsThird.class)
    public static final int FEEDS = 2;
    // 全屏视频广告
    @ThirdRegister(ADSuyiSDKFullScreenVideoThird.class)
    public static final int FULL_SCREEN_VIDEO = 9;
    // 插屏广告
    @ThirdRegister(ADSuyiSDKInterstitialThird.class)
    public static final int INTERSTITIAL = 4;
    // 激励广告
    @ThirdRegister(ADSuyiSDKRewardVideoThird.class)
    public static final int REWARD_VIDEO = 5;
    // 全屏视频插屏广告
    @ThirdRegister(ADSuyiSDKFullScreenVideoThird.class)
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 12;
    // 信息流自渲染广告
    @ThirdRegister(ADSuyiSDKFeedsThird.class)
    public static final int FEEDS_SINCE = 11;
}
