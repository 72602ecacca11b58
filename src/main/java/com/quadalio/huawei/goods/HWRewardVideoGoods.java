/*
 * Wraps a loaded rewarded ad. show runs a null check and an activity check, then displays the ad
 * with a status listener that turns each ad event into the base class's callbacks. Destroying the
 * goods also destroys the ad.
 */
package com.quadalio.huawei.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class HWRewardVideoGoods extends BaseAdGoods<RewardAd> {
    public HWRewardVideoGoods(AdEntity entity, IThirdAdListener listener, RewardAd material) {
        super(material, entity, listener);
    }

    @Override
    public void show(Activity activity) {
        if (material == null) {
            postError(new ThirdAdError("5002", "activity不可用"));
            return;
        }

        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }

        try {
            // Opening maps to an exposure. A failure to show maps to an error carrying the integer
            // code as text. A reward maps to a reward post. Closing posts click-close and then
            // finish, in that order.
            material.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    postExposure();
                }

                @Override
                public void onRewardAdFailedToShow(int i) {
                    postError(new ThirdAdError(String.valueOf(i), ""));
                }

                @Override
                public void onRewardAdClosed() {
                    postClickClose();
                    postFinish();
                }

                @Override
                public void onRewarded(Reward reward) {
                    postReward();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            postError(new ThirdAdError("3000", "发生异常：" + e.getMessage()));
        }
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first, then the ad is released; the null check covers goods built
        // without an ad.
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
