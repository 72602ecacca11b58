/*
 * Video callbacks from a third-party source: a playback error with a ThirdAdError, completion and
 * caching, each with its AdEntity.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;

/**
 * 第三方视频广告回调
 */
public interface IThirdAdVideoListener extends IThirdAdListener {

    void onThirdVideoError(AdEntity adEntity, ThirdAdError error);

    void onThirdVideoComplete(AdEntity adEntity);

    void onThirdVideoCached(AdEntity adEntity);
}
