/*
 * Common abstract parent of the AFun ad classes. It adds no behaviour and only passes the
 * activity, container, entity and listener on to BaseThirdAd.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

public abstract class BaseAfunAd extends BaseThirdAd {
    public BaseAfunAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }
}
