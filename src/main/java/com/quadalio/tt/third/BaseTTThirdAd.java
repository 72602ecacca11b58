/*
 * A common abstract parent for the TT ad classes. It declares no fields or methods of its own, so
 * all behaviour comes from BaseThirdAd and the concrete subclasses.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * Shared parent of the Pangle ad types; it only forwards the constructor arguments to BaseThirdAd.
 */
public abstract class BaseTTThirdAd extends BaseThirdAd {

    public BaseTTThirdAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }
}
