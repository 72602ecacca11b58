/*
 * A variant of AFunNative that keeps the parent's loading and null filtering and only changes the
 * goods built for each view. Through the getNativeAdGoods hook it produces top-image, bottom-text
 * goods that share the inherited entity and listener.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunNativeTopImgBottomTextAdGoods;
import com.quadalio.afun.goods.BaseAFunNativeAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;

public class AFunNativeTopImgBottomText extends AFunNative {

    public AFunNativeTopImgBottomText(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    protected BaseAFunNativeAdGoods getNativeAdGoods(FSMultiADView fsMultiADView) {
        return new AFunNativeTopImgBottomTextAdGoods(fsMultiADView, entity, adListener);
    }
}
