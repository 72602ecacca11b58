/*
 * Adds video playback events to the common listener: a playback error, completion and caching,
 * each with ad info.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;

/**
 * 视频广告监听器
 */
public interface IVideoAdListener extends IAdListener {

    void onVideoError(AdInfo adInfo, AdError adError);

    void onVideoComplete(AdInfo adInfo);

    void onVideoCached(AdInfo adInfo);
}
