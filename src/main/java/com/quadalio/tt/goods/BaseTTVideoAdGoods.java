/*
 * Maps the SDK's full-screen and reward video callbacks onto the shared event posts. One class
 * serves both listener interfaces, so the two video subclasses differ only in how they show the
 * ad. Closing posts click-close and then finish, and a reward is posted only when the SDK verifies
 * it.
 */
package com.quadalio.tt.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

abstract class BaseTTVideoAdGoods<AD> extends BaseTTAdGoods<AD> implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, TTRewardVideoAd.RewardAdInteractionListener {

    public BaseTTVideoAdGoods(AdEntity ad, IThirdAdListener adListener, AD material) {
        super(ad, adListener, material);
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    @Override
    public void onAdVideoBarClick() {
        postClickEnter();
    }

    @Override
    public void onAdClose() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onVideoError() {
        postVideoError(new ThirdAdError("5002", "头条激励视频，播放错误"));
    }

    @Override
    public void onSkippedVideo() {

    }


    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // The amount, name and error fields are ignored; a failed verification posts nothing.
        if (rewardVerify) {
            postReward();
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
