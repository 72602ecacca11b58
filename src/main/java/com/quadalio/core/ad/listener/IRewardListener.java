package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

/**
 * 激励监听器
 */
public interface IRewardListener extends IAdListener {

    /** 获得奖励 */
    void onReward(AdInfo adInfo);
}
