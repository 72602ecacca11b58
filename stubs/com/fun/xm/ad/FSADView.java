// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad;

import android.view.View;
import android.view.ViewGroup;

import com.fun.xm.ad.listener.FSADEventListener;

import java.util.List;

/** A native ad the app renders in its own views. */
public interface FSADView {
    void setFSADEventListener(FSADEventListener listener);

    void bindAdToView(View adView, List<View> clickViews, List<View> creativeViews, View dislikeView, View closeView);

    void bindMediaView(ViewGroup mediaContainer);

    void onResume();

    void onPause();
}
