/*
 * Third-party reward callback, fired with the AdEntity that granted the reward.
 */
package com.quadalio.common.listener;

import com.quadalio.common.data.AdEntity;

/**
 * 第三方激励广告回调
 */
public interface IThirdRewardListener extends IThirdAdListener {

    void onThirdReward(AdEntity adEntity);
}
