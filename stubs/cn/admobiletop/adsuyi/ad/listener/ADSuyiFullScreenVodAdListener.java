// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiFullScreenVodAdListener {
    void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo);

    void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error);

    void onAdReceive(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdExpose(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdClick(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdClose(ADSuyiFullScreenVodAdInfo adInfo);

    void onAdFailed(ADSuyiError error);
}
