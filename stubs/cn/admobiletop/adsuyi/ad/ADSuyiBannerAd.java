// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import standin.ads.AdStandIn;

/** Banner: a load puts the placeholder in the container, then received and exposed. */
public class ADSuyiBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private ADSuyiBannerAdListener listener;
    private ADSuyiAdInfo info;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Ignored in this stub, so the banner never refreshes. In the real SDK this sets the interval
     * at which the banner reloads itself.
     */
    public void setAutoRefreshInterval(int seconds) {
    }

    public void setListener(ADSuyiBannerAdListener listener) {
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
            info = new ADSuyiAdInfo(adId);
            ADSuyiAdInfo adInfo = info;
            View ad = AdStandIn.placeholder(activity, adId);
            ad.setOnClickListener(v -> listener.onAdClick(adInfo));
            container.removeAllViews();
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onAdReceive(adInfo);
            listener.onAdExpose(adInfo);
        });
    }

    public void release() {
        listener = null;
        if (info != null) {
            info.release();
        }
    }
}
