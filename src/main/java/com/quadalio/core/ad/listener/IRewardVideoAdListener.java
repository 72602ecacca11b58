package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

/**
 * 激励视频广告监听器
 */
public interface IRewardVideoAdListener extends IInteractionAdListener, IRewardListener, IVideoAdListener {


    /**
     * 第三方广告接收事件
     *
     * @param adInfo     广告对象
     * @param adGoods    需要渲染显示的第三方广告商品
     */
    void onReceived(AdInfo adInfo, IAdGoods adGoods);

}
