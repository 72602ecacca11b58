// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.callback.FSFeedAdCallBack;
import com.fun.xm.ad.fsadview.FSFeedAD;

import standin.ads.AdStandIn;

/** One self-rendered ad, or "no fill". */
public class FSSRFeedAdLoader {
    private final Activity activity;

    public FSSRFeedAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSFeedAdCallBack callBack) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callBack.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
            } else {
                callBack.onADLoadSuccess(new FSFeedAD(activity, adId));
            }
        });
    }
}
