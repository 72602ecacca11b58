// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import standin.ads.AdStandIn;

/** A load answers one ad (received, ready), or "no fill". */
public class ADSuyiInterstitialAd {
    private ADSuyiInterstitialAdListener listener;

    public ADSuyiInterstitialAd(Activity activity) {
    }

    public void setListener(ADSuyiInterstitialAdListener listener) {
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
            ADSuyiInterstitialAdInfo info = new ADSuyiInterstitialAdInfo(adId, listener);
            listener.onAdReceive(info);
            listener.onAdReady(info);
        });
    }

    public void release() {
        listener = null;
    }
}
