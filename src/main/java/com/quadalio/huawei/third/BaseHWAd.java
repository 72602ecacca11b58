/*
 * Package-private shared parent for the ad classes in this package; it adds nothing and forwards
 * activity, container, entity and listener to the base.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

abstract class BaseHWAd extends BaseThirdAd {

    public BaseHWAd(final Activity activity, ViewGroup container, final AdEntity mAdEntity, IThirdAdListener adListener) {
        super(activity, container, mAdEntity, adListener);
    }
}
