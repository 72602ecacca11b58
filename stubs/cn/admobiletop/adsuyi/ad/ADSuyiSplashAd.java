// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;
import standin.ads.AdStandIn;

/** Splash: received and exposed in the container, ticks each second for 5 s, then closed. */
public class ADSuyiSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final ViewGroup container;
    private ADSuyiSplashAdListener listener;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId) {
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (AdStandIn.isNoFill(adId)) {
                listener.onAdFailed(new ADSuyiError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            ADSuyiAdInfo info = new ADSuyiAdInfo(adId);
            View ad = AdStandIn.placeholder(activity, adId);
            ad.setOnClickListener(v -> listener.onAdClick(info));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdReceive(info);
            listener.onAdExpose(info);
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                long l = left;
                AdStandIn.postDelayed(() -> {
                    if (listener != null) {
                        listener.onADTick(l);
                    }
                }, SHOW_MILLIS - left);
            }
            AdStandIn.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdClose(info);
                }
            }, SHOW_MILLIS);
        });
    }

    public void release() {
        listener = null;
    }
}
