/*
 * Splash callbacks: interaction events plus onReceived, which carries only the ad info.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

/**
 * 开屏广告监听器
 */
public interface ISplashAdListener extends IInteractionAdListener {

    void onReceived(AdInfo adInfo);
}
