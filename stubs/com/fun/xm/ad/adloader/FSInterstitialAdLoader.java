// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.listener.FSInterstitialADListener;

import standin.ads.AdStandIn;

/** One interstitial, or "no fill". */
public class FSInterstitialAdLoader {
    private final Activity activity;

    public FSInterstitialAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSInterstitialADListener listener) {
        listener.onADLoadStart();
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
            } else {
                listener.onADLoadSuccess(new FSInterstitialADView(activity, adId, listener));
            }
        });
    }
}
