// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import standin.ads.AdStandIn;

/** On show: exposed, closed when the user closes it. */
public class ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    private final ADSuyiInterstitialAdListener listener;

    public ADSuyiInterstitialAdInfo(String adId, ADSuyiInterstitialAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void showInterstitial(Activity activity) {
        AdStandIn.showFullScreen(activity, adId, () -> listener.onAdExpose(this), null,
                () -> listener.onAdClick(this), () -> listener.onAdClose(this));
    }
}
