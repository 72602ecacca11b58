// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

/** One loaded ad; released when its ad object is released. */
public class ADSuyiAdInfo {
    final String adId;
    boolean released;

    public ADSuyiAdInfo(String adId) {
        this.adId = adId;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
