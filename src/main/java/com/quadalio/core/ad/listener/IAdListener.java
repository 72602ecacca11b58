package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;

/**
 * 广告公共监听器
 */
public interface IAdListener {

    /** 广告错误（所有广告源都失败，或已展示的广告出错）；没有可用广告源时adInfo为null */
    void onError(AdInfo adInfo, AdError adError);

    /** 广告渲染错误 */
    void onRenderError(AdInfo adInfo, AdError adError);

    /** 广告曝光 */
    void onExposure(AdInfo adInfo);

    /** 广告结束 */
    void onFinish(AdInfo adInfo);
}
