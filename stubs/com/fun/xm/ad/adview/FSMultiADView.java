// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.adview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fun.xm.ad.FSADView;
import com.fun.xm.ad.FSSRAdData;
import standin.ads.FunNativeBinding;
import com.fun.xm.ad.listener.FSADEventListener;

import java.util.List;

import standin.ads.AdStandIn;

/** A feeds ad: rendered by the SDK (render) as the placeholder, or by the app (bindAdToView) from its data. */
public class FSMultiADView extends FrameLayout implements FSADView {
    private final String adId;
    private final FSADEventListener[] listener = new FSADEventListener[1];

    public FSMultiADView(Context context, String adId) {
        super(context);
        this.adId = adId;
    }

    @Override
    public void setFSADEventListener(FSADEventListener listener) {
        this.listener[0] = listener;
    }

    public FSSRAdData getFSAD() {
        return new FSSRAdData(adId);
    }

    public void setMute(boolean mute) {
    }

    public void render() {
        removeAllViews();
        View ad = AdStandIn.placeholder(getContext(), adId);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FunNativeBinding.bind(listener, adId, ad, java.util.Collections.singletonList(ad), null);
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

    public void destroy() {
        listener[0] = null;
        removeAllViews();
    }
}
