/*
 * Shared base for the interstitial sources. The constructor builds one UnifiedInterstitialAD that
 * reports back to this object, and each subclass chooses the load call in onLoad. When the SDK
 * reports a received ad, onADReceive hands that same instance to a goods object for showing, and
 * onDestroy releases it.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateInterstitialAdGoods;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

abstract class BaseGDTTemplateInterstitial extends BaseGDTThirdAd {
    protected final UnifiedInterstitialAD iad;

    public BaseGDTTemplateInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        iad = new UnifiedInterstitialAD(activity, entity.adId, this);
        // Video creatives start muted, and the policy value 1 is applied both in the option and
        // directly on the ad.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .build();
        iad.setVideoOption(videoOption);
        iad.setVideoPlayPolicy(1);
    }

    @Override
    protected void onDestroy() {
        if (iad != null) {
            // Exceptions during destroy are only printed, so teardown never throws out of
            // onDestroy.
            try {
                iad.destroy();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onADReceive() {
        postReceived(new GDTTemplateInterstitialAdGoods(entity, adListener, iad));
    }
}
