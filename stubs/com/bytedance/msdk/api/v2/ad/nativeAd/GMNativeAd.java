// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

import standin.ads.AdStandIn;

/**
 * One native ad. A template ad renders the placeholder as its express view; a self-rendered ad
 * (image mode 3, one large image) is shown in the app's own views once registered.
 */
public class GMNativeAd {
    private final Context context;
    private final String adId;
    private final boolean express;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String adId, boolean express) {
        this.context = context;
        this.adId = adId;
        this.express = express;
    }

    public boolean isExpressAd() {
        return express;
    }

    /**
     * Every ad gets this fixed title here, while the SDK returns the loaded ad's own title text.
     */
    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "ad " + adId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return null;
    }

    /**
     * Always mode 3 in this stub, so the app always takes its one-large-image path; the SDK
     * reports the mode of the ad it served.
     */
    public int getAdImageMode() {
        return 3;
    }

    public boolean hasDislike() {
        return false;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike();
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = AdStandIn.placeholder(context, adId);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(640, 100);
                listener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    /**
     * A fixed price string, unlike the SDK, which reports the eCPM of the loaded ad.
     */
    public String getPreEcpm() {
        return "100";
    }

    public void destroy() {
        listener = null;
    }
}
