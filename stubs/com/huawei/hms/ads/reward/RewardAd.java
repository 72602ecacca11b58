// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

import standin.ads.AdStandIn;

/** Rewarded video: loaded; on show: opened, rewarded when the video has played, closed when the user closes it. */
public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onRewardAdFailedToLoad(AdStandIn.NO_FILL_CODE);
                return;
            }
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            listener.onRewardAdFailedToShow(1);
            return;
        }
        loaded = false;
        // Every reward here is named "reward" with amount 1, while the real SDK reports the name
        // and amount set for the ad unit.
        AdStandIn.showFullScreen(activity, adId, listener::onRewardAdOpened,
                () -> listener.onRewarded(new Reward("reward", 1)), null, listener::onRewardAdClosed);
    }

    public void destroy() {
        loaded = false;
    }
}
