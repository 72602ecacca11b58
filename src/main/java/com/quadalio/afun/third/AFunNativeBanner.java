/*
 * Loads one SR feed ad, wraps it in AFunNativeBannerAdGoods and installs those goods into the host
 * container before reporting receipt. Unlike the multi-feed classes, it renders the ad itself. The
 * goods are kept in a field so onDestroy can destroy them, and before a successful load that field
 * is null, so onDestroy does nothing. Show, click and close are forwarded, and close posts
 * click-close and then finish.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunNativeBannerAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSSRFeedAdLoader;
import com.fun.xm.ad.callback.FSFeedAdCallBack;
import com.fun.xm.ad.fsadview.FSFeedAD;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

public class AFunNativeBanner extends BaseAfunAd implements FSFeedAdCallBack {

    private final FSSRFeedAdLoader loader;
    /**
     * Holds the goods from the most recent successful load, and onDestroy destroys only these
     * goods.
     */
    private AFunNativeBannerAdGoods adGoods;

    public AFunNativeBanner(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        loader = new FSSRFeedAdLoader(activity);
    }

    @Override
    protected void onLoad(Bundle extras) {
        loader.loadAD(entity.adId, this);
    }

    @Override
    protected void onDestroy() {
        if (adGoods != null)
            adGoods.destroy();
    }

    @Override
    public void onCreateThirdAD(List<FSThirdAd> list) {

    }

    @Override
    public void onADShow() {
        postExposure();
    }

    @Override
    public void onADClick(FSADClickParams params) {
        postClickEnter();
    }

    @Override
    public void onADClose() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADLoadSuccess(FSFeedAD fsfeedad) {
        // The ad is checked before the container, so when both are null the null-ad error is the
        // one reported.
        if (fsfeedad == null) {
            postErrorForAdNull();
            return;
        }

        if (container == null) {
            postErrorForContainerIsNull();
            return;
        }

        adGoods = new AFunNativeBannerAdGoods(fsfeedad, entity, adListener);

        // Installation comes before postReceived, so the ad is already in the container when
        // listeners hear of it.
        adGoods.installTo(container);
        postReceived();
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        postError("2004", "code=" + i + ", msg=" + s);
    }
}
