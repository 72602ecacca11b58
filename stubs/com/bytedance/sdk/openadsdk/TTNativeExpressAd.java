// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

/** Template (express) ad: render answers the placeholder view, shown once rendered; an interstitial shows it full screen. */
public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final String codeId;
    private final boolean interstitial;
    private AdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, String codeId, boolean interstitial) {
        this.context = context;
        this.codeId = codeId;
        this.interstitial = interstitial;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so the callback never hears of a dislike; in Pangle it is told when the user
     * picks a dislike reason.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Ignored here; in Pangle it sets how often a carousel banner turns to its next ad.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void render() {
        view = AdStandIn.placeholder(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(view, 640, 100);
            if (!interstitial) {
                listener.onAdShow(view, 0);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.showFullScreen(activity, codeId, () -> listener.onAdShow(view, 0), null,
                () -> listener.onAdClicked(view, 0), () -> listener.onAdDismiss());
    }

    public void destroy() {
        listener = null;
    }
}
