// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.fsadview;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.AdStandIn;

/** A splash: the placeholder filling its frame. */
public class FSSplashAD extends FrameLayout {
    public FSSplashAD(Context context, String adId) {
        super(context);
        addView(AdStandIn.placeholder(context, adId), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        removeAllViews();
    }
}
