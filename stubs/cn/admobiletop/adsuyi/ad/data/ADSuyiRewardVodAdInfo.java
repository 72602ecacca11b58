// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import standin.ads.AdStandIn;

/** On show: exposed, then video complete and reward, closed when the user closes it. */
public class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    private final ADSuyiRewardVodAdListener listener;

    public ADSuyiRewardVodAdInfo(String adId, ADSuyiRewardVodAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void showRewardVod(Activity activity) {
        AdStandIn.showFullScreen(activity, adId, () -> listener.onAdExpose(this), () -> {
            listener.onVideoComplete(this);
            listener.onReward(this);
        }, () -> listener.onAdClick(this), () -> listener.onAdClose(this));
    }
}
