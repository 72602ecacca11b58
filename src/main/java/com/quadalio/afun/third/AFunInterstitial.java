/*
 * Loads one interstitial, wraps the returned view in an AFunInterstitialAdGoods and hands it over
 * through postReceived, leaving display to whoever receives the goods. Later SDK callbacks are
 * forwarded: show as exposure, click as click-enter, and close as click-close followed by finish.
 * SDK failures are reported as "2004", with the SDK code and message folded into the text.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunInterstitialAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSInterstitialAdLoader;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.fun.xm.ad.listener.FSInterstitialADListener;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

public class AFunInterstitial extends BaseAfunAd implements FSInterstitialADListener {

    private final FSInterstitialAdLoader loader;


    public AFunInterstitial(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        loader = new FSInterstitialAdLoader(activity);
    }

    @Override
    protected void onLoad(Bundle extras) {
        loader.loadAD(entity.adId, this);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void onCreateThirdAD(List<FSThirdAd> list) {

    }

    @Override
    public void onADLoadStart() {

    }

    @Override
    public void onADLoadSuccess(FSInterstitialADView fsInterstitialADView) {
        // A null view is reported as error "5002" instead of being wrapped into goods.
        if (fsInterstitialADView == null) {
            postError(new ThirdAdError("5002", "请求到的广告为空"));
            return;
        }

        AFunInterstitialAdGoods adGoods = new AFunInterstitialAdGoods(fsInterstitialADView, entity, adListener);
        postReceived(adGoods);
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
        // For this ad, listeners always get the close event before finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        postError(new ThirdAdError("2004", "code=" + i + ", msg=" + s));
    }
}
