package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

/**
 * 全局监听
 */
public interface IAggregateGlobalAdListener extends IAdListener,
        IInteractionAdListener, IRewardListener, IVideoAdListener {

    /**
     * 第三方广告接收事件
     *
     * @param adInfo 广告对象
     */
    void onReceived(AdInfo adInfo);

}
