/*
 * Third-party click callbacks for entering the ad and closing it, each with the AdEntity involved.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;

/**
 * 第三方广告点击交互回调
 */
public interface IThirdInterstitialAdListener extends IThirdAdListener {

    void onThirdClickEnter(AdEntity adEntity);

    void onThirdClickClose(AdEntity adEntity);
}
