// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import standin.ads.AdStandIn;

/** On show: exposed, then video complete, closed when the user closes it. */
public class ADSuyiFullScreenVodAdInfo extends ADSuyiAdInfo {
    private final ADSuyiFullScreenVodAdListener listener;

    public ADSuyiFullScreenVodAdInfo(String adId, ADSuyiFullScreenVodAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void showFullScreenVod(Activity activity) {
        AdStandIn.showFullScreen(activity, adId, () -> listener.onAdExpose(this), () -> listener.onVideoComplete(this),
                () -> listener.onAdClick(this), () -> listener.onAdClose(this));
    }
}
