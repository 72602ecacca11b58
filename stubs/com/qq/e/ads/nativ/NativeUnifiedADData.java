// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import standin.ads.AdStandIn;

/** One self-rendered ad (pattern 1: one image): binding it makes the views clickable and reports exposure. */
public class NativeUnifiedADData {
    private final String adId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "ad " + adId;
    }

    public String getIconUrl() {
        return null;
    }

    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        // Exposure is posted right after binding, whether the ad is visible or not, while the SDK
        // waits until it shows on screen.
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /**
     * Draws a fixed colour instead of loading the ad's image.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView iv : imageViews) {
            iv.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
            iv.setContentDescription("ad:" + adId);
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, Object mediaListener) {
    }
}
