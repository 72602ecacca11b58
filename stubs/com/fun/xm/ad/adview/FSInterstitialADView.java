// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adview;

import android.app.Activity;

import com.fun.xm.ad.listener.FSInterstitialADListener;
import com.funshion.video.entity.FSADClickParams;

import standin.ads.AdStandIn;

/** On show: shown, closed when the user closes it. */
public class FSInterstitialADView {
    private final Activity activity;
    private final String adId;
    private FSInterstitialADListener listener;

    public FSInterstitialADView(Activity activity, String adId, FSInterstitialADListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void showAD() {
        FSInterstitialADListener l = listener;
        if (l == null) {
            return;
        }
        AdStandIn.showFullScreen(activity, adId, l::onADShow, null, () -> l.onADClick(new FSADClickParams()), l::onADClose);
    }

    public void destroy() {
        listener = null;
    }
}
