// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.fsadview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.FSSRAdData;
import standin.ads.FunNativeBinding;
import com.fun.xm.ad.listener.FSADEventListener;

import java.util.List;

/** One self-rendered ad, laid out by the app from its data. */
public class FSFeedAD extends FrameLayout implements FSADView {
    private final String adId;
    private final FSADEventListener[] listener = new FSADEventListener[1];

    public FSFeedAD(Context context, String adId) {
        super(context);
        this.adId = adId;
    }

    public FSSRAdData getFSAd() {
        return new FSSRAdData(adId);
    }

    @Override
    public void setFSADEventListener(FSADEventListener listener) {
        this.listener[0] = listener;
    }

    @Override
    public void bindAdToView(View adView, List<View> clickViews, List<View> creativeViews, View dislikeView, View closeView) {
        FunNativeBinding.bind(listener, adId, adView, clickViews, closeView);
    }

    @Override
    public void bindMediaView(ViewGroup mediaContainer) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
