// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import standin.ads.AdStandIn;

/** Native: a load answers the requested number of self-rendered ads, or "no fill". */
public class ADSuyiNativeAd {
    private ADSuyiNativeAdListener listener;
    private final List<ADSuyiNativeAdInfo> infos = new ArrayList<>();

    public ADSuyiNativeAd(Activity activity) {
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId, int count) {
        AdStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (AdStandIn.isNoFill(adId)) {
                listener.onAdFailed(new ADSuyiError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<ADSuyiNativeAdInfo> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                list.add(new ADSuyiNativeFeedAdInfo(adId, listener));
            }
            infos.addAll(list);
            listener.onAdReceive(list);
        });
    }

    public void release() {
        listener = null;
        for (ADSuyiNativeAdInfo info : infos) {
            info.release();
        }
    }
}
