/*
 * Banner callbacks: the interaction events plus onReceived, which carries only the ad info.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

/**
 * 横幅广告监听器
 */
public interface IBannerAdListener extends IInteractionAdListener {

    void onReceived(AdInfo adInfo);
}
