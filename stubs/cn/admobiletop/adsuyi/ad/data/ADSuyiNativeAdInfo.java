// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

public abstract class ADSuyiNativeAdInfo extends ADSuyiAdInfo {

    ADSuyiNativeAdInfo(String adId) {
        super(adId);
    }

    public abstract boolean isNativeExpress();
}
