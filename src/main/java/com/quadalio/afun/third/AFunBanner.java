/*
 * Loads one banner through the SDK banner loader and, on success, places the banner view as the
 * only child of the host container before reporting receipt. SDK callbacks map onto the inherited
 * post methods: show to exposure, click to click-enter, and load failure to error "2004" carrying
 * the SDK code and message. The loader is built in the constructor, so onLoad can run right after
 * construction.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSBannerAdLoader;
import com.fun.xm.ad.callback.FSBannerAdCallBack;
import com.fun.xm.ad.fsadview.FSBannerAD;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

public class AFunBanner extends BaseAfunAd implements FSBannerAdCallBack {

    private final FSBannerAdLoader loader;

    public AFunBanner(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        loader = new FSBannerAdLoader(activity);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onLoad(Bundle extras) {
        loader.loadAD(entity.adId, this);
    }

    @Override
    public void onADClick(FSADClickParams params) {
        postClickEnter();
    }

    @Override
    public void onCreateThirdAD(List<FSThirdAd> fsThirdAds) {
    }

    @Override
    public void onADLoadSuccess(FSBannerAD fsBannerAD) {
        // The container is checked first, so a null container reports "2000" even when the banner
        // is also null.
        if (container == null) {
            postError("2000", "容器为空");
            return;
        }

        if (fsBannerAD == null) {
            postError("5002", "广告对象为空");
            return;
        }

        // Clearing first keeps the banner as the only child when a banner is loaded again into the
        // same container.
        container.removeAllViews();
        container.addView(fsBannerAD);

        postReceived();
    }

    @Override
    public void onADShow() {
        postExposure();
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        postError("2004", "code=" + i + ", msg=" + s);
    }
}
