// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.fsadview;

import android.app.Activity;

import com.fun.xm.ad.listener.FSRewardVideoADListener;
import com.funshion.video.entity.FSADClickParams;

import standin.ads.AdStandIn;

/** On show: shown, then play complete and reward, closed when the user closes it. */
public class FSRewardVideoView {
    private final Activity activity;
    private final String adId;
    private FSRewardVideoADListener listener;

    public FSRewardVideoView(Activity activity, String adId, FSRewardVideoADListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void showAD() {
        FSRewardVideoADListener l = listener;
        if (l == null) {
            return;
        }
        AdStandIn.showFullScreen(activity, adId, l::onADShow, () -> {
            l.onADVideoPlayComplete();
            l.onADReward();
        }, () -> l.onADClick(new FSADClickParams()), l::onADClose);
    }

    public void destroy() {
        listener = null;
    }
}
