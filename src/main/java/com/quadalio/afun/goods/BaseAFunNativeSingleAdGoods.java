/*
 * Native goods over an FSFeedAD: initThird registers this object as its event listener and takes
 * the ad data from getFSAd, which the base class then renders.
 */
package com.quadalio.afun.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.fsadview.FSFeedAD;

public abstract class BaseAFunNativeSingleAdGoods extends BaseAFunNativeAdGoods<FSFeedAD> {

    public BaseAFunNativeSingleAdGoods(FSFeedAD advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }
    @Override
    protected void initThird() {
        material.setFSADEventListener(this);
        fsAd = material.getFSAd();
    }
}
