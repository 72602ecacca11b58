/*
 * Wraps a GroMore rewarded video. show checks the material and the activity, registers this object
 * as the reward listener, starts playback and stores the parsed pre-eCPM on the entity. SDK
 * callbacks are then turned into exposure, click, video-complete, reward, close and finish events,
 * and onDestroy releases the material.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

public class GroMoreRewardVideoGoods extends BaseAdGoods<GMRewardAd> implements GMRewardedAdListener {
    public GroMoreRewardVideoGoods(AdEntity entity, IThirdAdListener listener, GMRewardAd model) {
        super(model, entity, listener);
    }

    @Override
    protected long getEffectiveTime() {
        return 0L;
    }


    @Override
    protected void show(Activity activity) {
        super.show(activity);
        if (material == null) {
            postError(new ThirdAdError("5002", "广告为空"));
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity无效"));
            return;
        }
        // The listener is set before showRewardAd so that callbacks from the start of playback
        // reach this object.
        material.setRewardAdListener(this);
        material.showRewardAd(activity);
        entity.setEcpm(CommonUtils.parseEcpm(material.getPreEcpm()));
    }

    @Override
    public void onRewardedAdShow() {
        postExposure();
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        postError(new ThirdAdError("4002", "展示失败"));
    }

    @Override
    public void onRewardClick() {
        postClickEnter();
    }

    /**
     * Closing the video reports a close click and then finishes the ad, in that order.
     */
    @Override
    public void onRewardedAdClosed() {
        //视频播放关闭回调
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    /**
     * Video errors and skips raise no event.
     */
    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        postReward();
    }

    @Override
    protected void onDestroy() {
        // The material is destroyed after the base cleanup, and only when it is present.
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

}
