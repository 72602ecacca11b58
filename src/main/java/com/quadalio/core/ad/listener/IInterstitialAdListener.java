/*
 * Interstitial callbacks: interaction events plus onReceived, which carries the ad goods to show.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

/**
 * 插屏广告监听器
 */
public interface IInterstitialAdListener extends IInteractionAdListener {

    void onReceived(AdInfo adInfo, IAdGoods adGoods);
}
