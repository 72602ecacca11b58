/*
 * Loads a banner into the caller's container and forwards its events to the common listener. The
 * UnifiedBannerView is created once in the constructor with this object as its listener, added to
 * the container when onLoad runs, and destroyed in onDestroy. The banner callbacks reuse the base
 * class's post methods and handleNoAD.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDTTemplateBanner extends BaseGDTThirdAd implements UnifiedBannerADListener {
    private final UnifiedBannerView bannerView;

    public GDTTemplateBanner(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        bannerView = new UnifiedBannerView(activity, entity.adId, this);
    }

    @Override
    protected void onLoad(Bundle extra) {
        // Without a container there is nowhere to place the banner, so nothing is loaded and 2000
        // is reported.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
        } else {
            // Clearing the container first leaves the banner as its only child, even when onLoad
            // runs again.
            container.removeAllViews();
            container.addView(bannerView);
            // The refresh interval comes from the extras and defaults to 0; it is set before
            // loadAD starts the request.
            int interval = extra.getInt("banner_auto_refresh_interval", 0);
            bannerView.setRefresh(interval);
            bannerView.loadAD();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onADReceive() {
        postReceived();
    }

    @Override
    public void onADExposure() {
        postExposure();
    }

    @Override
    public void onADClosed() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADClicked() {
        postClickEnter();
    }

    @Override
    public void onADLeftApplication() {
        // no -op
    }


    @Override
    public void onNoAD(AdError adError) {
        handleNoAD(adError);
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }


}
