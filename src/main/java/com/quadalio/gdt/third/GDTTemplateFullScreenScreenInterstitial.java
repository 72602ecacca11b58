/*
 * Full-screen variant of the interstitial source: it loads with loadFullScreenAD and wraps the
 * received ad in GDTTemplateFullScreenInterstitialAdGoods, whose show calls showFullScreenAD.
 * Without this onADReceive override, the inherited one would wrap the ad in goods that call the
 * regular show.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateFullScreenInterstitialAdGoods;

public class GDTTemplateFullScreenScreenInterstitial extends BaseGDTTemplateInterstitial {
    public GDTTemplateFullScreenScreenInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        if (iad != null) {
            iad.loadFullScreenAD();
        }
    }

    @Override
    public void onADReceive() {
        postReceived(new GDTTemplateFullScreenInterstitialAdGoods(entity, adListener,iad));
    }
}
