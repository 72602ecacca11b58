// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import standin.ads.AdStandIn;

/** A template native ad (the stand-in answers self-rendered ones, see ADSuyiNativeFeedAdInfo). */
public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    private View view;

    ADSuyiNativeExpressAdInfo(String adId) {
        super(adId);
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    public View getNativeExpressAdView(ViewGroup container) {
        if (view == null) {
            view = AdStandIn.placeholder(container.getContext(), adId);
        }
        return view;
    }

    /**
     * Empty here, so nothing is rendered or reported; the SDK renders the template ad.
     */
    public void render(ViewGroup container) {
    }
}
