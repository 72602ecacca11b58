// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adloader;

import android.app.Activity;

import com.fun.xm.ad.adview.FSMultiADView;
import com.fun.xm.ad.listener.FSMultiFeedADListener;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/** One feeds ad view in a list, or "no fill". */
public class FSMultiSRFeedAdLoader {
    private final Activity activity;

    public FSMultiSRFeedAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAD(String adId, FSMultiFeedADListener listener) {
        listener.onADLoadStart();
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onADLoadedFail(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG);
                return;
            }
            List<FSMultiADView> list = new ArrayList<>();
            list.add(new FSMultiADView(activity, adId));
            listener.onADLoadSuccess(list);
        });
    }
}
