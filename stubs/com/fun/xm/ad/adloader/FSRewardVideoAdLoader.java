// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.fsadview.FSRewardVideoView;
import com.fun.xm.ad.listener.FSRewardVideoADListener;

import standin.ads.AdStandIn;

/** One rewarded video, or "no fill". */
public class FSRewardVideoAdLoader {
    private final Activity activity;

    public FSRewardVideoAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSRewardVideoADListener listener) {
        listener.onADLoadStart();
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
            } else {
                listener.onADLoadSuccess(new FSRewardVideoView(activity, adId, listener));
            }
        });
    }
}
