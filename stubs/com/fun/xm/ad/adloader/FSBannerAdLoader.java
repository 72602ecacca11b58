// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.callback.FSBannerAdCallBack;
import com.fun.xm.ad.fsadview.FSBannerAD;
import com.funshion.video.entity.FSADClickParams;

import standin.ads.AdStandIn;

/** Banner: loaded, then shown once it is attached; clicked on tap. */
public class FSBannerAdLoader {
    private final Activity activity;

    public FSBannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSBannerAdCallBack callBack) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callBack.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            FSBannerAD ad = new FSBannerAD(activity, adId);
            ad.setOnClickListener(v -> callBack.onADClick(new FSADClickParams()));
            callBack.onADLoadSuccess(ad);
            AdStandIn.post(callBack::onADShow);
        });
    }
}
