// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package cn.admobiletop.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

/**
 * A self-rendered native ad (one image, no media view). Registering its views makes them clickable
 * and reports the exposure; the close view reports close.
 */
public class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {

    private final ADSuyiNativeAdListener listener;

    public ADSuyiNativeFeedAdInfo(String adId, ADSuyiNativeAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    public String getTitle() {
        // Fixed text here, as are the description and button text; the SDK gives the ad's own.
        return "广告";
    }

    public String getDesc() {
        return "ad " + adId;
    }

    public String getCtaText() {
        return "查看详情";
    }

    public String getIconUrl() {
        return null;
    }

    /**
     * Null here, as is the icon URL; the SDK gives the ad's image.
     */
    public String getImageUrl() {
        return null;
    }

    public int getPlatformIcon() {
        return 0;
    }

    public boolean hasMediaView() {
        return false;
    }

    public View getMediaView(ViewGroup container) {
        return null;
    }

    public void registerCloseView(View closeView) {
        closeView.setOnClickListener(v -> listener.onAdClose(this));
    }

    public void registerViewForInteraction(ViewGroup adView, View... clickViews) {
        adView.setBackgroundColor(0xFF1E3A8A);
        adView.setContentDescription("ad:" + adId);
        for (View v : clickViews) {
            v.setOnClickListener(x -> listener.onAdClick(this));
        }
        standin.ads.AdStandIn.post(() -> {
            if (!released) {
                listener.onAdExpose(this);
            }
        });
    }
}
