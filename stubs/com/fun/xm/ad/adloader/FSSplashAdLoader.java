// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.fun.xm.ad.fsadview.FSSplashAD;
import com.funshion.video.entity.FSADClickParams;

import standin.ads.AdStandIn;

/** Splash: created, loaded and shown, counts down 5 s, then closed. */
public class FSSplashAdLoader {
    private static final int SHOW_SECONDS = 5;
    private final Activity activity;

    public FSSplashAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSSplashAdCallBack callBack) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                callBack.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            FSSplashAD ad = new FSSplashAD(activity, adId);
            ad.setOnClickListener(v -> callBack.onADClick(new FSADClickParams()));
            callBack.onCreate(ad);
            callBack.onADLoadSuccess();
            callBack.onADShow();
            for (int s = SHOW_SECONDS; s > 0; s--) {
                int left = s;
                AdStandIn.postDelayed(() -> callBack.onAdsTimeUpdate(left), (SHOW_SECONDS - s) * 1000L);
            }
            AdStandIn.postDelayed(callBack::onADClose, SHOW_SECONDS * 1000L);
        });
    }
}
