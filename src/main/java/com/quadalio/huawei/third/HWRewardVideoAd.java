/*
 * Loads a rewarded ad and, on success, wraps it in a goods item passed to the caller. Display
 * events come from the listener the goods set when shown, not from this class.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.huawei.goods.HWRewardVideoGoods;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

public class HWRewardVideoAd extends BaseHWAd {

    private final RewardAd rewardAd;

    private HWRewardVideoGoods videoGoods;

    public HWRewardVideoAd(Activity activity, ViewGroup container, final AdEntity entity, final IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        rewardAd = new RewardAd(activity, entity.adId);
    }

    @Override
    protected void onDestroy() {
        // Releasing goes through the goods, which also destroy the ad object.
        if (videoGoods != null) {
            videoGoods.destroy();
        }
    }

    @Override
    protected void onLoad(Bundle optionBundle) {
        rewardAd.loadAd(new AdParam.Builder().build(), rewardLoadListener);
    }

    /**
     * Initialised before the constructor body runs, so it is ready when onLoad uses it. Load
     * failures carry the integer code as text.
     */
    RewardAdLoadListener rewardLoadListener = new RewardAdLoadListener() {
        @Override
        public void onRewardedLoaded() {
            videoGoods = new HWRewardVideoGoods(entity, adListener, rewardAd);
            postReceived(videoGoods);
        }

        @Override
        public void onRewardAdFailedToLoad(int errorCode) {
            postError(new ThirdAdError(String.valueOf(errorCode), ""));
        }
    };
}
