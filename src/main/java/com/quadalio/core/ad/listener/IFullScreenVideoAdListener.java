/*
 * Full-screen video callbacks combine interaction and video events; onReceived also hands over the
 * ad goods.
 */
package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

/**
 * 全屏视频广告监听器
 */
public interface IFullScreenVideoAdListener extends IInteractionAdListener, IVideoAdListener {

    void onReceived(AdInfo adInfo, IAdGoods adGoods);
}
