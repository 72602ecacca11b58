/*
 * Adds nothing to BaseGroMoreNativeGoods except a constructor that passes the entity, listener and
 * native material through unchanged. It is the common abstract parent of the self-rendered goods
 * types.
 */
package com.quadalio.gromore.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Self-rendered native goods: the subclass lays out the material in its own views in installNative.
 */
public abstract class BaseGroMoreNativeSinceGoods extends BaseGroMoreNativeGoods {

    public BaseGroMoreNativeSinceGoods(AdEntity entity, IThirdAdListener thirdAdListener, GMNativeAd material) {
        super(entity, thirdAdListener, material);
    }
}
