// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/** Rewarded video: loaded and cached; on show: shown, exposed, then video complete and reward, closed when the user closes it. */
public class RewardVideoAD {
    private final String adId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    /**
     * volumeOn is ignored, since the placeholder has no sound.
     */
    public RewardVideoAD(Context context, String adId, RewardVideoADListener listener, boolean volumeOn) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onError(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        AdStandIn.showFullScreen(activity, adId, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            listener.onVideoComplete();
            Map<String, Object> map = new HashMap<>();
            map.put("transId", adId + ":" + System.currentTimeMillis());
            listener.onReward(map);
        }, listener::onADClick, listener::onADClose);
    }
}
