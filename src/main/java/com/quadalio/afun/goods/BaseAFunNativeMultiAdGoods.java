/*
 * Native goods over an FSMultiADView: initThird registers this object as the view's event listener
 * and takes the ad data from getFSAD for the base class to lay out.
 */
package com.quadalio.afun.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;

public abstract class BaseAFunNativeMultiAdGoods extends BaseAFunNativeAdGoods<FSMultiADView> {

    public BaseAFunNativeMultiAdGoods(FSMultiADView advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected void initThird() {
        material.setFSADEventListener(this);
        fsAd = material.getFSAD();
    }
}
