/*
 * Regular interstitial source: onLoad calls loadAD on the shared ad. The inherited onADReceive
 * then wraps it in GDTTemplateInterstitialAdGoods, whose show uses the regular show call.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

public class GDTTemplateInterstitial extends BaseGDTTemplateInterstitial {

    public GDTTemplateInterstitial(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        if (iad != null) {
            iad.loadAD();
        }
    }
}
