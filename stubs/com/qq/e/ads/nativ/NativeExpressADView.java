// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.AdStandIn;

/** One template feeds ad: render draws the placeholder, then render success and exposure. */
public class NativeExpressADView extends FrameLayout {
    private final String adId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String adId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adId = adId;
        this.listener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
        removeAllViews();
        View ad = AdStandIn.placeholder(getContext(), adId);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Exposure follows render success at once, even for a view that is never shown, while the
        // SDK waits until the ad is visible.
        AdStandIn.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
